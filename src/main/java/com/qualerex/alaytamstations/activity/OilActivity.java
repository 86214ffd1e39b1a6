package com.qualerex.alaytamstations.activity;

import android.support.v4.app.Fragment;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.fragments.oilFragments.CheckFragment;
import com.qualerex.alaytamstations.fragments.oilFragments.HistoryFragment;

/**
 * Oil change: a tab to record a check and a tab with the recorded ones.
 */
public class OilActivity extends LogbookActivity {

    @Override
    protected int getTitleId() {
        return R.string.oil_change;
    }

    @Override
    protected Fragment newCheckFragment() {
        return new CheckFragment();
    }

    @Override
    protected Fragment newHistoryFragment() {
        return new HistoryFragment();
    }

    /**
     * Called by the check tab after it saved an entry, so the history shows it at once.
     */
    public void loadHistory() {
        if (getHistoryFragment() != null) {
            ((HistoryFragment) getHistoryFragment()).refreshOil();
        }
    }
}
