package com.qualerex.alaytamstations.customElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that shows the fuel prices in item_fuel_price.
 */
public class DigitalTextView extends TextView {

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
