/*
 * Checks under Robolectric that the manifest's launcher intent names HomeActivity and runs inside
 * ApplicationController. With no extra, HomeActivity builds a five-item bottom navigation, shows
 * pager page 0 and finds an empty store. A copy of the launcher with "tab_number" 4 opens pager
 * page 4 with the account item selected. Each HomeActivity is driven through setup() separately,
 * so the two checks do not share views.
 */
package com.qualerex.alaytamstations;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.app.ApplicationController;
import com.qualerex.alaytamstations.realm.RealmController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void theLauncherOpensHomeWithItsFiveTabsOnTheTabItIsGiven() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        // The store that ApplicationController set up is open and empty.
        assertFalse(RealmController.with(home).hasOil());

        // new Intent(launcher) copies the launcher, so the extra leaves the first intent
        // untouched.
        HomeActivity account = Robolectric.buildActivity(HomeActivity.class,
                new Intent(launcher).putExtra("tab_number", 4)).setup().get();
        assertEquals(4, ((ViewPager) account.findViewById(R.id.view_pager)).getCurrentItem());
        // Page 4 and the selected menu item must agree, so the pager and the navigation are kept
        // in step.
        assertEquals(R.id.account, ((BottomNavigationView) account.findViewById(R.id.navigation)).getSelectedItemId());
    }
}
