/*
 * Lists the stored fuel fill-ups in a RecyclerView, or shows an empty-state text when there are
 * none. onViewCreated creates the RealmController and builds the adapter over getFuelData.
 * refreshFuel later re-reads the data and swaps it into the same adapter.
 */
package com.qualerex.alaytamstations.fragments.fuelConFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.adapters.FuelHistoryAdapter;
import com.qualerex.alaytamstations.realm.FuelConsumption;
import com.qualerex.alaytamstations.realm.RealmController;

import java.util.List;

public class HistoryFragment extends Fragment {
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.fuel_list)
    RecyclerView fuelRecycler;
    private RealmController realmController;
    private FuelHistoryAdapter fuelAdapter;
    private List<FuelConsumption> fuelList;

    /**
     * Re-reads the records and switches between the empty text and the list in either direction.
     * It needs onViewCreated to have run first, since it uses the controller and adapter set
     * there.
     */
    public void refreshFuel(){
        realmController.refresh();
        fuelList = realmController.getFuelData();
        fuelAdapter.setList(fuelList);
        // A full data-set change is signalled because the whole list object is replaced.
        fuelAdapter.notifyDataSetChanged();
        if (fuelList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            fuelRecycler.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            fuelRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_history, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field because refreshFuel reuses the same controller.
        realmController = RealmController.with(this);
        realmController.refresh();

        setUpFuelRecycler();
    }

    private void setUpFuelRecycler() {
        fuelRecycler.setHasFixedSize(true);
        fuelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        fuelList = realmController.getFuelData();
        fuelAdapter = new FuelHistoryAdapter(getContext(), fuelList);
        fuelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        fuelRecycler.setNestedScrollingEnabled(false);
        fuelRecycler.setHasFixedSize(true);
        fuelRecycler.setItemAnimator(new DefaultItemAnimator());
        fuelRecycler.setAdapter(fuelAdapter);

        // Only the empty case is handled here; with records, both views keep the visibility from
        // the layout until refreshFuel runs.
        if (fuelList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            fuelRecycler.setVisibility(View.GONE);
        }
    }

}
