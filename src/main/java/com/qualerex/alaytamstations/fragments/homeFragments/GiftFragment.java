/*
 * Shows the gifts from the server in a RecyclerView, and falls back to a stored copy when there is
 * no network. On view creation it loads the saved OfflineData, builds the list and its adapter,
 * and attaches the adapter to the recycler. It then either requests gifts with Retrofit or parses
 * the stored JSON. A successful answer is added to the displayed list and to the OfflineData gift
 * list, which is saved again for later offline starts. The last request is kept so that clear()
 * can cancel it before the next fill, and checkEmptyContent() swaps the list for an empty message
 * when there are no rows.
 */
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
import com.qualerex.alaytamstations.adapters.GiftsAdapter;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.gift.Gift;
import com.qualerex.alaytamstations.model.gift.GiftDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GiftFragment extends Fragment {
    @BindView(R.id.gifts_recycler)
    RecyclerView giftsRecycler;
    @BindView(R.id.gifts_empty)
    TextView emptyContentView;
    @BindView(R.id.gifts_load_more_progress)
    LinearLayout loadMoreProgress;

    /**
     * Rows shown by the adapter. Gifts are added here and the adapter is then told the data
     * changed, so this must stay the list object that prepareRecyclerAdapter() hands to it.
     */
    private List<GiftDatum> gifts;
    private GiftsAdapter giftsAdapter;

    /**
     * Snapshot read from preferences on view creation. clear() empties its gift list, and each
     * successful response refills it before it is saved back.
     */
    private OfflineData offlineData;
    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * The last enqueued request, kept only so that clear() can cancel it.
     */
    private Call<Gift> giftsCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("%s - onCreateView", getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        // Fills the three @BindView fields from the inflated layout; onViewCreated relies on them
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        offlineData = sharedPreferenceHelper.getOfflineData();

        // The adapter and its list must be made first, because prepareGiftRecycler() attaches the
        // adapter and clear() calls gifts.clear(), which would fail on a null list.
        prepareRecyclerAdapter();

        prepareGiftRecycler();

        clear();

        if (GeneralHelper.isNetworkAvailable(getContext())) {
            getGifts();
        } else {
            // Reads the stored copy rather than offlineData, whose gift list clear() has just
            // emptied.
            offlineModeSetup();
            Toast.makeText(getActivity(), (R.string.err_conx), Toast.LENGTH_SHORT).show();
        }
    }

    private void prepareGiftRecycler() {

        giftsRecycler.setItemAnimator(new DefaultItemAnimator());
        giftsRecycler.setHasFixedSize(true);
        giftsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        giftsRecycler.setAdapter(giftsAdapter);


    }

    private void prepareRecyclerAdapter() {

        gifts = new ArrayList<>();
        giftsAdapter = new GiftsAdapter(getActivity(), gifts);


    }

    private void checkEmptyContent() {
        // With no adapter or zero items the empty text replaces the list; after each call exactly
        // one of the two views is visible.
        if (giftsAdapter != null && giftsAdapter.getItemCount() > 0) {
            emptyContentView.setVisibility(View.GONE);
            giftsRecycler.setVisibility(View.VISIBLE);

        } else {
            emptyContentView.setVisibility(View.VISIBLE);
            giftsRecycler.setVisibility(View.GONE);
        }
    }

    private void getGifts() {

        // Empties both lists and cancels any earlier request, so calling this again does not
        // append a second copy of the data.
        clear();
        loadMoreProgress.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<Gift> call = apiService.getGifts();
        giftsCall = call;
        call.enqueue(new Callback<Gift>() {
            @Override
            public void onResponse(Call<Gift> call, Response<Gift> response) {
                // An answer that comes after the fragment has left its activity is dropped: it has
                // no context for a toast, and the fragment that took its place asks again.
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    // Because clear() emptied both lists beforehand, the saved copy ends up
                    // holding only this answer's gifts.
                    gifts.addAll(response.body().getData());
                    offlineData.gifts.addAll(response.body().getData());
                    loadMoreProgress.setVisibility(View.GONE);
                    giftsAdapter.notifyDataSetChanged();
                    sharedPreferenceHelper.setOfflineData(offlineData);
                } else {
                    loadMoreProgress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), (R.string.server_err), Toast.LENGTH_SHORT).show();
                }

                // Runs after both a success and a server error, so an empty or rejected answer
                // shows the empty message.
                checkEmptyContent();

            }

            @Override
            public void onFailure(Call<Gift> call, Throwable t) {
                // A call cancelled through clear() is reported here as a failure. Those calls, and
                // failures that arrive after the fragment has detached, are ignored and show no
                // error toast.
                if (getContext() == null || call.isCanceled()) return;
                if (loadMoreProgress != null)
                    loadMoreProgress.setVisibility(View.GONE);

                checkEmptyContent();

                Toast.makeText(getContext(), (R.string.err_conx), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onStop() {

        // Hides the progress row when the fragment stops; the request itself is not cancelled
        // here.
        if (loadMoreProgress != null)
            loadMoreProgress.setVisibility(View.GONE);
        super.onStop();
    }

    private void clear() {
        // A request still on its way is cancelled, so that only the next one fills the list.
        if (giftsCall != null)
            giftsCall.cancel();
        gifts.clear();
        // offlineData comes from preferences and may be null or have no gift list, so both are
        // checked before clearing.
        if (offlineData != null && offlineData.gifts != null)
            offlineData.gifts.clear();
    }

    private void offlineModeSetup() {
        String offlineDataString = sharedPreferenceHelper.getOfflineDataAsString();
        // Gson turns the stored JSON back into OfflineData. If the result or its gift list is
        // null, the list stays empty and checkEmptyContent() shows the empty message.
        OfflineData data = new Gson().fromJson(offlineDataString, OfflineData.class);
        if (data != null && data.gifts != null) gifts.addAll(data.gifts);

        giftsAdapter.notifyDataSetChanged();
        checkEmptyContent();
    }
}
