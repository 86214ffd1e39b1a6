/*
 * Stand-in for Facebook Login's FacebookCallback (com.facebook). Facebook sign-in is an outside
 * sign-in service and is not rebuilt: this plain stand-in signs in the user named by the system
 * properties facebook.user.id and facebook.user.name, or reports a cancel when they are not set.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();
}
