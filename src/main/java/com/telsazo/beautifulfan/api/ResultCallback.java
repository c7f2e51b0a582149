/*
 * Receives a reply that RequestHelper has already parsed from JSON into type T.
 */
package com.telsazo.beautifulfan.api;

public interface ResultCallback<T> {

    void onResult(T result);
}
