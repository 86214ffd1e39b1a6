/*
 * Turns two map taps into a driving route and a trip cost. Taps set the origin and then the
 * destination, and the second tap sends a directions request through OkHttp. Its callback runs off
 * the main thread and hands the parsed DirectionObject to showRoute. showRoute switches to the UI
 * thread to draw the route and store its length in distanceKm. The Calculate button then combines
 * the typed consumption and price with that length.
 */
package com.qualerex.alaytamstations.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.maps.android.PolyUtil;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.WorkaroundMapFragment;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.trip.DirectionObject;
import com.qualerex.alaytamstations.model.trip.LegsObject;
import com.qualerex.alaytamstations.model.trip.StepsObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Trip cost: two taps on the map set the start and the end, the driving route between them is
 * drawn, and its cost follows from the consumption and the price per tanke typed in.
 */
public class TripCostActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.trip_scroll)
    ScrollView scrollView;

    @BindView(R.id.start_address)
    TextView mStart;

    @BindView(R.id.end_address)
    TextView mEnd;

    @BindView(R.id.distance)
    TextView mDistance;

    @BindView(R.id.consumption_input)
    EditText mConsumption;

    @BindView(R.id.price_input)
    EditText mPrice;

    @BindView(R.id.calculate_button)
    Button mCalculate;

    @BindView(R.id.cost)
    TextView mCost;

    /**
     * Null until onMapReady. No tap can reach onMapClick before then, because the click listener
     * is registered in onMapReady as well.
     */
    private GoogleMap mMap;
    /**
     * origin is set by the first tap and destination by the second; when both are set, the next
     * tap starts a new trip.
     */
    private LatLng origin;
    private LatLng destination;
    /**
     * The route's length in km; 0 until a route has been found.
     */
    private double distanceKm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_cost);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.trip_map);
        // While a finger is on the map, the scroll view leaves its drags to the map.
        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        mapFragment.getMapAsync(this);

        mCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
    }

    /**
     * The first tap sets the start, the second the end and asks for the route; a third starts a new
     * trip from the tapped point.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Trace: tap A with origin null sets origin to A. Tap B, with origin set and destination
        // null, sets destination to B and fetches the route. Tap C finds destination set, clears
        // the map, the texts and the distance, and makes C the new origin.
        if (origin == null || destination != null) {
            mMap.clear();
            origin = latLng;
            destination = null;
            // Resetting the distance makes calculate() refuse to run until the new route has been
            // found.
            distanceKm = 0;
            mStart.setText("");
            mEnd.setText("");
            mDistance.setText("");
            mCost.setText("");
            mMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.trip_start)));
        } else {
            destination = latLng;
            mMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.trip_end)));
            getRoute();
        }
    }

    private void getRoute() {
        String url = AppConstants.getUrl(String.valueOf(origin.latitude), String.valueOf(origin.longitude),
                String.valueOf(destination.latitude), String.valueOf(destination.longitude));
        Request request = new Request.Builder().url(url).build();

        // OkHttp runs the call on its own thread; the result is shown back on the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e("route request failed: %s", e.getMessage());
                // Passing null tells showRoute the request failed, which leads to the host error
                // toast.
                showRoute(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DirectionObject directionObject = null;
                // An unsuccessful HTTP status or a body that Gson cannot parse both leave
                // directionObject null, so the user sees the same error as on a network failure.
                if (response.isSuccessful()) {
                    try {
                        directionObject = new Gson().fromJson(response.body().string(), DirectionObject.class);
                    } catch (JsonParseException e) {
                        Timber.e("route not readable: %s", e.getMessage());
                    }
                }
                showRoute(directionObject);
            }
        });
    }

    private void showRoute(final DirectionObject directionObject) {
        // The map and the views may only be changed on the main thread, and this method is called
        // from OkHttp's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (directionObject == null) {
                    Toast.makeText(TripCostActivity.this, R.string.host_err, Toast.LENGTH_SHORT).show();
                } else if (!"OK".equals(directionObject.getStatus())) {
                    Toast.makeText(TripCostActivity.this, getString(R.string.trip_no_route, directionObject.getStatus()), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first route's first leg is used; with no waypoints between origin
                    // and destination, that leg covers the whole trip.
                    drawRoute(directionObject.getRoutes().get(0).getLegs().get(0));
                }
            }
        });
    }

    private void drawRoute(LegsObject leg) {
        // Each step carries its own encoded polyline. PolyUtil.decode turns it into points, which
        // are drawn as a separate 10-pixel line in the primary colour.
        for (StepsObject step : leg.getSteps()) {
            mMap.addPolyline(new PolylineOptions()
                    .addAll(PolyUtil.decode(step.getPolyline().getPoints()))
                    .color(getResources().getColor(R.color.colorPrimary))
                    .width(10));
        }
        mStart.setText(getString(R.string.trip_from, leg.getStart_address()));
        mEnd.setText(getString(R.string.trip_to, leg.getEnd_address()));

        // Metric text, such as "12.4 km", "1,204 km" or "850 m".
        String distance = leg.getDistance().getText();
        mDistance.setText(getString(R.string.trip_distance, distance));
        // Every character except digits and dots is dropped: "12.4 km" gives 12.4, "1,204 km"
        // gives 1204 and "850 m" gives 850.
        distanceKm = Double.parseDouble(distance.replaceAll("[^0-9.]", ""));
        // Text that does not end in "km" is taken as metres, so 850 becomes 0.85 km.
        if (!distance.endsWith("km")) {
            distanceKm = distanceKm / 1000;
        }
    }

    /**
     * cost = km / consumption (km per tanke) * price per tanke.
     */
    private void calculate() {
        mConsumption.setError(null);
        mPrice.setError(null);
        String consumption = mConsumption.getText().toString();
        String price = mPrice.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(consumption)) {
            mConsumption.setError(getString(R.string.error_field_required));
            focusView = mConsumption;
            cancel = true;
        } else if (Double.parseDouble(consumption) == 0) {
            mConsumption.setError(getString(R.string.zero));
            focusView = mConsumption;
            cancel = true;
        }

        // Price is checked even after a consumption error, so both fields show their errors at
        // once. Focus then goes to the last failing field, which is the price.
        if (TextUtils.isEmpty(price)) {
            mPrice.setError(getString(R.string.error_field_required));
            focusView = mPrice;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else if (distanceKm == 0) {
            Toast.makeText(this, R.string.trip_pick_points, Toast.LENGTH_SHORT).show();
        } else {
            GeneralHelper.hideKeyboard(this);
            // Example: 120 km at 12 km per unit with a price of 2 gives 120 / 12 * 2 = 20.
            double cost = distanceKm / Double.parseDouble(consumption) * Double.parseDouble(price);
            mCost.setText(getString(R.string.trip_cost_result, GeneralHelper.numberFormatter(String.valueOf(cost))));
        }
    }
}
