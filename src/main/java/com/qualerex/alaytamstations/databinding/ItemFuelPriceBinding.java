/*
 * Base binding for the fuel price item layout. It holds final references to the seven views that
 * receive data and the FuelPrice variable that feeds them. The subclass supplies setPrice, which
 * stores the variable and schedules a rebind.
 */
package com.qualerex.alaytamstations.databinding;

public abstract class ItemFuelPriceBinding extends android.databinding.ViewDataBinding {
  public final android.widget.ImageView arrow;
  public final android.widget.LinearLayout differenceBox;
  public final com.qualerex.alaytamstations.customElements.DigitalTextView fuelPrice;
  public final android.widget.TextView fuelTag;
  public final android.widget.ImageView logo;
  public final android.view.View neutral;
  public final com.qualerex.alaytamstations.customElements.DigitalTextView nextWeek;
  /**
   * Set only through setPrice and read during each binding pass.
   */
  protected com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice mPrice;

  protected ItemFuelPriceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageView arrow, android.widget.LinearLayout differenceBox, com.qualerex.alaytamstations.customElements.DigitalTextView fuelPrice, android.widget.TextView fuelTag, android.widget.ImageView logo, android.view.View neutral, com.qualerex.alaytamstations.customElements.DigitalTextView nextWeek
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.arrow = arrow;
    this.differenceBox = differenceBox;
    this.fuelPrice = fuelPrice;
    this.fuelTag = fuelTag;
    this.logo = logo;
    this.neutral = neutral;
    this.nextWeek = nextWeek;
  }
  public abstract void setPrice(com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice Price);
}
