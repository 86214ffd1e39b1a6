/*
 * Builds the home screen: a looping banner pager, a horizontal services list and a vertical news
 * list, plus tiles that open other screens or switch the bottom navigation tab. onViewCreated
 * wires the views and adapters, then clear() empties every list and either starts three network
 * requests or, with no connection, refills the lists from a JSON copy kept in shared preferences.
 * Each successful, non-empty response appends to both the on-screen list and the in-memory
 * offlineData snapshot and then saves that whole snapshot, so the stored copy holds whichever
 * sections have arrived so far. A pull to refresh repeats the same clear-then-load path.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.activity.FeedbackActivity;
import com.qualerex.alaytamstations.activity.FuelConActivity;
import com.qualerex.alaytamstations.activity.OilActivity;
import com.qualerex.alaytamstations.activity.ShowActivity;
import com.qualerex.alaytamstations.activity.TripCostActivity;
import com.qualerex.alaytamstations.activity.WebViewActivity;
import com.qualerex.alaytamstations.adapters.CircularViewPagerHandler;
import com.qualerex.alaytamstations.adapters.HomeAdapter;
import com.qualerex.alaytamstations.adapters.HomeViewPager;
import com.qualerex.alaytamstations.adapters.NewsAdapter;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.interfaces.ItemClickListener;
import com.qualerex.alaytamstations.model.OfflineData;
import com.qualerex.alaytamstations.model.banner.Banner;
import com.qualerex.alaytamstations.model.banner.BannerDatum;
import com.qualerex.alaytamstations.model.home.Home;
import com.qualerex.alaytamstations.model.home.HomeDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the refresh listener so that a swipe gesture on swipeRefreshLayout calls onRefresh.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.home_loader)
    LinearLayout mLoader;
    @BindView(R.id.home_empty_view)
    TextView mEmptyView;
    @BindView(R.id.pager_loader)
    LinearLayout mPagerLoader;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.home_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.tax)
    LinearLayout tax;
    @BindView(R.id.oil_change)
    LinearLayout oilChange;
    @BindView(R.id.fuel_cosumption)
    LinearLayout fuelConsumption;
    @BindView(R.id.trip_cost)
    LinearLayout tripCost;
    @BindView(R.id.speed)
    LinearLayout speed;
    @BindView(R.id.price_container)
    TextView prices;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;
    @BindView(R.id.news_loader)
    LinearLayout mNewsLoader;
    @BindView(R.id.news_empty_view)
    TextView mNewsEmpty;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private HomeViewPager homeViewPagerAdapter;
    /**
     * Static, so it outlives this instance; it starts empty and this class sets it only in the two
     * item click handlers, to "service" or "news", just before ShowActivity starts.
     */
    public static String CURRENT_TAG = "";
    /**
     * Backing list handed to the banner adapter; it is only cleared or appended to, never swapped,
     * so the adapter keeps seeing the same object until the view is created again.
     */
    private List<BannerDatum> imageList;

    private HomeAdapter homeAdapter;
    /**
     * Backing list of the services adapter; the adapter holds this same object, so changes must be
     * followed by a notify call to show.
     */
    private List<HomeDatum> serviceList;

    private NewsAdapter newsAdapter;
    /**
     * Backing list of the news adapter, handled the same way as serviceList.
     */
    private List<HomeDatum> newsList;

    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * In-memory snapshot read from preferences in onViewCreated; the network callbacks append to
     * its lists and write it back whole.
     */
    private OfflineData offlineData;
    /**
     * The requests of the latest load; clear() cancels them before the next load asks again.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields, such as calls and offlineData, across configuration
        // changes; the view is still rebuilt, so onViewCreated runs again on the same object.
        setRetainInstance(true);
        // Without this, onCreateOptionsMenu is not called and the feedback item does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field from the inflated layout; all view fields used later depend
        // on this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        // Read before any request is sent, because the response callbacks add to this snapshot's
        // lists.
        offlineData = sharedPreferenceHelper.getOfflineData();

        prices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the prices item of the activity's bottom navigation instead of starting
                // an activity.
                BottomNavigationView bottomNavigation = getActivity().findViewById(R.id.navigation);
                bottomNavigation.setSelectedItemId(R.id.prices);
            }
        });

        tax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), WebViewActivity.class);
                i.putExtra("title", getResources().getString(R.string.tax_title));
                i.putExtra("url", AppConstants.ALAYTAM_VEHICLE_TAXES);
                startActivity(i);
            }
        });

        speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), WebViewActivity.class);
                i.putExtra("title", getResources().getString(R.string.speed_tax));
                // The URL is built from stored preferences at click time, so it uses the values
                // saved when the tile is tapped.
                i.putExtra("url", AppConstants.speedTicketURL(sharedPreferenceHelper));
                startActivity(i);
            }
        });

        oilChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), OilActivity.class));
            }
        });

        tripCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TripCostActivity.class));
            }
        });

        fuelConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FuelConActivity.class));
            }
        });

        // The three setups must run before clear(), which calls clear() on the lists they create;
        // calling it first would meet null lists.
        setUpServicesRecycler();

        setUpNewsRecycler();

        setUpBanner();

        // Cancels requests left from an earlier view of this retained instance and empties the
        // snapshot, so the responses that follow replace the cached lists rather than add to them.
        clear();

        // With no network the cached copy fills the lists and nothing is requested.
        if (GeneralHelper.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            getBanners();
            getServices();
            getNews();
        } else {
            offlineModeSetup();
            Toast.makeText(getActivity(), R.string.err_conx, Toast.LENGTH_SHORT).show();
        }

        // The spinner is turned on here and off on the next pass of the view's message queue; it
        // does not wait for the three requests, which show their own loaders.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Parses the stored JSON into a new OfflineData and appends its three lists, a missing one as
     * empty. A null string means nothing was ever cached, and all sections stay empty.
     */
    private void offlineModeSetup() {
        String offlineDataString = sharedPreferenceHelper.getOfflineDataAsString();
        if (offlineDataString != null) {
            Gson gson = new Gson();
            // This local object shadows the offlineData field, which stays as it was read in
            // onViewCreated and is not changed here.
            OfflineData offlineData = gson.fromJson(offlineDataString, OfflineData.class);
            // A stored copy that lacks a list gets an empty one.
            offlineData.newData();
            // Lists are appended, not replaced, so clear() must run first or items would appear
            // twice.
            imageList.addAll(offlineData.banner);
            homeViewPagerAdapter.notifyDataSetChanged();
            serviceList.addAll(offlineData.services);
            homeAdapter.notifyDataSetChanged();
            newsList.addAll(offlineData.news);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the services list and adapter; a tap copies the service name, description and image
     * name of the item into extras for ShowActivity.
     */
    private void setUpServicesRecycler() {
        serviceList = new ArrayList<>();
        homeAdapter = new HomeAdapter(getContext(), serviceList, new ItemClickListener() {
            @Override
            public void itemClick(View view, int position, HomeDatum info) {
                CURRENT_TAG = "service";
                Intent i = new Intent(getContext(), ShowActivity.class);
                i.putExtra("service_name", info.serviceName);
                i.putExtra("service_description", info.serviceDescription);
                i.putExtra("image_name", info.serviceImageName);
                startActivity(i);
            }
        });
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Nested scrolling is off so the outer NestedScrollView handles the vertical scroll while
        // this list scrolls sideways.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * Creates the news list and adapter; a tap passes five fields of the item, including both
     * dates, to ShowActivity.
     */
    private void setUpNewsRecycler() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(), newsList, new ItemClickListener() {
            @Override
            public void itemClick(View view, int position, HomeDatum info) {
                CURRENT_TAG = "news";
                Intent i = new Intent(getContext(), ShowActivity.class);
                i.putExtra("news_published_date_time", info.newsPublishDate);
                i.putExtra("current_date", info.newsCurrentDate);
                i.putExtra("news_title", info.newsTitle);
                i.putExtra("news_body", info.newsBody);
                i.putExtra("news_image_name", info.newsImg);
                startActivity(i);
            }
        });
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is off so the vertical list scrolls with the outer NestedScrollView
        // instead of on its own.
        newsRecycler.setNestedScrollingEnabled(false);
        newsRecycler.setLayoutManager(verticalLayoutManager);
        newsRecycler.setHasFixedSize(true);
        newsRecycler.setItemAnimator(new DefaultItemAnimator());
        newsRecycler.setAdapter(newsAdapter);
    }

    /**
     * The adapter is set before the indicator is attached, since the indicator reads the pager's
     * adapter when linked.
     */
    private void setUpBanner() {
        imageList = new ArrayList<>();
        homeViewPagerAdapter = new HomeViewPager(Objects.requireNonNull(getContext()), imageList);
        pager.setAdapter(homeViewPagerAdapter);
        pager.addOnPageChangeListener(new CircularViewPagerHandler(pager));
        pageIndicator.setViewPager(pager);
    }

    /**
     * Hides the pager behind its loader, sends the request and records it in calls so a later
     * clear() can cancel it.
     */
    private void getBanners() {
        pager.setVisibility(View.GONE);
        mPagerLoader.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Banner> request = apiService.getBanners();
        calls.add(request);
        request.enqueue(new Callback<Banner>() {
            @Override
            public void onResponse(Call<Banner> call, Response<Banner> response) {
                pager.setVisibility(View.VISIBLE);
                mPagerLoader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The data goes to the visible list and, when the snapshot has a banner list,
                    // to that list too.
                    imageList.addAll(response.body().getData());
                    if (offlineData.banner != null) {
                        offlineData.banner.addAll(response.body().getData());
                    }
                    // An empty result hides both the pager and its loader, and the snapshot is not
                    // saved.
                    if (imageList.isEmpty()) {
                        pager.setVisibility(View.GONE);
                        mPagerLoader.setVisibility(View.GONE);
                    } else {
                        // Saves the whole snapshot, including any services and news that have
                        // arrived; a later callback saves again with more.
                        sharedPreferenceHelper.setOfflineData(offlineData);
                        pager.setVisibility(View.VISIBLE);
                        mPagerLoader.setVisibility(View.GONE);
                    }
                    homeViewPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Banner> call, Throwable t) {
                // Calls cancelled by clear() land here too; returning early keeps them from hiding
                // the pager that the next load is showing.
                if (call.isCanceled()) return;
                t.printStackTrace();
                pager.setVisibility(View.GONE);
                mPagerLoader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Cancels the requests still on their way, so that only the load that follows fills the lists,
     * then clears both the on-screen lists and the in-memory offline snapshot. The snapshot's lists
     * are null-checked because parsed JSON may omit them.
     */
    private void clear() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        newsList.clear();
        imageList.clear();
        serviceList.clear();

        if (offlineData != null) {
            if (offlineData.news != null) {
                offlineData.news.clear();
            }
            if (offlineData.banner != null) {
                offlineData.banner.clear();
            }
            if (offlineData.services != null) {
                offlineData.services.clear();
            }
        }
    }

    /**
     * Hides the news list behind its loader, sends the request and records it in calls for clear()
     * to cancel.
     */
    private void getNews() {
        newsRecycler.setVisibility(View.GONE);
        mNewsLoader.setVisibility(View.VISIBLE);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<Home> request = service.getHomeNews();
        calls.add(request);
        request.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                mNewsLoader.setVisibility(View.GONE);
                newsRecycler.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    newsList.addAll(response.body().data);
                    offlineData.news.addAll(response.body().data);
                    // An empty result shows the empty view and skips saving, so the stored copy
                    // keeps the news from the last non-empty load.
                    if (newsList.isEmpty()) {
                        mNewsLoader.setVisibility(View.GONE);
                        newsRecycler.setVisibility(View.GONE);
                        mNewsEmpty.setVisibility(View.VISIBLE);
                    } else {
                        sharedPreferenceHelper.setOfflineData(offlineData);
                        mNewsLoader.setVisibility(View.GONE);
                        mNewsEmpty.setVisibility(View.GONE);
                        newsRecycler.setVisibility(View.VISIBLE);
                    }
                    newsAdapter.notifyDataSetChanged();
                } else if (response.code() == 507) {
                    newsRecycler.setVisibility(View.GONE);
                    mNewsLoader.setVisibility(View.GONE);
                    mNewsEmpty.setVisibility(View.VISIBLE);
                    mNewsEmpty.setText(R.string.server_err);
                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                // Cancelled calls return early so a stale request does not cover the next load's
                // list with the host error.
                if (call.isCanceled()) return;
                newsRecycler.setVisibility(View.GONE);
                mNewsLoader.setVisibility(View.GONE);
                mNewsEmpty.setVisibility(View.VISIBLE);
                mNewsEmpty.setText(R.string.host_err);
            }
        });
    }

    /**
     * Same flow as getNews for the services section, except that the adapter is notified only when
     * the list is non-empty.
     */
    private void getServices() {
        recyclerView.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Home> apiRequest = apiInterface.getHomeServices();
        calls.add(apiRequest);
        apiRequest.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                mLoader.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    serviceList.addAll(response.body().data);
                    offlineData.services.addAll(response.body().data);
                    if (serviceList.isEmpty()) {
                        mLoader.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        homeAdapter.notifyDataSetChanged();
                        sharedPreferenceHelper.setOfflineData(offlineData);
                        mLoader.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                } else if (response.code() == 507) {
                    recyclerView.setVisibility(View.GONE);
                    mLoader.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText(R.string.server_err);
                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                if (call.isCanceled()) return;
                recyclerView.setVisibility(View.GONE);
                mLoader.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(R.string.host_err);
            }
        });
    }

    /**
     * isVisible() is false until the view is attached, which keeps the scroll from running before
     * scrollView is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            // Posted so the scroll runs after pending layout, once the content has its size.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.feedback_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the feedback item is handled here; other items go to the default handling.
        switch (item.getItemId()) {
            case R.id.feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        clear();
        if (GeneralHelper.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            getBanners();
            getServices();
            getNews();
        } else {
            offlineModeSetup();
            Toast.makeText(getActivity(), R.string.err_conx, Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
