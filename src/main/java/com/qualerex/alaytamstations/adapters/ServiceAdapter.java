/*
 * Shows a fixed list of BranchService entries, one item_service_layout row each, with the service
 * name and, when given, its price in points. The list is kept as passed and read by position on
 * every bind. Changes to it therefore appear only after the RecyclerView is notified.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.model.branch.BranchService;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ItemViewHolder> {

    private final Context mContext;
    /**
     * Held as passed; getItemCount reads its size on each call, so it must not be null.
     */
    private final ArrayList<BranchService> list;

    /**
     * Constructor
     *
     * @param context The Context
     */
    public ServiceAdapter(Context context, ArrayList<BranchService> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_service_layout, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BranchService item = getItem(position);
        holder.mName.setText(item.serviceName);
        // mCost shows the price when one is present; otherwise it is emptied, as a recycled row may
        // still hold another service's price.
        if (!TextUtils.isEmpty(item.servicePointsPrice)) {
            // For example, a price of 50 shows as "50" followed by a space and the localized
            // points string.
            holder.mCost.setText(String.format("%s %s", item.servicePointsPrice, mContext.getString(R.string.points)));
        } else {
            holder.mCost.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row; unlike the purchases list, there is no cap.
        return this.list.size();
    }

    private BranchService getItem(int position) {
        return this.list.get(position);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills
     * mName and mCost in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_name)
        TextView mName;

        @BindView(R.id.service_cost)
        TextView mCost;

        ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
