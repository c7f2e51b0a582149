/*
 * Class with no fields or methods.
 */
package com.telsazo.beautifulfan.page.mq;

class MqEmptyHolder {

}
