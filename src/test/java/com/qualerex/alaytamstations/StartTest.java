package com.qualerex.alaytamstations;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.qualerex.alaytamstations.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void launcherOpensHomeWithFiveTabsAndLoadsTheHomeTab() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.qualerex.alaytamstations.app.ApplicationController);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        final RecyclerView services = activity.findViewById(R.id.home_recycler);
        final RecyclerView news = activity.findViewById(R.id.news_recycler);
        TestEnvironment.idleUntil(() -> services.getAdapter().getItemCount() > 0 && news.getAdapter().getItemCount() > 0);
    }
}
