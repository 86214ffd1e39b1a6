/*
 * Opens WebViewActivity from two places: the home screen's tax button and the account tab's check
 * button, with a signed-in account. open checks that each started intent targets WebViewActivity
 * and builds that activity from the intent itself. The test then compares the toolbar title with a
 * string resource and, for tax, the loaded URL.
 */
package com.qualerex.alaytamstations;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.helpers.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void theTitleComesAsTextFromHomeAndAsAStringResourceFromTheAccountTab() throws Exception {
        TestEnvironment.signInAsAccountOne();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.tax).performClick();
        WebViewActivity tax = open(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.tax_title), ((Toolbar) tax.findViewById(R.id.toolbar)).getTitle().toString());
        // The page loaded is the fixed AppConstants address, read from the WebView's shadow.
        assertEquals(AppConstants.ALAYTAM_VEHICLE_TAXES, shadowOf((WebView) tax.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.account);
        // The account tab's content appears only after the server answers, so the test waits for
        // the check view to exist.
        TestEnvironment.idleUntil(() -> home.findViewById(R.id.check) != null);
        home.findViewById(R.id.check).performClick();
        WebViewActivity balance = open(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.card_balance), ((Toolbar) balance.findViewById(R.id.toolbar)).getTitle().toString());
    }

    private static WebViewActivity open(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes its extras on, so the title and URL come from
        // what the caller sent.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
