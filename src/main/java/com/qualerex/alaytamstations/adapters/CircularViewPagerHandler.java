package com.qualerex.alaytamstations.adapters;

import android.support.v4.view.ViewPager;

/**
 * Makes the banner pager go round: dragging past the last page shows the first, and dragging back
 * past the first shows the last. A drag at either end moves nothing, so the pager goes from
 * dragging straight to idle without settling; that is when the pager is turned over.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private int currentPosition;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollState == ViewPager.SCROLL_STATE_DRAGGING
                && viewPager.getAdapter() != null) {
            int lastPosition = viewPager.getAdapter().getCount() - 1;
            if (currentPosition == lastPosition)
                viewPager.setCurrentItem(0, false);
            else if (currentPosition == 0)
                viewPager.setCurrentItem(lastPosition, false);
        }
        scrollState = state;
    }
}
