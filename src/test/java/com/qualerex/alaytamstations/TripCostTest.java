package com.qualerex.alaytamstations;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.qualerex.alaytamstations.activity.TripCostActivity;
import com.qualerex.alaytamstations.customElements.WorkaroundMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip cost of a route between two points tapped on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TripCostTest {

    /**
     * Tap points for the start and the end of the trip. ZAHLE is tapped again to start a new trip.
     */
    private static final LatLng HAMRA = new LatLng(33.8966, 35.4823);
    private static final LatLng ZAHLE = new LatLng(33.8497, 35.9042);

    private TripCostActivity activity;
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        activity = Robolectric.buildActivity(TripCostActivity.class).setup().get();
        WorkaroundMapFragment fragment = (WorkaroundMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.trip_map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        // Idling lets the map callback run, so map is set before any test uses it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoTapsDrawTheRouteAndItsCostFollowsFromConsumptionAndPrice() throws Exception {
        map.clickMap(HAMRA);
        map.clickMap(ZAHLE);
        // Addresses and the route arrive from the server, so the test waits until a polyline
        // exists.
        TestEnvironment.idleUntil(() -> !map.getPolylines().isEmpty());

        assertEquals(2, map.getMarkers().size());
        assertEquals("From: Near Hamra Street, Beirut", text(R.id.start_address));
        assertEquals("To: Near Brazil Street, Zahle", text(R.id.end_address));
        String distance = text(R.id.distance);
        // "Distance: 39.2 km" becomes 39.2 once the prefix and the unit are stripped.
        double km = Double.parseDouble(distance.replace("Distance: ", "").replace(" km", ""));
        // about 39 km by the great circle between the two stations
        assertEquals(39, km, 1);

        type(R.id.consumption_input, "10");
        type(R.id.price_input, "1000");
        activity.findViewById(R.id.calculate_button).performClick();
        // The cost is km / consumption × price, rounded. For example, 39.0 km at 10 and 1000 gives
        // 3900, shown as "3,900" through %,d grouping.
        assertEquals(String.format("Trip cost: %,d", Math.round(km / 10 * 1000)), text(R.id.cost));

        // A third tap starts a new trip from that point.
        map.clickMap(ZAHLE);
        // Only the new start marker remains. The route, distance and cost are all cleared.
        assertEquals(1, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());
        assertEquals("", text(R.id.distance));
        assertEquals("", text(R.id.cost));
    }

    @Test
    public void costNeedsBothFieldsAndARoute() {
        activity.findViewById(R.id.calculate_button).performClick();
        // With both fields empty, each field gets its own error in one click.
        assertEquals("This field is required", error(R.id.consumption_input));
        assertEquals("This field is required", error(R.id.price_input));

        type(R.id.consumption_input, "0");
        type(R.id.price_input, "1000");
        activity.findViewById(R.id.calculate_button).performClick();
        // A consumption of 0 is rejected, because the cost divides by it.
        assertEquals("Must be more than zero", error(R.id.consumption_input));

        type(R.id.consumption_input, "10");
        activity.findViewById(R.id.calculate_button).performClick();
        // Valid fields clear the earlier error. Without a route, the click shows a toast and no
        // cost.
        assertNull(error(R.id.consumption_input));
        assertEquals("Set the start and the end on the map first", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.cost));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // getError is null when the field has no error, and the test keeps that null.
        return error == null ? null : error.toString();
    }
}
