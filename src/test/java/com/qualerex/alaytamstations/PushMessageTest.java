/*
 * Robolectric tests of FireBaseMessaging, the service that handles Firebase pushes. Each message
 * is built from a Bundle and handed straight to onMessageReceived. The Bundle holds the
 * notification keys when the message is shown, the notification_type key, and notification_data
 * when given. The tests check the notification each type posts and the intent that a tap on it
 * opens. They also check that deposit and fuel-price messages switch an open HomeActivity's tabs
 * while data-only messages do nothing, and that a new token is saved and sent to the server.
 * ShowActivityTest also uses the message and tapped helpers.
 */
package com.qualerex.alaytamstations;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.ShowActivity;
import com.qualerex.alaytamstations.activity.TransactionActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.helpers.firebase.FireBaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private FireBaseMessaging service;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        // create() runs the service's onCreate without starting it, so its callbacks can be called
        // directly.
        service = Robolectric.buildService(FireBaseMessaging.class).create().get();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push as Firebase hands it over: a notification payload ("gcm.n.*") when shown, and the data keys. */
    static RemoteMessage message(boolean shown, String type, String data) {
        Bundle bundle = new Bundle();
        if (shown) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Fuel Stations");
            bundle.putString("gcm.n.body", "Something new");
        }
        bundle.putString("notification_type", type);
        // Without data the key is left out of the Bundle instead of being set to null.
        if (data != null) {
            bundle.putString("notification_data", data);
        }
        return new RemoteMessage(bundle);
    }

    /** Sends the message and gives the intent that tapping its one notification opens. */
    static Intent tapped(FireBaseMessaging service, RemoteMessage message) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first lets the count below see only this message's notification.
        manager.cancelAll();
        service.onMessageReceived(message);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // contentIntent is a PendingIntent; its shadow gives back the intent it was made from.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aNewTokenIsSavedAndTheOpenHomeRegistersItWithTheServer() throws Exception {
        // The home activity is opened before the token arrives, since the open home is what sends
        // the token to the server.
        Robolectric.buildActivity(HomeActivity.class).setup();
        final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The server log is written to standard output, so the output is captured while the token
        // is handled.
        System.setOut(new PrintStream(serverLog, true));
        try {
            service.onNewToken("token-1");
            assertEquals("token-1", SharedPreferenceHelper.getInstance(service).getToken());
            TestEnvironment.idleUntil(() -> serverLog.toString().contains("POST /app/public/api/notification -> 200"));
        } finally {
            // Restored in finally so a failed wait does not leave other tests writing into the
            // buffer.
            System.setOut(out);
        }
    }

    @Test
    public void eachMessageTypeGivesANotificationThatOpensItsScreen() {
        String news = "{\"news_title\":\"Price cut\"}";
        Intent intent = tapped(service, message(true, "news", news));
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("news", intent.getStringExtra("tag"));
        // The message's data string is passed on unchanged as the data extra.
        assertEquals(news, intent.getStringExtra("data"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Fuel Stations", shadowOf(notification).getContentTitle().toString());
        assertEquals("Something new", shadowOf(notification).getContentText().toString());

        intent = tapped(service, message(true, "services", "{}"));
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        // The services type maps to the tag "service", in the singular.
        assertEquals("service", intent.getStringExtra("tag"));

        // Deposit opens home at tab 4, and fuel_prices at tab 1.
        intent = tapped(service, message(true, "deposit", null));
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("tab_number", 0));
        assertEquals(1, tapped(service, message(true, "fuel_prices", null)).getIntExtra("tab_number", 0));

        assertEquals(TransactionActivity.class.getName(), tapped(service, message(true, "gift_purchase", null)).getComponent().getClassName());
        assertEquals(TransactionActivity.class.getName(), tapped(service, message(true, "service_purchase", null)).getComponent().getClassName());

        intent = tapped(service, message(true, "speed_tickets", null));
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConstants.speedTicketURL(SharedPreferenceHelper.getInstance(service)), intent.getStringExtra("url"));

        // An unknown type still opens home, but without picking a tab.
        intent = tapped(service, message(true, "something_else", null));
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("tab_number"));
    }

    @Test
    public void depositAndFuelPriceMessagesSwitchTheOpenHomeAndDataOnlyMessagesAreIgnored() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager tabs = home.findViewById(R.id.view_pager);

        service.onMessageReceived(message(true, "deposit", null));
        // The tab change lands only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, tabs.getCurrentItem());
        service.onMessageReceived(message(true, "fuel_prices", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());

        notifications.cancelAll();
        // A message without the notification part posts nothing and leaves the tab at 1, where the
        // fuel-price message put it.
        service.onMessageReceived(message(false, "deposit", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, tabs.getCurrentItem());
    }
}
