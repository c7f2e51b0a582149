/*
 * Declares a package-private class with no fields or methods.
 */
package com.telsazo.beautifulfan.page.mq;

class EmptyHolder {
}
