/*
 * Turns one FuelPricesDatum into an observable row model for the fuel price list item. The
 * constructor copies the raw name and price strings, builds a rounded logo, and then sets the
 * arrow angle, the arrow and neutral visibilities and the background drawable from the key and its
 * price. Price getters run GeneralHelper.numberFormatter on every read, so the fields keep the
 * unformatted text. All setters are private and nothing calls notifyPropertyChanged, so the state
 * is fixed once the constructor returns.
 */
package com.qualerex.alaytamstations.adapters.dataBinding;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPricesDatum;

public class FuelPrice extends BaseObservable {
    /**
     * Prices are stored as received; formatting happens only in the getters.
     */
    private String gasCategoryName, gasCategoryPrice, gasCategoryKey, gasCategoryKeyPrice;
    private Drawable drawable;
    /**
     * angle is a rotation in degrees for the arrow image; arrow and neutral hold View visibility
     * constants (VISIBLE or GONE).
     */
    private int angle, arrow, neutral;
    private RoundedBitmapDrawable roundedBitmapDrawable;


    public FuelPrice(Context context, FuelPricesDatum fuelPricesDatum) {
        gasCategoryName = fuelPricesDatum.getGasCategoryName();
        gasCategoryPrice = fuelPricesDatum.getGasCategoryPrice();
        gasCategoryKey = String.valueOf(fuelPricesDatum.getGasCategoryKey());
        gasCategoryKeyPrice = fuelPricesDatum.getGasCategoryKeyPrice();
        setRoundedLogo(context);
        setInfoData(context, fuelPricesDatum);
    }

    /**
     * Check the difference value and set the background, arrow angle and visibility of the difference
     *
     * @param context         - context used to load the drawables
     * @param fuelPricesDatum - value of FuelPricesDatum
     */
    private void setInfoData(Context context, FuelPricesDatum fuelPricesDatum) {
        // Three cases: key 0 rotates the arrow to 280 degrees on rounded_button; otherwise a key
        // price formatted as "0" shows the neutral marker instead of the arrow; any other key
        // price shows the arrow at 0 degrees on green_rounded_btn.
        if (fuelPricesDatum.getGasCategoryKey() == 0) {
            setAngle(280);
            setArrow(View.VISIBLE);
            setNeutral(View.GONE);
            setDrawable(context.getResources().getDrawable(R.drawable.rounded_button));
        } else {
            // The test compares the formatter's output text, so only a key price that it renders
            // as exactly "0" takes this branch; angle is not set here and stays at its default 0
            // while the arrow is hidden.
            if (GeneralHelper.numberFormatter(fuelPricesDatum.getGasCategoryKeyPrice()).equals("0")) {
                setArrow(View.GONE);
                setNeutral(View.VISIBLE);
                setDrawable(context.getResources().getDrawable(R.drawable.back_rounded_button));

            } else {
                setAngle(0);
                setArrow(View.VISIBLE);
                setNeutral(View.GONE);
                setDrawable(context.getResources().getDrawable(R.drawable.green_rounded_btn));
            }
        }
    }

    public String getGasCategoryName() {
        return gasCategoryName;
    }

    public String getGasCategoryPrice() {
        // Formats on each call, so the bound text view always receives the formatted form.
        return GeneralHelper.numberFormatter(gasCategoryPrice);
    }

    public String getGasCategoryKeyPrice() {
        return GeneralHelper.numberFormatter(gasCategoryKeyPrice);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    private void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getAngle() {
        return angle;
    }

    private void setAngle(int angle) {
        this.angle = angle;
    }

    public int getArrow() {
        return arrow;
    }

    private void setArrow(int arrow) {
        this.arrow = arrow;
    }

    public int getNeutral() {
        return neutral;
    }

    private void setNeutral(int neutral) {
        this.neutral = neutral;
    }

    public RoundedBitmapDrawable getRoundedLogo() {
        return roundedBitmapDrawable;
    }

    /**
     * Decodes the logo bitmap again for every instance; the corner radius of 13 is in pixels, not
     * dp.
     */
    private void setRoundedLogo(Context context) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_aytam_logo);
        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), src);
        roundedBitmapDrawable.setCornerRadius(13.0f);
    }
}
