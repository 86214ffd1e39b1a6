/*
 * Shows a list of fuel refill records in a RecyclerView, one row per record. Each row gets a
 * two-line label of mileage and refill date, plus an efficiency line. The last row shows a fixed
 * startup text in place of the efficiency line. Views are inflated per holder and their text views
 * are found by ButterKnife, while setList swaps the backing list.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.realm.FuelConsumption;

import java.util.List;

public class FuelHistoryAdapter extends RecyclerView.Adapter<FuelHistoryAdapter.ItemViewHolder> {
    private final Context context;
    private List<FuelConsumption> list;

    public FuelHistoryAdapter(Context context, List<FuelConsumption> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fuel_history, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        FuelConsumption fuelConsumption = list.get(position);
        // The label lines are joined with a newline, so the TextView shows the mileage above the
        // date.
        String tag = "";
        tag += context.getResources().getString(R.string.current_mileage) + ": " + fuelConsumption.getRefillMileage() + "\n";
        tag += context.getResources().getString(R.string.fill_up_date) + ": " + fuelConsumption.getRefillDate();
        holder.mTag.setText(tag);

        // The last index gets the startup string: with 3 records, positions 0 and 1 show their
        // estimated efficiency and position 2 shows startup.
        if (position == list.size() - 1) {
            holder.mEstimation.setText(context.getResources().getString(R.string.startup));
        } else {
            String estimation = context.getResources().getString(R.string.consumption) + " " + fuelConsumption.getEstimatedEfficiency() + " " + context.getResources().getString(R.string.per_tanke);
            holder.mEstimation.setText(estimation);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.estimation)
        TextView mEstimation;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the reference is replaced and nothing here tells the RecyclerView, so visible rows keep
     * their old text until they are rebound.
     */
    public void setList(List<FuelConsumption> list) {
        this.list = list;
    }
}
