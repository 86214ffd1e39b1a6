/*
 * Checks the home screen's fuel price tab against three prices from the test environment: their
 * names, their prices, the next-week change, and how the change box looks for each key. setUp
 * opens the tab and waits until three rows are attached, so each test can read rows through
 * findViewHolderForAdapterPosition without getting a null holder.
 */
package com.qualerex.alaytamstations;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FuelPriceTabTest {

    private RecyclerView prices;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.prices);
        prices = home.findViewById(R.id.fuel_list);
        // getChildCount counts attached row views, so reaching 3 means the rows are laid out and
        // not only that the data arrived.
        TestEnvironment.idleUntil(() -> prices.getChildCount() == 3);
    }

    @Test
    public void thePricesTabListsTheServersPrices() {
        assertEquals("Gasoline 95", text(0, R.id.fuel_tag));
        // The price and the change are shown with comma thousands separators.
        assertEquals("1,850,000", text(0, R.id.fuel_price));
        assertEquals("25,000", text(0, R.id.next_week));
        assertEquals("Gasoline 98", text(1, R.id.fuel_tag));
        assertEquals("Diesel", text(2, R.id.fuel_tag));
        assertEquals("1,650,000", text(2, R.id.fuel_price));
    }

    @Test
    public void theNextWeekBoxShowsArrowNeutralMarkerAndBackgroundByKey() {
        // key 0: the arrow turned to 280 degrees on the rounded background
        assertBox(0, View.VISIBLE, 280f, View.GONE, R.drawable.rounded_button);
        // key price 0: the neutral marker instead of the arrow
        assertBox(1, View.GONE, 0f, View.VISIBLE, R.drawable.back_rounded_button);
        // a rise: the arrow upright on green
        assertBox(2, View.VISIBLE, 0f, View.GONE, R.drawable.green_rounded_btn);
    }

    @Test
    public void turningTheScreenWhileThePricesLoadShowsAndStoresEachPriceOnce() throws Exception {
        // Holding the answers makes both the first and the recreated activity send their requests
        // before any reply arrives.
        TestEnvironment.holdAnswers(null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.recreate();
        // the home tab's three requests and the prices', each made twice
        TestEnvironment.releaseAnswers(8);
        // Three rows and three cached prices after all answers are released show that the two
        // activities' replies were not added on top of each other.
        assertEquals(3, LogbookTest.rows(controller.get().findViewById(R.id.fuel_list), R.id.fuel_tag).size());
        assertEquals(3, SharedPreferenceHelper.getInstance(controller.get()).getOfflineData().fuel.size());
    }

    /**
     * Compares one row's arrow visibility and rotation (matched exactly, delta 0), the neutral
     * marker's visibility, and the resource its box background was inflated from.
     */
    private void assertBox(int row, int arrow, float angle, int neutral, int background) {
        View item = prices.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(arrow, item.findViewById(R.id.arrow).getVisibility());
        assertEquals(angle, item.findViewById(R.id.arrow).getRotation(), 0f);
        assertEquals(neutral, item.findViewById(R.id.neutral).getVisibility());
        assertEquals(background, shadowOf(item.findViewById(R.id.difference_box).getBackground()).getCreatedFromResId());
    }

    /**
     * Reads a text view of a laid-out row. The holder is null for a row that is not attached,
     * which setUp's wait rules out for rows 0 to 2.
     */
    private String text(int row, int id) {
        return ((TextView) prices.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
