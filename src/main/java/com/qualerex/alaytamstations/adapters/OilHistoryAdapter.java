/*
 * Shows a list of Oil records in a RecyclerView, one item_oil_history row each. All five facts of
 * a record are joined into a single multi-line text in mTag. setList swaps the list without any
 * notify call, so rows change only once the RecyclerView is told of the change some other way. The
 * list is read by position on every bind and on each count query.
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
import com.qualerex.alaytamstations.realm.Oil;

import java.util.List;

public class OilHistoryAdapter extends RecyclerView.Adapter<OilHistoryAdapter.ItemViewHolder> {

    private final Context context;
    private List<Oil> list;

    public OilHistoryAdapter(Context context, List<Oil> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_oil_history, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each line pairs a localized label with a getter value, separated by a space. The result
        // has five lines, and only the last has no trailing newline.
        Oil oil = list.get(position);
        String info = context.getResources().getString(R.string.oil_est0) +
                " " +
                oil.getEstimatedDate() +
                "\n";
        info += context.getResources().getString(R.string.oil_est1) +
                " " +
                oil.getEstimatedMileage() +
                "\n";
        info += context.getResources().getString(R.string.oil_est2) +
                " " +
                oil.getCurrentDate() +
                "\n";
        info += context.getResources().getString(R.string.oil_est3) +
                " " +
                oil.getCurrentMileage() +
                "\n";
        // A filter change value of 1 gives "Yes" and any other value, 0 included, gives "No".
        // These two words are fixed English text, not string resources.
        info += context.getResources().getString(R.string.oil_est4) +
                " " +
                (oil.getFilterChange() == 1 ? "Yes" : "No");
        holder.mTag.setText(info);
    }

    @Override
    public int getItemCount() {
        // list is used as given, so a null list from the constructor or setList makes this throw.
        return list.size();
    }

    public void setList(List<Oil> list) {
        this.list = list;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills mTag
     * in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.oil_tag)
        TextView mTag;

        ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
