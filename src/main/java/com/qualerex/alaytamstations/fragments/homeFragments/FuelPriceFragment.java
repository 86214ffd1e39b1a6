package com.qualerex.alaytamstations.fragments.homeFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.adapters.FuelPriceAdapter;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPrices;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPricesDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fuel price tab. It loads prices from the server when online and otherwise from the cached
 * offline data.
 */
public class FuelPriceFragment extends Fragment{
    @BindView (R.id.fuel_list)
    RecyclerView mFuelRecycler;

    @BindView (R.id.fuel_loader)
    LinearLayout mFuelLoader;

    @BindView (R.id.prices_empty)
    TextView mEmptyPrices;

    private SharedPreferenceHelper sharedPreferenceHelper;
    private List<FuelPricesDatum> fuelList;
    private FuelPriceAdapter fuelPriceAdapter;
    private OfflineData offlineData;
    private Call<FuelPrices> pricesCall;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes. The views and the adapter are
        // rebuilt in onViewCreated each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_fuel_price, container,false);
        ButterKnife.bind (this, view);
        return view; }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance (getActivity ());
        offlineData = sharedPreferenceHelper.getOfflineData ();
        // setUpFuelRecycler creates fuelList, which clear() uses on the next line, so this order
        // must hold.
        setUpFuelRecycler ();
        clear (); // Clear recycler all data to load cache
        if (GeneralHelper.isNetworkAvailable (Objects.requireNonNull (getContext ()))){
            getFuelPrices();}// calls api if it has internet
        else {
            offlineModeSetup ();// If not connected to internet
            Toast.makeText (getActivity (), R.string.err_conx, Toast.LENGTH_SHORT).show ();
        }}

    // Setting up recycler view with its adapter to show prices local or remote
    private void setUpFuelRecycler(){
        fuelList = new ArrayList<> ();
        mFuelRecycler.setHasFixedSize (true);
        mFuelRecycler.setLayoutManager (new LinearLayoutManager (getContext()));
        fuelPriceAdapter = new FuelPriceAdapter (getContext (), fuelList);
        mFuelRecycler.setLayoutManager (new LinearLayoutManager (getContext()));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        mFuelRecycler.setNestedScrollingEnabled (false);
        mFuelRecycler.setHasFixedSize (true);
        mFuelRecycler.setItemAnimator (new DefaultItemAnimator ());
        mFuelRecycler.setAdapter (fuelPriceAdapter);
    }
    private void getFuelPrices() {
        mFuelRecycler.setVisibility (View.GONE);
        mFuelLoader.setVisibility (View.VISIBLE);
        // The lists are emptied again so the response is the only content.
        clear ();
        pricesCall = ApiClient.getClient().create(ApiInterface.class).getFuelPrices();
        pricesCall.enqueue(new Callback<FuelPrices>() {
            @Override
            public void onResponse(Call<FuelPrices> call, Response<FuelPrices> response) {
                // Prepare views "Show prices"
                mFuelRecycler.setVisibility (View.VISIBLE);
                mFuelLoader.setVisibility (View.GONE);
                // On successful load
                if (response.isSuccessful()) {
                    // Adding data to the list and to the offline data
                    fuelList.addAll(response.body().getData());
                    // The offline copy is filled with the same items and then persisted. Unlike
                    // the account tab, it is saved even when the list is empty.
                    offlineData.fuel.addAll (response.body ().getData ());
                    fuelPriceAdapter.notifyDataSetChanged (); //Notify the adapter of new data.
                    sharedPreferenceHelper.setOfflineData (offlineData); //Cache for offline use
                }else if (response.code () == 507) {
                    // Hide the list on server error
                    mFuelRecycler.setVisibility (View.GONE);
                    // On any outcome, checkEmptyContent below sets the final visibility from the
                    // item count.
                    mFuelLoader.setVisibility (View.GONE);}
                // Checking if empty
                checkEmptyContent();
            }
            @Override
            public void onFailure(Call<FuelPrices> call, Throwable t) {
                if (call.isCanceled()) return;
                // Hide the list on connection failure
                mFuelRecycler.setVisibility (View.GONE);
                mFuelLoader.setVisibility (View.GONE);
                // Checking if empty
                checkEmptyContent();
                t.printStackTrace();
            }});}
    // Clear data, after cancelling a request still on its way so that only the next one fills it
    private void clear(){
        if (pricesCall != null) pricesCall.cancel ();
        fuelList.clear ();
        if (offlineData!=null&&offlineData.fuel !=null) {
            offlineData.fuel.clear ();}
    }
    /**
     * Sets visibility only from the adapter's item count. There is no separate error text for
     * prices.
     */
    private void checkEmptyContent() {
        // is there is data, show recycler view instead of an empty view
        if (fuelPriceAdapter !=null&& fuelPriceAdapter.getItemCount () > 0) {
            mEmptyPrices.setVisibility (View.GONE); // Hide.
            mFuelRecycler.setVisibility (View.VISIBLE);} // Show.
        else{ // otherwise hide recycler view and load an empty view
            mEmptyPrices.setVisibility (View.VISIBLE);// show.
            mFuelRecycler.setVisibility (View.GONE);} // hide.
    }
    // If users isn't connected to the internet
    private void offlineModeSetup(){
        // Getting data cached in the shared preferences
        String offlineDataString = sharedPreferenceHelper.getOfflineDataAsString ();
        // The data is parsed from the stored JSON because clear() has already emptied the field
        // copy. This local variable shadows the field.
        OfflineData offlineData = new Gson ().fromJson (offlineDataString, OfflineData.class);
        // Setting up fuel list data
        if (offlineData != null && offlineData.fuel != null) fuelList.addAll (offlineData.fuel);
        fuelPriceAdapter.notifyDataSetChanged();
        checkEmptyContent(); // Check if empty and handle appropriately
    }
}
