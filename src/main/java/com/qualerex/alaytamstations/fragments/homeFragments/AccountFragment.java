/*
 * Shows the account tab. A signed-in user sees the card balance and a list of purchases, a
 * signed-out user sees only the sign-in entry, and contact, feedback and language have click
 * handlers for every user. onViewCreated reads the account id, status and cache from
 * SharedPreferenceHelper and sets which views are visible. It then either enqueues two Retrofit
 * calls (purchases and balance) or fills the list from the cached OfflineData JSON when there is
 * no network. The list and the adapter share purchasesDatumList, so setupPurchase must run before
 * clear, getPurchases or offlineModeSetup touch it. Successful responses are written back to the
 * preferences for later offline use.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.qualerex.alaytamstations.activity.ContactActivity;
import com.qualerex.alaytamstations.activity.DetailActivity;
import com.qualerex.alaytamstations.activity.FeedbackActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.LoginActivity;
import com.qualerex.alaytamstations.activity.MobileVerifyActivity;
import com.qualerex.alaytamstations.activity.TransactionActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.adapters.PurchasesAdapter;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.helpers.network.Services;
import com.qualerex.alaytamstations.model.AccountDatum;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.purchase.Purchases;
import com.qualerex.alaytamstations.model.purchase.PurchasesDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends Fragment {
    @BindView (R.id.transaction_recyclerview)
    RecyclerView mRecyclerView;
    @BindView (R.id.total_balance_value)
    TextView mTotalBalance;
    @BindView (R.id.transaction_loader)
    LinearLayout mLoader;
    @BindView (R.id.trans_empty_view)
    TextView mEmptyView;
    @BindView (R.id.see_all_container)
    LinearLayout mSeeAll;
    @BindView (R.id.sign_in_container)
    LinearLayout mSignIn;
    @BindView (R.id.sign_out_container)
    LinearLayout mSignOut;
    @BindView (R.id.logged_in_container)
    LinearLayout mBigContainer;
    @BindView (R.id.check)
    LinearLayout mCheck;
    @BindView (R.id.contact)
    LinearLayout mContact;
    @BindView (R.id.feedback_form)
    LinearLayout mFeedback;
    @BindView (R.id.lang_container)
    LinearLayout mLang;
    @BindView (R.id.info_container)
    LinearLayout mInfo;
    @BindView (R.id.verify_container)
    LinearLayout mVerify;

    /**
     * Backing list shared by reference with purchasesAdapter. Items are added here and then
     * notifyDataSetChanged makes them appear.
     */
    private List<PurchasesDatum> purchasesDatumList;
    private PurchasesAdapter purchasesAdapter;
    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Cache object read when the view is created. Its purchases list is emptied by clear and
     * refilled with server data before the whole object is saved again.
     */
    private OfflineData offlineData;
    private String accountId;
    /**
     * The latest purchases request, kept so that clear can cancel it. A cancelled call ends in
     * onFailure, which returns early.
     */
    private Call<Purchases> purchasesCall;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields outlive a configuration change, but the views are inflated
        // and bound again, so onViewCreated reruns the whole setup each time.
        setRetainInstance(true);
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_account, container, false);
        // Fills every @BindView field from the inflated layout. All view access below depends on
        // this running first.
        ButterKnife.bind (this, view);
        return view; }
    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        // Stays hidden until a load decides whether the list is empty.
        mEmptyView.setVisibility (View.GONE);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance (getActivity());
        offlineData = sharedPreferenceHelper.getOfflineData ();
        accountId = sharedPreferenceHelper.getAccountId ();
        // A Facebook login hides the verify entry, but a later status check can show it again. For
        // example, a Facebook user with status "2" ends with it visible.
        if (GeneralHelper.isFacebookLogin (Objects.requireNonNull (getContext()))){mVerify.setVisibility (View.GONE);}
        // Login and logout views
        if (accountId!=null&&GeneralHelper.isLogin(getContext())){
            // If logged in (Hide Sign in, show log out and container and show account information)
            mBigContainer.setVisibility (View.VISIBLE);
            mSignOut.setVisibility (View.VISIBLE);
            mCheck.setVisibility (View.VISIBLE);
            mSignIn.setVisibility (View.GONE);
            mInfo.setVisibility(View.VISIBLE);
            String statusId = sharedPreferenceHelper.getStatusId ();
            // Only status "2" shows the verify entry and any other non-null status hides it. A
            // null status leaves whatever the Facebook check or the layout set.
            if (statusId!=null){
                if (statusId.equals ("2")){mVerify.setVisibility (View.VISIBLE);}
                else mVerify.setVisibility (View.GONE);
            }
            // Recyclerview for purchases .
            setupPurchase ();
            // Must follow setupPurchase, because clear calls clear() on the list that
            // setupPurchase creates.
            clear (); // Clear recycler all data to load cache
            // Both requests are only enqueued here. Their callbacks arrive later on the main
            // thread, so the cached balance set below appears first and is replaced when the
            // server answers.
            if (GeneralHelper.isNetworkAvailable (Objects.requireNonNull (getActivity ()))) {
                // Getting purchases and balance from the server.
                getPurchases ();
                getAccountTransactionBalance ();
            }
            else {
                // Fills the list from the stored JSON. The balance still comes from the cache
                // below.
                offlineModeSetup ();
                Toast.makeText (getActivity (), R.string.err_conx, Toast.LENGTH_SHORT).show ();
            }
        } else {
            // If not logged in ( Hide log out and container including account information )
            mBigContainer.setVisibility (View.GONE);
            mSignOut.setVisibility (View.GONE);
            mCheck.setVisibility (View.GONE);
            mSignIn.setVisibility (View.VISIBLE);
            mInfo.setVisibility(View.GONE);
            mVerify.setVisibility (View.GONE);
        }
        // Getting Account balance from cache
        String balance = sharedPreferenceHelper.getAccountBalance ();
        // Runs in both branches. With nothing cached the balance reads "0".
        if (balance!=null){mTotalBalance.setText (balance);}
        else {mTotalBalance.setText ("0");}

        // See all transaction screen onClick
        mSeeAll.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent i = new Intent (getActivity(), TransactionActivity.class);
                startActivity (i);
            }});
        // Log out onClick
        mSignOut.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Clears the stored session and logs out through Services before opening login.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity
                // in the task.
                sharedPreferenceHelper.signOut ();
                Services.logOutUser ();
                // Launch login screen
                Intent i = new Intent (getActivity(), LoginActivity.class);
                i.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity (i);
            }});
        // Sign in onClick
        mSignIn.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // The stored account id is removed before login, so a stale id is not picked up on
                // return.
                sharedPreferenceHelper.clearAccountId ();
                Intent intent = new Intent (getActivity(), LoginActivity.class);
                intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity (intent);
            }});
        // Check onClick
        mCheck.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                Intent i = new Intent (getContext(), WebViewActivity.class);
                i.putExtra ("title", R.string.card_balance);
                i.putExtra ("url","https://fuelcards.example/station/jsp/login/Login.jsp");
                startActivity (i);
            }});
        // Contact onClick
        mContact.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent (getActivity(),ContactActivity.class);
                startActivity (intent);
            }});
        // Verify onClick
        mVerify.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent (getActivity(),MobileVerifyActivity.class);
                startActivity (intent);
            }});
        // Information onClick
        mInfo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent (getActivity(),DetailActivity.class);
                startActivity (intent);
            }});
        // Feedback onClick
       mFeedback.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                startActivity (new Intent (getActivity(), FeedbackActivity.class));
            }});
        // Language  onClick
        mLang.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // The order of this array fixes the dialog indexes: 0 is English and saves "en", 1
                // is Arabic and saves "ar".
                String[] languages = {getResources ().getString (R.string.eng),
                       getResources ().getString (R.string.arab)};
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder (getContext());
                myAlertDialog.setTitle (R.string.lang_message);
                myAlertDialog.setItems (languages,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which) {
                        switch (which){
                            case (0):{
                                sharedPreferenceHelper.setLanguage ("en");
                                break;
                            }
                            case (1):{
                                sharedPreferenceHelper.setLanguage ("ar");
                                break;
                            }}
                        // After either choice HomeActivity starts in a fresh task and the old task
                        // is cleared, so every screen is rebuilt after the new language is saved.
                        Intent intent = new Intent (getActivity (), HomeActivity.class);
                        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      startActivity (intent);}});
                // A null listener means Cancel only closes the dialog and saves nothing.
                myAlertDialog.setNegativeButton (R.string.cancel, null);
                myAlertDialog.show ();
            }});
    }
    // Setting up recycler view with its adapter to show purchases local or remote
    private void setupPurchase(){
        // A new list is made on each view creation. The adapter keeps this same reference, so
        // later additions reach it.
        purchasesDatumList = new ArrayList<> ();
        purchasesAdapter = new PurchasesAdapter ((getActivity ()),purchasesDatumList);
        mRecyclerView.setLayoutManager (new LinearLayoutManager (getContext()));
        mRecyclerView.setHasFixedSize (true);
        mRecyclerView.setItemAnimator (new DefaultItemAnimator ());
        mRecyclerView.setAdapter (purchasesAdapter);

    }
    // Getting account balance
    private void getAccountTransactionBalance() {
        // Does nothing unless an account id is stored and isLogin is true, the same test as
        // onViewCreated.
        if (this.accountId!=null&&GeneralHelper.isLogin (getContext())) {
            ApiInterface apiInterface = ApiClient.getClient ().create (ApiInterface.class);
            // The account id is passed as both arguments of getAccountDetail.
            Call<AccountDatum> balanceCall = apiInterface.getAccountDetail (accountId
                    , accountId);
            balanceCall.enqueue (new Callback<AccountDatum> () {
                @Override
                public void onResponse(Call<AccountDatum> call, Response<AccountDatum> response) {
                    // Success
                    if (response.isSuccessful ()) {
                        // Setting balance
                        if (mTotalBalance !=null){
                            // The view fields become null once bindings are cleared, so the
                            // balance is shown and cached only while the view exists.
                            mTotalBalance.setText (response.body ().accountBalance);
                            sharedPreferenceHelper.setAccountBalance (response.body ().accountBalance);
                        }
                    } else if (response.code () == 507) {
                        // Only 507 shows a toast. Other error codes are silent and keep the cached
                        // balance on screen.
                        // A fragment that has left its activity has no context for a toast.
                        if (getActivity () != null) Toast.makeText (getActivity (), R.string.server_err, Toast.LENGTH_SHORT).show ();
                    }
                }
                @Override
                public void onFailure(Call<AccountDatum> call, Throwable t) {
                    if (getActivity () != null) Toast.makeText (getActivity (), R.string.host_err, Toast.LENGTH_SHORT).show ();
                }});}}


    private void getPurchases(){
        // Cancels any earlier request and empties both lists. The list stays hidden behind the
        // loader until a response arrives.
        clear ();
        if (mRecyclerView!=null){mRecyclerView.setVisibility (View.GONE);}
        if (mLoader!=null) {mLoader.setVisibility (View.VISIBLE);}
        ApiInterface apiInterface = ApiClient.getClient().create (ApiInterface.class);
        if (accountId!=null&&GeneralHelper.isLogin (getContext())) {
            Call<Purchases> call = apiInterface.getPurchases (accountId);
            // Stored so that the next clear can cancel this request.
            purchasesCall = call;
            call.enqueue (new Callback<Purchases> () {
                @Override
                public void onResponse(Call<Purchases> call, Response<Purchases> response) {
                    mLoader.setVisibility (View.GONE);
                    mRecyclerView.setVisibility (View.VISIBLE);
                    // On successful load
                    if (response.isSuccessful ()) {
                        // The server list is appended to both the on-screen list and the cache
                        // list, and clear emptied both at the start.
                        purchasesDatumList.addAll (response.body ().data);
                        offlineData.purchases.addAll (response.body ().data);
                        // Checks if purchases are empty
                        if (purchasesDatumList.isEmpty ()) {
                            mLoader.setVisibility (View.GONE);
                            mRecyclerView.setVisibility (View.GONE);
                            // Showing the empty view instead.
                            mSeeAll.setVisibility (View.GONE);
                            if (mEmptyView != null) {
                                mEmptyView.setVisibility (View.VISIBLE);
                            }
                        }else {
                            // Prepare view "showing all data with its views"
                            mLoader.setVisibility (View.GONE);
                            mEmptyView.setVisibility (View.GONE);
                            mSeeAll.setVisibility (View.VISIBLE);
                            mRecyclerView.setVisibility (View.VISIBLE);
                            // Cache for offline use
                            sharedPreferenceHelper.setOfflineData (offlineData);
                        }
                        purchasesAdapter.notifyDataSetChanged ();
                    }  else if (response.code () == 507) {
                        // Show the server error in the empty view
                        mRecyclerView.setVisibility (View.GONE);
                        mLoader.setVisibility (View.GONE);
                        if (mEmptyView !=null){
                            mEmptyView.setVisibility (View.VISIBLE);
                            mEmptyView.setText (R.string.server_err);
                        }
                    }else {
                        // Show the server error in the empty view
                        mRecyclerView.setVisibility (View.GONE);
                        mLoader.setVisibility (View.GONE);
                        if (mEmptyView!=null) {
                            mEmptyView.setVisibility (View.VISIBLE);
                            mEmptyView.setText (R.string.server_err);
                        }}
                    // Checking if empty
                    checkEmptyContent();
                }
                @Override
                public void onFailure(Call<Purchases> call, Throwable t) {
                    // Calls cancelled by clear end here and leave the views alone, so a newer
                    // request's loader is not hidden.
                    if (call.isCanceled ()) return;
                    // Show the host error in the empty view
                    mRecyclerView.setVisibility (View.GONE);
                    mLoader.setVisibility (View.GONE);
                    if (mEmptyView !=null){
                        mEmptyView.setVisibility (View.VISIBLE);
                        mEmptyView.setText (R.string.host_err);
                    }}});}}
    /**
     * Decides only by the adapter's item count. With 0 items the list and "see all" are hidden and
     * the empty view is shown; with 1 or more it is the reverse.
     */
    private void checkEmptyContent() {
        // is there is data, show recycler view instead of an empty view
        if (purchasesAdapter !=null&& purchasesAdapter.getItemCount () > 0) {
            mEmptyView.setVisibility (View.GONE); // Hide.
            mSeeAll.setVisibility (View.VISIBLE);
            mRecyclerView.setVisibility (View.VISIBLE);} // Show.
        else{ // otherwise hide recycler view and load an empty view
            mRecyclerView.setVisibility (View.GONE);// hide
            mSeeAll.setVisibility (View.GONE);
            mEmptyView.setVisibility (View.VISIBLE);} // show
    }
    // Clear data
    private void clear(){
        // A request still on its way is cancelled, so that only the next one fills the list. This
        // clears only the in-memory copies. The stored string stays until the next setOfflineData
        // call.
        if (purchasesCall != null) purchasesCall.cancel ();
        purchasesDatumList.clear ();
        // The cache object or its purchases list may be null, so it is only cleared when both
        // exist.
        if (offlineData!=null&&offlineData.purchases!=null) {
            offlineData.purchases.clear ();}
    }
    // If users isn't connected to the internet
    private void offlineModeSetup(){
        // Getting data cached in the shared preferences
        String offlineDataString = sharedPreferenceHelper.getOfflineDataAsString ();
        // Parses the stored JSON afresh into a local object instead of the field, whose purchases
        // list clear has just emptied. A null result or a null purchases list leaves the list
        // empty, and the empty view is shown.
        OfflineData offlineData = new Gson ().fromJson (offlineDataString, OfflineData.class);
        // Setting up purchases data
        if (offlineData != null && offlineData.purchases != null) purchasesDatumList.addAll (offlineData.purchases);
        purchasesAdapter.notifyDataSetChanged ();
        checkEmptyContent(); // Check if empty and handle appropriately
    }
}
