/*
 * Receives the raw reply text from RequestHelper when it does not start with "ERROR:".
 */
package com.telsazo.beautifulfan.api;

public interface TextCallback {
    void onSuccess(String result);
}
