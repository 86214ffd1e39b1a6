/*
 * Subclasses FirebaseMessagingService without overriding a callback, so the base behaviour
 * applies.
 */
package com.qualerex.alaytamstations.helpers.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FireBaseInstanceID extends FirebaseMessagingService {
    private static final String TAG = "FireBaseInstanceID";

}
