package com.qualerex.alaytamstations.activity;

import android.support.v4.app.Fragment;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.fragments.fuelConFragments.CheckFragment;
import com.qualerex.alaytamstations.fragments.fuelConFragments.HistoryFragment;

/**
 * Fuel consumption: a tab to record a refill and a tab with the recorded ones.
 */
public class FuelConActivity extends LogbookActivity {

    @Override
    protected int getTitleId() {
        return R.string.fuel_consumption;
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
            ((HistoryFragment) getHistoryFragment()).refreshFuel();
        }
    }
}
