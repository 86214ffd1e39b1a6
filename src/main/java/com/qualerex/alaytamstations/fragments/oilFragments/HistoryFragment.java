/*
 * Shows stored oil records in a vertical RecyclerView, with an empty-state text view swapped in
 * when there are none. onViewCreated opens the RealmController and builds the adapter from
 * getOilData. refreshOil re-queries the same data and pushes it into that adapter, so it works
 * only after the view has been created.
 */
package com.qualerex.alaytamstations.fragments.oilFragments;

import android.os.Bundle;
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
import com.qualerex.alaytamstations.adapters.OilHistoryAdapter;
import com.qualerex.alaytamstations.realm.Oil;
import com.qualerex.alaytamstations.realm.RealmController;

import java.util.List;

public class HistoryFragment extends Fragment {

    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.oil_list)
    RecyclerView oilRecycler;
    private RealmController realmController;
    /**
     * Holds the most recent query result; refreshOil replaces it with a fresh list each time.
     */
    private List<Oil> oilList;
    private OilHistoryAdapter oilAdapter;

    public HistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Relies on realmController and oilAdapter set in onViewCreated; calling this before that
     * throws NullPointerException. The whole list is replaced and the adapter fully redrawn on
     * each call.
     */
    public void refreshOil() {
        realmController.refresh();
        oilList = realmController.getOilData();
        oilAdapter.setList(oilList);
        oilAdapter.notifyDataSetChanged();

        // Switches visibility in both directions, so the list reappears once the first record is
        // added.
        if (oilList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            oilRecycler.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            oilRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_oil_history, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        realmController = RealmController.with(this);
        realmController.refresh();

        setUpOilRecycler();
    }

    private void setUpOilRecycler() {
        oilRecycler.setHasFixedSize(true);
        oilRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        realmController.refresh();
        oilList = realmController.getOilData();

        // The adapter starts with the initial list; refreshOil later hands it new lists through
        // setList.
        oilAdapter = new OilHistoryAdapter(getContext(), oilList);
        oilRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list scrolls with its parent.
        oilRecycler.setNestedScrollingEnabled(false);
        oilRecycler.setHasFixedSize(true);
        oilRecycler.setItemAnimator(new DefaultItemAnimator());
        oilRecycler.setAdapter(oilAdapter);


        // Only the empty case is switched here; refreshOil is what restores the list after records
        // appear.
        if (oilList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            oilRecycler.setVisibility(View.GONE);
        }
    }
}
