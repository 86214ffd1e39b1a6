package android.databinding;

import android.view.View;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.databinding.ItemFuelPriceBindingImpl;

/**
 * What the data binding build step would generate: DataBindingUtil makes one of these and asks it
 * for the binding of a layout. The app binds one layout, item_fuel_price, whose root carries the
 * tag "layout/item_fuel_price_0".
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding reads it to choose how rebinds are scheduled.
     */
    public static final int TARGET_MIN_SDK = 19;

    private static final String ITEM_FUEL_PRICE_TAG = "layout/item_fuel_price_0";

    /**
     * BR ids by number, as ItemFuelPriceBindingImpl uses them (4 is its variable, the others the
     * properties of FuelPrice it watches).
     */
    private static final String[] BR_NAMES = {"_all", "gasCategoryPrice", "drawable", "arrow",
            "price", null, "gasCategoryKeyPrice", "angle", "neutral", "roundedLogo", "gasCategoryName"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_fuel_price) {
            Object tag = view.getTag();
            if (ITEM_FUEL_PRICE_TAG.equals(tag))
                return new ItemFuelPriceBindingImpl(bindingComponent, view);
            throw new IllegalArgumentException("The tag for item_fuel_price is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * For layouts whose root is a merge; the app has none.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return ITEM_FUEL_PRICE_TAG.equals(tag) ? R.layout.item_fuel_price : 0;
    }

    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
