/*
 * Handles Firebase Cloud Messaging events for the app. A new token is saved through
 * SharedPreferenceHelper and then announced with a local "registrationComplete" broadcast.
 * Messages with no notification payload are ignored. With a notification and data,
 * handleDataMessage picks the screen to open from "notification_type"; with a notification alone,
 * handleNotification shows it only while the app is in the foreground. Both paths end in
 * showNotificationMessage, which passes title, body, timestamp and target intent to
 * NotificationUtil.
 */
package com.qualerex.alaytamstations.helpers.firebase;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.ShowActivity;
import com.qualerex.alaytamstations.activity.TransactionActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.helpers.utils.NotificationUtil;

import java.util.Objects;

import timber.log.Timber;

public class FireBaseMessaging extends FirebaseMessagingService {

    private static final String TAG = "FireBaseMessaging";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Timber.e("Firebase reg id: %s", token);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        // Saved before the broadcast, and apply updates the in-memory preferences at once, so a
        // receiver that calls getToken() sees the new value.
        SharedPreferenceHelper.getInstance(getApplicationContext()).saveAppToken(token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Timber.e("Notification Title: %s", remoteMessage.getNotification().getTitle());
            Timber.e("Notification Body: %s", remoteMessage.getNotification().getBody());

            // Check if message contains a DATA payload.
            if (remoteMessage.getData().size() > 0) {
                Timber.e("Data Payload: %s", remoteMessage.getData().toString());
                try {
                    handleDataMessage(remoteMessage);
                } catch (Exception e) {
                    Timber.e("Exception: %s", e.getMessage());
                }
            } else {
                handleNotification(remoteMessage);
            }
        }

    }

    private void handleNotification(RemoteMessage remoteMessage) {
        // When the app is in the background this method shows nothing.
        if (!NotificationUtil.isAppInBackground(getApplicationContext())) {
            // app is in foreground, show the notification
            String title = Objects.requireNonNull(remoteMessage.getNotification()).getTitle() != null ?
                    remoteMessage.getNotification().getTitle() : getString(R.string.app_name);

            String body = remoteMessage.getNotification().getBody() != null ?
                    remoteMessage.getNotification().getBody() : "";

            // A tap opens HomeActivity, and an empty string is passed as the timestamp.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            showNotificationMessage(getApplicationContext(), title, body, "", intent, R.mipmap.ic_launcher);
            // play notification sound
            new NotificationUtil(getApplicationContext()).playNotificationSound();
        }
    }

    /**
     * Shows a notification whose target screen depends on the notification type
     */
    private void handleDataMessage(RemoteMessage remoteMessage) {
        // HomeActivity stays the target for "deposit", "fuel_prices" and any unknown type; the
        // other cases replace it.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        try {
            String title = Objects.requireNonNull(remoteMessage.getNotification()).getTitle() != null ?
                    remoteMessage.getNotification().getTitle() : getString(R.string.app_name);

            String body = remoteMessage.getNotification().getBody() != null ?
                    remoteMessage.getNotification().getBody() : "";

            // Null when the data has no "timeStamp" key; it is passed on unchanged.
            String timestamp = remoteMessage.getData().get("timeStamp");

            String notification_type = remoteMessage.getData().get("notification_type");
            // A missing "notification_type" is treated as an unknown type.
            switch (notification_type != null ? notification_type : "") {
                // "services" and "news" both open ShowActivity and differ only in the "tag" extra;
                // "data" carries the raw "notification_data" string.
                case "services":
                    intent = new Intent(getApplicationContext(), ShowActivity.class);
                    intent.putExtra("tag", "service");
                    intent.putExtra("data", remoteMessage.getData().get("notification_data"));
                    break;
                case "news":
                    intent = new Intent(getApplicationContext(), ShowActivity.class);
                    intent.putExtra("tag", "news");
                    intent.putExtra("data", remoteMessage.getData().get("notification_data"));
                    Timber.e("   %s", remoteMessage.getData().get("notification_data"));
                    break;
                // The tab index goes both on the notification's intent and on a "pushNotification"
                // broadcast. For example, "deposit" sends tab 4 and "fuel_prices" sends tab 1, so
                // a running screen can switch right away and a later tap opens HomeActivity with
                // the same value.
                case "deposit":
                    Intent pushNotification = new Intent("pushNotification");
                    intent.putExtra("tab_number", 4);
                    pushNotification.putExtra("tab_number", 4);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                    break;

                case "fuel_prices":
                    Intent pushNotification2 = new Intent("pushNotification");
                    intent.putExtra("tab_number", 1);
                    pushNotification2.putExtra("tab_number", 1);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification2);
                    break;

                // Both purchase types open TransactionActivity with no extras.
                case "gift_purchase":
                case "service_purchase":
                    intent = new Intent(getApplicationContext(), TransactionActivity.class);
                    break;
                case "speed_tickets":
                    intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    // The URL is built from the stored account values read through the preferences
                    // helper.
                    intent.putExtra("url", AppConstants.speedTicketURL(SharedPreferenceHelper.getInstance(getApplicationContext())));
                    break;
                default:
                    break;
            }
            // Reached for every type, including unknown ones, so a notification is always shown
            // once the title and body are read.
            showNotificationMessage(getApplicationContext(), title, body, timestamp
                    , intent, R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a notification that opens the given intent
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent, int iconId) {
        NotificationUtil notificationUtil = new NotificationUtil(context);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // drops the app's existing task so the target opens as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtil.showNotificationMessage(title, message, timeStamp, intent, iconId);
    }
}
