/*
 * Stand-in for Facebook Login's LoginManager (com.facebook.login). Facebook sign-in is an outside
 * sign-in service and is not rebuilt: this plain stand-in signs in the user named by the system
 * properties facebook.user.id and facebook.user.name, or reports a cancel when they are not set.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in the user of the properties and reports it on the main thread, after the current
     * message, as the sign-in screen's answer would come; no properties means the user cancelled.
     */
    public void logIn(Activity activity, final FacebookCallback<LoginResult> callback) {
        String userId = System.getProperty("facebook.user.id");
        final LoginResult result = userId != null
                ? new LoginResult(userId, System.getProperty("facebook.user.name")) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * The stand-in keeps no session: every logIn reads the properties afresh, so there is nothing
     * to forget.
     */
    public void logOut() {
    }
}
