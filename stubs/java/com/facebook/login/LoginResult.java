/*
 * Stand-in for Facebook Login's LoginResult (com.facebook.login). Facebook sign-in is an outside
 * sign-in service and is not rebuilt: this plain stand-in signs in the user named by the system
 * properties facebook.user.id and facebook.user.name, or reports a cancel when they are not set.
 */
package com.facebook.login;

/**
 * The signed-in user's Facebook id and name.
 */
public final class LoginResult {

    private final String userId;
    private final String userName;

    LoginResult(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
