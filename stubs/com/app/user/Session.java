// Stand-in for the community SDK's user session holder (com.app.user.Session): static state that the
// app's screens set and read.
package com.app.user;

public final class Session {
    /** Id of the signed-in community user. */
    public static String uid;

    private Session() {
    }
}
