/*
 * Drives the feedback screen end to end. An empty submit must flag each required field and send
 * nothing. A filled-in submit must show the success toast, clear the form and post one thank-you
 * notification.
 */
package com.qualerex.alaytamstations;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import com.qualerex.alaytamstations.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void feedbackNeedsNameAddressAndPhoneThenIsSentAndNotified() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name);
        EditText address = activity.findViewById(R.id.address);
        EditText phone = activity.findViewById(R.id.phone);
        // With every field empty, the three required ones get the same error text, and the absence
        // of a toast shows that no send result was reported.
        activity.findViewById(R.id.feedback_button).performClick();
        String required = activity.getString(R.string.error_field_required);
        assertEquals(required, name.getError().toString());
        assertEquals(required, address.getError().toString());
        assertEquals(required, phone.getError().toString());
        assertNull(ShadowToast.getLatestToast());

        name.setText("Lina");
        address.setText("Hamra, Beirut");
        phone.setText("70111222");
        ((EditText) activity.findViewById(R.id.sug)).setText("More car wash hours");
        activity.findViewById(R.id.feedback_button).performClick();
        TestEnvironment.idleUntil(() -> activity.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        // An empty name afterwards shows that the form is cleared once sending succeeds.
        assertEquals("", name.getText().toString());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, since the refused first attempt must not have
        // posted one.
        assertEquals(1, notifications.size());
        assertEquals(activity.getString(R.string.thank), shadowOf(notifications.get(0)).getContentText().toString());
    }
}
