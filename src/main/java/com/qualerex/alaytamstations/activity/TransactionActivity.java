/*
 * Shows the logged-in account's transactions in groups, each a header string paired with a list of
 * TransactionsDatum, through TransactionHeaderAdapter. The header and list fields are the
 * adapter's backing lists, so every load changes them in place and then notifies the adapter. When
 * online, getTransactions fetches the grouped map for the stored account id, reverses the order of
 * the groups, and writes them into OfflineData saved in shared preferences. When offline,
 * offlineModeSetup rebuilds the same two lists from that saved JSON. If the user is not logged in,
 * nothing is loaded and these fields stay null.
 */
package com.qualerex.alaytamstations.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.adapters.TransactionHeaderAdapter;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.transaction.Transactions;
import com.qualerex.alaytamstations.model.transaction.TransactionsDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Activity} which help to track user transactions
 */
public class TransactionActivity extends AppCompatActivity {

    @BindView(R.id.see_more_trans_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.transaction_loader)
    LinearLayout mLoader;

    @BindView(R.id.trans_empty_view)
    TextView mEmptyView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TransactionHeaderAdapter adapter;
    /**
     * Kept parallel to header: list.get(i) holds the entries shown under header.get(i), so both
     * must be added to, cleared and reordered together.
     */
    private List<List<TransactionsDatum>> list;
    private List<String> header;

    private SharedPreferenceHelper sharedPreferenceHelper;
    private OfflineData offlineData;

    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        offlineData = sharedPreferenceHelper.getOfflineData();

        if (GeneralHelper.isLogin(this)) {
            list = new ArrayList<List<TransactionsDatum>>();
            header = new ArrayList<>();

            accountId = sharedPreferenceHelper.getAccountId();
            adapter = new TransactionHeaderAdapter(this, list, header);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // Empties the backing lists and the in-memory offline map before either load path
            // runs. The copy saved in shared preferences is untouched until getTransactions saves
            // again, so offline mode still reads the earlier data.
            clear();

            //check network connectivity
            if (GeneralHelper.isNetworkAvailable(this)) getTransactions();
            else {
                //offline mode
                offlineModeSetup();
                Toast.makeText(this, R.string.err_conx, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //retrieving user transactions
    private void getTransactions() {
        recyclerView.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Transactions> call = apiInterface.getTransactions(accountId);

        call.enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                mLoader.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    try {

                        //iterating through hashMap to set data in to the array list
                        for (String key : response.body().data.keySet()) {
                            header.add(key);
                            list.add(response.body().data.get(key));
                        }

                        // Both lists are reversed together to keep the pairs aligned; keys
                        // iterated as A, B, C are shown as C, B, A.
                        Collections.reverse(header);
                        Collections.reverse(list);

                        //save data to save in offline mode
                        for (String v : header)
                            offlineData.transactions.data.put(v, response.body().data.get(v));

                        //save to shared preference
                        sharedPreferenceHelper.setOfflineData(offlineData);

                        //updating adapter
                        adapter.notifyDataSetChanged();

                        // A non-null but empty data map reaches this point with no groups and
                        // shows the empty view.
                        if (list.isEmpty()) {
                            mLoader.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);

                        } else {
                            mLoader.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException p) {
                        mLoader.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                } else {

                    // 507 and any other error status both show the same server error text in the
                    // empty view.
                    if (response.code() == 507) {
                        recyclerView.setVisibility(View.GONE);
                        mLoader.setVisibility(View.GONE);

                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText(R.string.server_err);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        mLoader.setVisibility(View.GONE);

                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText(R.string.server_err);
                    }
                }

            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                // Connection or parsing failures replace the list with the host error text.
                t.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                mLoader.setVisibility(View.GONE);

                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(R.string.host_err);
            }
        });
    }

    //check recyclerView content is empty or not
    private void checkEmptyContent() {

        // A null adapter counts as empty and shows the empty view.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    //clearing data
    private void clear() {
        header.clear();
        list.clear();

        if (offlineData != null && offlineData.transactions.data != null)
            offlineData.transactions.data.clear();
    }

    //Offline Mode
    private void offlineModeSetup() {
        String offlineString = sharedPreferenceHelper.getOfflineDataAsString();
        // The saved JSON is parsed twice, once for the keys and once for the values. Pairing
        // header i with list i relies on both parses of the same string iterating the map in the
        // same order.
        header.addAll((new Gson().fromJson(offlineString, OfflineData.class)).transactions.data.keySet());
        list.addAll((new Gson().fromJson(offlineString, OfflineData.class)).transactions.data.values());
        adapter.notifyDataSetChanged();
        checkEmptyContent();
    }
}
