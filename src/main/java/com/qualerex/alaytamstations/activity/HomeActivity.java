/*
 * Hosts the main screen: a five-page pager kept in step with a bottom navigation bar in both
 * directions, and a toolbar that holds the card menu item. On creation it applies the saved
 * language, opens the tab named by the launching intent and sends any stored push token to the
 * server. While the activity is resumed, a local broadcast receiver handles two actions: a fresh
 * token is sent to the server the same way, and a push message switches the pager to the tab it
 * names.
 */
package com.qualerex.alaytamstations.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.dialogs.Card;
import com.qualerex.alaytamstations.fragments.homeFragments.AccountFragment;
import com.qualerex.alaytamstations.fragments.homeFragments.FuelPriceFragment;
import com.qualerex.alaytamstations.fragments.homeFragments.GiftFragment;
import com.qualerex.alaytamstations.fragments.homeFragments.HomeFragment;
import com.qualerex.alaytamstations.fragments.homeFragments.StationsFragment;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.Notifications;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The launcher: five tabs (home, prices, stations, gifts, account) in a pager driven by the bottom
 * navigation. Push messages switch the open tab through the "pushNotification" broadcast.
 */
public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    /**
     * Shared by the date forms (oil, fuel and feedback): they read "today" from it and write the
     * picked date into it.
     */
    public static Calendar calendar = Calendar.getInstance();

    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Delivered on the main thread through LocalBroadcastManager, so touching viewPager here is
     * allowed; it only hears broadcasts sent between onResume and onPause.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("registrationComplete".equals(intent.getAction())) {
                // A missing "token" extra yields null, which is passed on unchanged.
                registerToken(intent.getStringExtra("token"));
            } else if ("pushNotification".equals(intent.getAction())) {
                // A missing tab_number falls back to 0, the home tab.
                viewPager.setCurrentItem(intent.getIntExtra("tab_number", 0));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first because both the language check and the token registration below read it.
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        // The language chosen in the account tab must be in place before any view is inflated.
        String language = sharedPreferenceHelper.getLanguage();
        if (language != null) {
            GeneralHelper.switchLang(this, language);
        }

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The fragments' option menus (feedback, nearest, filter) show in this toolbar.
        setSupportActionBar(toolbar);

        // A FragmentPagerAdapter hands setUserVisibleHint and the menu visibility to the tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager has no fragment for that position yet;
                // after recreation the restored fragments are reused and this is skipped. Every
                // position outside 0 to 3 gets the account tab.
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new FuelPriceFragment();
                    case 2:
                        return new StationsFragment();
                    case 3:
                        return new GiftFragment();
                    default:
                        return new AccountFragment();
                }
            }

            @Override
            public int getCount() {
                // Must match the five navigation items, since onPageSelected indexes the menu by
                // page position.
                return 5;
            }
        });

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each item id maps to the pager index of its tab; true lets the bar mark the item
                // selected, while false for any other id leaves the selection unchanged.
                switch (item.getItemId()) {
                    case R.id.home:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.prices:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.stations:
                        viewPager.setCurrentItem(2);
                        return true;
                    case R.id.gifts:
                        viewPager.setCurrentItem(3);
                        return true;
                    case R.id.account:
                        viewPager.setCurrentItem(4);
                        return true;
                }
                return false;
            }
        });

        // Swiping the pager moves the navigation's selection along.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Relies on the menu items being in page order, e.g. swiping to page 3 checks menu
                // item index 3, which must therefore be the gifts item.
                navigation.getMenu().getItem(position).setChecked(true);
            }
        });

        // A tapped notification names the tab to open (4 for a deposit, 1 for fuel prices).
        viewPager.setCurrentItem(getIntent().getIntExtra("tab_number", 0));

        // A token saved earlier is sent again on every creation of this activity, with the account
        // id if one is now logged in.
        String token = sharedPreferenceHelper.getToken();
        if (token != null) {
            registerToken(token);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The same receiver is registered once per action; LocalBroadcastManager keeps each filter
        // as its own entry.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // One unregister call drops the receiver under both filters, so broadcasts sent while
        // paused are lost rather than queued.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.card) {
            new Card(this).show();
            return true;
        }
        // Other items, including any added by the tab fragments, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the push token to the server, with the account id when a user is logged in.
     */
    private void registerToken(String token) {
        Notifications notifications = new Notifications();
        notifications.token = token;
        // Without a valid account the request carries only the token, leaving accountId at its
        // default.
        if (GeneralHelper.validAccount(this)) {
            notifications.accountId = sharedPreferenceHelper.getAccountId();
        }

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call runs in the background and its outcome is only logged; a failed registration is
        // not retried here.
        apiInterface.verifyUserRegId(notifications).enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                Timber.d("token registration: %s", response.code());
            }

            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                Timber.e("token registration failed: %s", t.getMessage());
            }
        });
    }
}
