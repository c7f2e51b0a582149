package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

/**
 * The OAuth token pair the server hands out at login; requests are signed with the secret.
 */
public class LoginResultToken implements Serializable {

    private String key;
    private String secret;

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
