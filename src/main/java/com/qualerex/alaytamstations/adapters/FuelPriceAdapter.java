/*
 * Lists fuel prices in a RecyclerView using data binding rather than view lookups. Each holder
 * keeps the binding of its inflated row. On bind, a new FuelPrice object is built from the context
 * and the price item and handed to the binding, which fills the row from it.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.adapters.dataBinding.FuelPrice;
import com.qualerex.alaytamstations.databinding.ItemFuelPriceBinding;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPricesDatum;

import java.util.List;

public class FuelPriceAdapter extends RecyclerView.Adapter<FuelPriceAdapter.ItemViewHolder> {
    private final Context context;
    private final List<FuelPricesDatum> list;
    private LayoutInflater layoutInflater;

    public FuelPriceAdapter(Context context, List<FuelPricesDatum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once, from the first parent's context, and reused for later
        // holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemFuelPriceBinding binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.item_fuel_price, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FuelPricesDatum item = getItem(position);
        // A fresh FuelPrice is made on every bind, so a recycled holder is given the new item's
        // values rather than the old ones.
        FuelPrice fuelPrice = new FuelPrice(context, item);
        holder.binding.setPrice(fuelPrice);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private FuelPricesDatum getItem(int position) {
        return list.get(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set the price variable without searching the view tree.
         */
        private final ItemFuelPriceBinding binding;

        ItemViewHolder(ItemFuelPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
