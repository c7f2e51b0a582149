/*
 * Final class with no members, so it holds no configuration values.
 */
package com.telsazo.shiting;

public final class AppConfig {
}
