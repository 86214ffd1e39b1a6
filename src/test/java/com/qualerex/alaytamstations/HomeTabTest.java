/*
 * Robolectric tests of the home tab of HomeActivity, run against the server and stored state that
 * TestEnvironment.start sets up before each test. Most tests wait until the banner pager and the
 * services and news lists are filled. They then read row texts, click tiles and check the intents
 * the activity starts. Other cases turn the shadowed connection off and on to check that the last
 * answers are stored and shown offline, and hold and release server answers to check that a
 * repeated refresh adds no duplicates. One case checks how the speed-ticket URL is built from the
 * saved user. The helpers at the end find rows by adapter position and pop started intents.
 */
package com.qualerex.alaytamstations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.activity.FeedbackActivity;
import com.qualerex.alaytamstations.activity.FuelConActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.OilActivity;
import com.qualerex.alaytamstations.activity.TripCostActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.fragments.homeFragments.HomeFragment;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.LoginUser;
import com.qualerex.alaytamstations.model.OfflineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test; the counts and names asserted below are the ones the
        // environment's server answers with.
        TestEnvironment.start();
    }

    @Test
    public void homeTabShowsTheServersItemsAndItsTilesOpenTheirScreens() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments and their
        // requests begin here.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForHomeItems(activity);
        // Reads the first row of each list; the expected texts are the first service and first
        // news item the test server returns.
        assertEquals("Car wash", text(activity, R.id.home_recycler, 0, R.id.service_name));
        assertEquals("Zahle station open", text(activity, R.id.news_recycler, 0, R.id.news_title));

        // click pops the intent each tile started, so each check sees only the intent of its own
        // tile.
        Intent tax = click(activity, R.id.tax, WebViewActivity.class);
        assertEquals(activity.getString(R.string.tax_title), tax.getStringExtra("title"));
        assertEquals(AppConstants.ALAYTAM_VEHICLE_TAXES, tax.getStringExtra("url"));
        Intent speed = click(activity, R.id.speed, WebViewActivity.class);
        assertEquals(activity.getString(R.string.speed_tax), speed.getStringExtra("title"));
        // The expected URL is built by the same helper from the same preferences, so this checks
        // the tile passes it on; the speed-ticket test checks the helper itself.
        assertEquals(AppConstants.speedTicketURL(SharedPreferenceHelper.getInstance(activity)), speed.getStringExtra("url"));
        click(activity, R.id.oil_change, OilActivity.class);
        click(activity, R.id.fuel_cosumption, FuelConActivity.class);
        click(activity, R.id.trip_cost, TripCostActivity.class);

        // Feedback is an options-menu item, so it is clicked through the activity's shadow instead
        // of as a view.
        shadowOf(activity).clickMenuItem(R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the price tile moves the outer tab pager to page 1, the same page a fuel-price
        // push selects in PushMessageTest.
        activity.findViewById(R.id.price_container).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void offlineTheHomeTabShowsTheCopyStoredFromTheLastResponses() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the live network info so the connection can be restored later in the same test.
        NetworkInfo online = network.getActiveNetworkInfo();
        // Nothing stored yet: the sections stay empty and the missing connection is told.
        shadowOf(network).setActiveNetworkInfo(null);
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper lets the failed load and its toast run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) first.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        assertEquals(first.getString(R.string.err_conx), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, a full load fills the lists and also stores the answers: 2 banners, 3
        // services and 2 news items, as the next lines check.
        waitForHomeItems(Robolectric.buildActivity(HomeActivity.class).setup().get());
        OfflineData stored = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getOfflineData();
        assertEquals(2, stored.banner.size());
        assertEquals(3, stored.services.size());
        assertEquals(2, stored.news.size());

        shadowOf(network).setActiveNetworkInfo(null);
        // Offline again but with a stored copy, a new activity fills from it: 2 banner pages, and
        // service position 2 is the third stored service.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) offline.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Tyre check", text(offline, R.id.home_recycler, 2, R.id.service_name));
        assertEquals("Double points on car wash", text(offline, R.id.news_recycler, 1, R.id.news_title));

        // A stored copy without news still shows its banners and services.
        SharedPreferenceHelper preferences = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // The stored copy is read back as JSON and rebuilt with Gson, so one field can be cleared
        // and written back while the others stay as stored.
        OfflineData withoutNewsCopy = new Gson().fromJson(preferences.getOfflineDataAsString(), OfflineData.class);
        withoutNewsCopy.news = null;
        preferences.setOfflineData(withoutNewsCopy);
        HomeActivity withoutNews = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // All 3 services still show, while the null news list gives an empty news list.
        assertEquals(3, ((RecyclerView) withoutNews.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) withoutNews.findViewById(R.id.news_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void pullingToRefreshAgainBeforeTheAnswersCameShowsAndStoresEachItemOnce() throws Exception {
        // From here on the server's answers are held and released only by count, so the refreshes
        // below can start while the first requests are still open.
        TestEnvironment.holdAnswers(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // banners, services and news, and the prices of the tab beside
        TestEnvironment.releaseAnswers(4);
        // Every HomeFragment the activity holds is refreshed twice in a row, before any answers to
        // those refreshes come back.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onRefresh();
                ((HomeFragment) fragment).onRefresh();
            }
        // Six more answers cover the two refreshes' requests for banners, services and news; the
        // counts below show that the doubled answers add no rows and no stored items.
        TestEnvironment.releaseAnswers(6);

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.news_recycler)).getAdapter().getItemCount());
        OfflineData stored = SharedPreferenceHelper.getInstance(activity).getOfflineData();
        assertEquals(3, stored.services.size());
        assertEquals(2, stored.news.size());
    }

    @Test
    public void speedTicketUrlCarriesTheVehicleOnlyWhenItsNumberAndCodeAreBothStored() {
        SharedPreferenceHelper preferences = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // With no user saved, the URL is plain http and carries only the device language.
        String bare = "http://fuelco.example/speed-tickets.php?lang=" + Locale.getDefault().getLanguage();
        assertEquals(bare, AppConstants.speedTicketURL(preferences));

        LoginUser user = new LoginUser();
        // Status "1" is the one stored after a verified log-in in SignUpAndLoginTest.
        user.statusID = "1";
        user.vehicleNumber = "123456";
        preferences.saveUserInfo(user);
        // A vehicle number without a code leaves the URL unchanged.
        assertEquals(bare, AppConstants.speedTicketURL(preferences));

        user.vehicleCode = "B";
        preferences.saveUserInfo(user);
        // With both values the scheme becomes https and both are appended: number 123456 and code
        // B give &account_vehicle_number=123456&account_vehicle_code=B.
        assertEquals(bare.replace("http:", "https:") + "&account_vehicle_number=123456&account_vehicle_code=B",
                AppConstants.speedTicketURL(preferences));
    }

    @Test
    public void aRecycledRowOfAnItemWithoutAnImageDropsThePictureItHeld() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForHomeItems(activity);
        // Car wash, then Tyre check; the first news item, then the second: only the first of each has an image.
        TestEnvironment.assertRecycledRowShowsPlaceholder(activity.findViewById(R.id.home_recycler), 0, 2, R.id.service_image);
        TestEnvironment.assertRecycledRowShowsPlaceholder(activity.findViewById(R.id.news_recycler), 0, 1, R.id.news_img);
    }

    /**
     * Idles until there are 2 banner pages, 3 service rows and 2 news rows, the counts the test
     * server answers with.
     */
    private static void waitForHomeItems(HomeActivity activity) throws InterruptedException {
        final ViewPager banners = activity.findViewById(R.id.pager);
        final RecyclerView services = activity.findViewById(R.id.home_recycler);
        final RecyclerView news = activity.findViewById(R.id.news_recycler);
        TestEnvironment.idleUntil(() -> banners.getAdapter().getCount() == 2
                && services.getAdapter().getItemCount() == 3 && news.getAdapter().getItemCount() == 2);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not bound, so asking for a
     * missing row fails with a NullPointerException.
     */
    private static String text(Activity activity, int list, int position, int view) {
        RecyclerView recycler = activity.findViewById(list);
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    /**
     * A click that starts nothing gives a null intent and fails on getComponent; otherwise the
     * target class is checked and the intent is returned for its extras.
     */
    private static Intent click(Activity activity, int tile, Class<?> opened) {
        activity.findViewById(tile).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
