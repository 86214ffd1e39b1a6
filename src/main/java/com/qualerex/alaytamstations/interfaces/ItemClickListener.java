package com.qualerex.alaytamstations.interfaces;

import android.view.View;

import com.qualerex.alaytamstations.model.home.HomeDatum;

/**
 * Told when a service or news row is tapped: the row's view, its position and its item.
 */
public interface ItemClickListener {
    void itemClick(View view, int position, HomeDatum info);
}
