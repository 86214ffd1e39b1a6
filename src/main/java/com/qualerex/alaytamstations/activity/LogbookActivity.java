/*
 * Builds a two-tab logbook screen: subclasses supply the title and the two fragments, and this
 * class wires the toolbar, the pager and the tab strip. It remembers the history fragment so a
 * subclass can tell it to reload after the entry tab saves something, as FuelConActivity does.
 */
package com.qualerex.alaytamstations.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;

/**
 * A log kept on the phone (oil changes, refills): a tab to record an entry and a tab with the
 * recorded ones.
 */
public abstract class LogbookActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Fragment historyFragment;

    /**
     * Called from onCreate after the views are bound; must return a string resource id.
     */
    protected abstract int getTitleId();

    protected abstract Fragment newCheckFragment();

    protected abstract Fragment newHistoryFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logbook);
        ButterKnife.bind(this);
        toolbar.setTitle(getTitleId());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the entry tab and position 1 the history tab; each factory is
                // called only when no fragment exists yet for that position.
                return position == 0 ? newCheckFragment() : newHistoryFragment();
            }

            // Keeps the history tab that is on screen, whether made now or restored.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Catching the fragment here rather than in getItem matters because, after
                // recreation, the superclass returns the restored fragment without calling
                // getItem.
                Object fragment = super.instantiateItem(container, position);
                if (position == 1) {
                    historyFragment = (Fragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_new_entry : R.string.tab_history);
            }
        });
        // Takes the tab labels from getPageTitle and keeps the selected tab and the pager page in
        // step.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * The history tab, or null before the pager has made it.
     */
    protected Fragment getHistoryFragment() {
        return historyFragment;
    }
}
