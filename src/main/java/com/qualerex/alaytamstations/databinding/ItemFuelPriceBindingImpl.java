/*
 * Binds one FuelPrice to the fuel price item views. The constructor maps the eight tagged views,
 * clears their tags and invalidates everything. setPrice registers the object for property
 * callbacks, and onChangePrice turns each property id into a dirty bit. executeBindings takes and
 * clears the bits under a lock, reads only the getters whose bits are set, and pushes the values
 * to the views.
 */
package com.qualerex.alaytamstations.databinding;

import android.view.View;

public class ItemFuelPriceBindingImpl extends ItemFuelPriceBinding  {

    /**
     * Both are null, so no included layouts or ID-only views are mapped.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;

    public ItemFuelPriceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of bound views; mapBindings fills bindings[0] to bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFuelPriceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the price variable is observed. Index mapping: 0
        // is the root CardView, 1 logo, 2 fuelTag, 3 fuelPrice, 4 differenceBox, 5 arrow, 6
        // neutral, 7 nextWeek.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.qualerex.alaytamstations.customElements.DigitalTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (com.qualerex.alaytamstations.customElements.DigitalTextView) bindings[7]
            );
        // Clears the tags once mapping is done, so they no longer hold binding markers.
        this.arrow.setTag(null);
        this.differenceBox.setTag(null);
        this.fuelPrice.setTag(null);
        this.fuelTag.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.neutral.setTag(null);
        this.nextWeek.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, which every mask in executeBindings includes, so the next pass
                // refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the price variable; any other id leaves this binding unchanged and
        // returns false.
        if (4 == variableId) {
            setPrice((com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrice(com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice Price) {
        // Moves the property observer from the previous FuelPrice to this one. Flag 0x1 is in
        // every view mask, so a new object refreshes all views.
        updateRegistration(0, Price);
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its price variable changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrice((com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrice(com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice Price, int fieldId) {
        // fieldId 0 means the whole object changed and sets the same bit as a new price; each
        // other id sets the bit named in the flag mapping below, e.g. 9 sets 0x2 (roundedLogo).
        // Returning true asks for a rebind; unknown ids return false and cause none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // this pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice Price = mPrice;
        android.graphics.drawable.Drawable androidDrawablePriceGetDrawable = null;
        android.support.v4.graphics.drawable.RoundedBitmapDrawable priceRoundedLogo = null;
        int privatePriceAngle = 0;
        java.lang.String priceGasCategoryPrice = null;
        int privatePriceArrow = 0;
        java.lang.String priceGasCategoryKeyPrice = null;
        int privatePriceNeutral = 0;
        java.lang.String priceGasCategoryName = null;

        // 0x3ff covers all ten flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is 0x200 | 0x1 | the property's own bit; here 0x241 = 0x200 + 0x40 + 0x1.
            // Example: a neutral change sets 0x80, and 0x80 & 0x241 is 0, so the arrow is skipped,
            // while 0x80 & 0x281 is nonzero, so neutral is read.
            if (((dirtyFlags & 0x241L) != 0)) {

                    // With a null Price the locals keep their defaults: 0 for the ints, which
                    // equals View.VISIBLE, and null for text and drawables.
                    if (Price != null) {
                        // read Price.arrow
                        privatePriceArrow = Price.getArrow();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                    if (Price != null) {
                        // read Price.neutral
                        privatePriceNeutral = Price.getNeutral();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (Price != null) {
                        // read Price.angle
                        privatePriceAngle = Price.getAngle();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (Price != null) {
                        // read Price.gasCategoryName
                        priceGasCategoryName = Price.getGasCategoryName();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (Price != null) {
                        // read Price.drawable
                        androidDrawablePriceGetDrawable = Price.getDrawable();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {

                    if (Price != null) {
                        // read Price.roundedLogo
                        priceRoundedLogo = Price.getRoundedLogo();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (Price != null) {
                        // read Price.gasCategoryKeyPrice
                        priceGasCategoryKeyPrice = Price.getGasCategoryKeyPrice();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                    if (Price != null) {
                        // read Price.gasCategoryPrice
                        priceGasCategoryPrice = Price.getGasCategoryPrice();
                    }
            }
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // View.setRotation exists only from API 11.
            if (getBuildSdkInt() >= 11) {
                this.arrow.setRotation(privatePriceAngle);
            }
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.arrow.setVisibility(privatePriceArrow);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The adapter picks the background setter that matches the running API level.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.differenceBox, androidDrawablePriceGetDrawable);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fuelPrice, priceGasCategoryPrice);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fuelTag, priceGasCategoryName);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The cast to Drawable matches the adapter's parameter type.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, (android.graphics.drawable.Drawable) priceRoundedLogo);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.neutral.setVisibility(privatePriceNeutral);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextWeek, priceGasCategoryKeyPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): price
        flag 1 (0x2L): price.roundedLogo
        flag 2 (0x4L): price.gasCategoryName
        flag 3 (0x8L): price.gasCategoryPrice
        flag 4 (0x10L): price.drawable
        flag 5 (0x20L): price.angle
        flag 6 (0x40L): price.arrow
        flag 7 (0x80L): price.neutral
        flag 8 (0x100L): price.gasCategoryKeyPrice
        flag 9 (0x200L): null
    flag mapping end*/
}
