/*
 * Renders one day's transactions as item_see_more_trans rows inside a header row's nested list.
 * Its package-private constructor is used by TransactionHeaderAdapter. Each row shows the time and
 * a name taken from the gift name, the service name or a deposit label. It also shows the branch
 * address when present and a signed amount colored by the transaction type. Every view is set on
 * each bind, so a recycled row is overwritten except where a branch below leaves a field as it
 * was.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.model.transaction.TransactionsDatum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<TransactionsDatum> list;

    TransactionListAdapter(Context context, List<TransactionsDatum> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public TransactionListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_see_more_trans, parent, false);
        return new TransactionListAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransactionListAdapter.ItemViewHolder holder, int position) {
        TransactionsDatum item = getItem(position);
        try {
            // Only the time is shown here, since the date sits in the header row. For example,
            // 12:30:00 shows as 12:30 PM under an English default locale. On a parse failure,
            // mTime is left unchanged.
            Date timeParsed = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(item.transactionTime);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());

            holder.mTime.setText(sdf.format(timeParsed));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The name falls back in order: giftName when set, else serviceName, else the deposit
        // string. The deposit case leaves visibility as it was, while the other two set VISIBLE.
        if (TextUtils.isEmpty(item.serviceName) && TextUtils.isEmpty(item.giftName)) {
            holder.mName.setText(R.string.deposit);
        } else if (TextUtils.isEmpty(item.giftName)) {
            holder.mName.setText(item.serviceName);
            holder.mName.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setText(item.giftName);
            holder.mName.setVisibility(View.VISIBLE);
        }
        // An empty address hides mAddress with INVISIBLE, which keeps its space and its old text.
        // A non-empty address sets the text and shows the view again, which a row recycled from an
        // address-less item needs.
        if (TextUtils.isEmpty(item.branchAddress)) {
            holder.mAddress.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddress.setText(item.branchAddress);
            holder.mAddress.setVisibility(View.VISIBLE);
        }
        // Type "deposit" gets colorPrimary and a plus sign with amount in points. Any other type
        // gets colorAccent and a minus sign. That uses amount in points when it is non-empty and
        // cashAmount with no unit otherwise. For example, a non-deposit with amount 20 shows "-
        // 20" and the points string.
        if (item.type.equals("deposit")) {
            holder.mPoints.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mPoints.setText(String.format("+ %s %s", item.amount, mContext.getString(R.string.points)));
        } else {
            holder.mPoints.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            if (!TextUtils.isEmpty(item.amount)) {
                holder.mPoints.setText(String.format("- %s %s", item.amount, mContext.getString(R.string.points)));
            } else {
                holder.mPoints.setText(String.format("- %s", item.cashAmount));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry of the group; the list is used as passed by the header adapter, so a
        // null group would throw here.
        return this.list.size();
    }

    private TransactionsDatum getItem(int position) {
        return this.list.get(position);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills all
     * four TextViews in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_name)
        TextView mName;

        @BindView(R.id.branch_address)
        TextView mAddress;

        @BindView(R.id.trans_time)
        TextView mTime;

        @BindView(R.id.points_spent)
        TextView mPoints;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
