/*
 * Lists purchases from a list of PurchasesDatum, showing at most the first three, in
 * item_see_more_trans rows. Each row gets the service name, the branch address, a date and time
 * rebuilt into display formats, and a points or cash amount. The amount's color depends on whether
 * the service name is "deposit". The list is fixed at construction and read by position on each
 * bind.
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
import com.qualerex.alaytamstations.model.purchase.PurchasesDatum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {
    private final Context mContext;
    private final List<PurchasesDatum> list;

    public PurchasesAdapter(Context mContext, List<PurchasesDatum> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_see_more_trans, parent, false);
        return new PurchaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        PurchasesDatum item = getItem(position);
        holder.mName.setText(item.serviceName);
        holder.mAddress.setText(item.branchAddress);

        // The date is written first and the time is appended to mTime's current text. A time parse
        // failure therefore leaves only the date. A date parse failure skips both, leaving
        // whatever a recycled row held. For example, a purchaseTime of 14:07:00 adds " - 02:07 PM"
        // under an English default locale.
        Date dateParsed = null;
        try {
            dateParsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(item.purchaseDate);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM, yyyy", Locale.getDefault());
            holder.mTime.setText(simpleDateFormat.format(dateParsed));

            Date timeParsed = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(item.purchaseTime);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());

            holder.mTime.setText(holder.mTime.getText() + " - " + sdf.format(timeParsed));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only an exact "deposit" service name gets colorPrimary; every other name gets
        // colorAccent.
        if (item.serviceName.equals("deposit")) {
            holder.mPoints.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else {
            holder.mPoints.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }

        // A non-empty amount is shown as points; otherwise cashAmount is shown with no unit. Both
        // forms begin with "- ".
        if (!TextUtils.isEmpty(item.amount)) {
            holder.mPoints.setText(String.format("- %s %s", item.amount, mContext.getString(R.string.points)));
        } else {
            holder.mPoints.setText(String.format("- %s", item.cashAmount));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, a list of ten shows three rows and a null list
        // shows none, so getItem is only reached for those positions.
        return this.list != null ? Math.min(this.list.size(), 3) : 0;
    }

    private PurchasesDatum getItem(int position) {
        return this.list.get(position);
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_name)
        TextView mName;

        @BindView(R.id.branch_address)
        TextView mAddress;

        @BindView(R.id.trans_time)
        TextView mTime;

        @BindView(R.id.points_spent)
        TextView mPoints;

        PurchaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
