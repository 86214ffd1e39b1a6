/*
 * Robolectric tests of ShowActivity, the screen for a single service or news item. The screen is
 * reached two ways: by clicking a row of the home lists, and by tapping the notification of a
 * pushed item through PushMessageTest's helpers. Each intent is first checked to target
 * ShowActivity and then used to build it, after which its title, body and date views are read.
 * Services hide the date, while news items show one.
 */
package com.qualerex.alaytamstations;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.ShowActivity;
import com.qualerex.alaytamstations.helpers.firebase.FireBaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void aServiceAndANewsItemOpenFromTheirHomeRows() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView services = home.findViewById(R.id.home_recycler);
        final RecyclerView news = home.findViewById(R.id.news_recycler);
        // Waits for the 3 services and 2 news items from the test server, so that rows 1 and 0
        // exist.
        TestEnvironment.idleUntil(() -> services.getAdapter().getItemCount() == 3 && news.getAdapter().getItemCount() == 2);

        // Row 1 is the second service, Oil change.
        services.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.service_frame).performClick();
        ShowActivity service = open(shadowOf(home).getNextStartedActivity());
        assertShows(service, "Oil change", "Engine oil and oil filter changed, levels checked.");
        assertEquals(View.GONE, service.findViewById(R.id.show_date).getVisibility());

        View row = news.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.news_item).performClick();
        ShowActivity item = open(shadowOf(home).getNextStartedActivity());
        assertShows(item, "Zahle station open", "Our new station in Zahle is open every day from 6 am to 8 pm.");
        assertTrue(text(item, R.id.show_date).contains("2025"));
        // The detail screen shows the same date text as the news row did.
        assertEquals(text(row, R.id.news_time_stamp), text(item, R.id.show_date));
    }

    @Test
    public void aPushedServiceOrNewsItemOpensFromItsNotification() {
        FireBaseMessaging messaging = Robolectric.buildService(FireBaseMessaging.class).create().get();
        ShowActivity news = open(PushMessageTest.tapped(messaging, PushMessageTest.message(true, "news",
                "{\"news_title\":\"Price cut\",\"news_body\":\"Diesel is cheaper.\","
                        + "\"news_published_date_time\":\"2025-05-01 09:00:00\",\"current_date\":\"2025-05-01 09:05:00\"}")));
        assertShows(news, "Price cut", "Diesel is cheaper.");
        // Published at 09:00 with a current time of 09:05, the gap is shown as five minutes ago.
        assertEquals("5 minutes ago", text(news, R.id.show_date));

        ShowActivity service = open(PushMessageTest.tapped(messaging, PushMessageTest.message(true, "services",
                "{\"service_name\":\"Car wash\",\"service_description\":\"Twenty minutes.\"}")));
        assertShows(service, "Car wash", "Twenty minutes.");
        assertEquals(View.GONE, service.findViewById(R.id.show_date).getVisibility());
    }

    /**
     * The target is checked before building, so a wrong screen fails here and not in a later view
     * lookup.
     */
    private static ShowActivity open(Intent intent) {
        assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
    }

    private static void assertShows(Activity show, String title, String body) {
        assertEquals(title, text(show, R.id.show_title));
        assertEquals(body, text(show, R.id.show_body));
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so the same lookup also serves single list rows through the
        // View overload.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
