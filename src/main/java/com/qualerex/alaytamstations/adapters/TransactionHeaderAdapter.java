/*
 * Shows transactions grouped by day. Each row carries a header date and, beneath it, a nested
 * RecyclerView of that day's TransactionsDatum entries shown through TransactionListAdapter.
 * header and list are parallel lists matched by position, so list needs at least as many groups as
 * header has entries. The row count comes from header alone.
 */
package com.qualerex.alaytamstations.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class TransactionHeaderAdapter extends RecyclerView.Adapter<TransactionHeaderAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<List<TransactionsDatum>> list;
    private final List<String> header;

    public TransactionHeaderAdapter(Context context, List<List<TransactionsDatum>> list, List<String> header) {
        this.mContext = context;
        this.list = list;
        this.header = header;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_see_more_trans_header, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Parses the header as yyyy-MM-dd so it can be reformatted as d MMM, yyyy. date stays null
        // on a parse failure, which selects the raw-text branch below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;

        try {
            date = simpleDateFormat.parse(header.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("d MMM, yyyy", Locale.getDefault());
        if (date != null) {
            holder.mDate.setText(sdf.format(date));
        } else {
            // Unparseable header: show it as it came
            holder.mDate.setText(header.get(position));
        }

        // A new inner adapter and layout manager are made on every bind, so a recycled row always
        // shows the group for its current position. list.get throws if list is shorter than
        // header.
        TransactionListAdapter transactionListAdapter = new TransactionListAdapter(mContext, list.get(position));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells the nested list that its own size does not change with its adapter's contents.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setAdapter(transactionListAdapter);
    }

    @Override
    public int getItemCount() {
        // Driven by header only; an extra group in list is never shown.
        return header.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView mDate;

        @BindView(R.id.trans_list)
        RecyclerView recyclerView;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
