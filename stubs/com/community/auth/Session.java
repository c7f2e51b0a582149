// Stand-in for the community SDK's auth session holder (com.community.auth.Session): static state that the
// app sets after the community login and reads when it calls the community host.
package com.community.auth;

public final class Session {
    /** Community access token, sent as access_token. */
    public static String accessToken;
    /** Id of the signed-in community user. */
    public static String userId;

    private Session() {
    }
}
