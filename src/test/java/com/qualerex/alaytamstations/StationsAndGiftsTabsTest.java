package com.qualerex.alaytamstations;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.karumi.dexter.DexterActivity;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.fragments.homeFragments.StationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stations tab (markers, a branch's sheet, area filter, nearest station) and the gifts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsAndGiftsTabsTest {

    private HomeActivity activity;
    /**
     * Set only inside openStations' map callback; it stays null in tests that never open the
     * stations tab.
     */
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void branchMarkerOpensItsSheetWhoseButtonStartsNavigation() throws Exception {
        openStations();
        assertEquals(4, map.getMarkers().size());
        assertCamera(33.8938, 35.5018, 12);

        map.clickMarker(map.getMarkers().get(1));
        // The sheet is a dialog fragment whose transaction commits on the main looper, so it is
        // only found by tag after idling.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_bottom_sheet");
        // getRootView from a known child reaches the whole sheet, so the other fields can be
        // looked up from one root.
        View content = sheet.getDialog().findViewById(R.id.station_name).getRootView();
        assertEquals("Achrafieh Station", text(content, R.id.station_name));
        assertEquals("Charles Malek Avenue, Beirut", text(content, R.id.station_address));
        // The opening-hour view carries the trailing "until ", so the two views read together as
        // "06:00 until 22:00".
        assertEquals("06:00 until ", text(content, R.id.opening_hour));
        assertEquals("22:00", text(content, R.id.closing_hour));
        // Car wash has a points price and Oil change none: a row moved from one to the other drops the price.
        RecyclerView services = content.findViewById(R.id.services_list);
        assertEquals("[Car wash | 150 points, Oil change | ]", LogbookTest.rows(services, R.id.service_name, R.id.service_cost).toString());
        RecyclerView.ViewHolder row = services.findViewHolderForAdapterPosition(0);
        // Binding the existing holder to another position imitates RecyclerView reusing a row
        // without any scrolling.
        services.getAdapter().bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.service_cost));

        content.findViewById(R.id.google_map).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The navigation target 33.8886,35.5208 differs from the camera's centre, and the intent
        // is pinned to the Google Maps package.
        assertEquals("google.navigation:q=33.8886,35.5208", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void areaFilterMovesTheCameraToTheAreaPicked() throws Exception {
        openStations();
        menu(R.id.filter);
        // Index 2 is the third entry of the area list. Picking it moves the camera to 33.8463,
        // 35.9019 and zooms out to 10.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertCamera(33.8463, 35.9019, 10);
    }

    @Test
    public void nearestStationMovesTheCameraThereAndAsksForGpsWhenItIsOff() throws Exception {
        openStations();
        grantLocation();
        // The faked position is 33.56, 35.37 with GPS on. The nearest branch found from it is
        // 33.5630, 35.3689.
        LocationManager locationManager = inSaida();

        menu(R.id.nearest);
        // The move can happen after a callback, so the test waits for zoom 14 instead of asserting
        // straight away.
        TestEnvironment.idleUntil(() -> map.getCameraPosition().zoom == 14);
        assertCamera(33.5630, 35.3689, 14);
        // While GPS is on, no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With GPS off, the same menu item asks to enable it instead of moving the camera.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        menu(R.id.nearest);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void nearestStationAskedForBeforeThePermissionIsGrantedIsFoundOnceItIs() throws Exception {
        openStations();
        inSaida();
        menu(R.id.nearest);
        // Without the permission, the request goes through DexterActivity. Its intent is taken
        // from the activity's shadow and not shown to a user.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());

        // The user allows location in the system's prompt.
        grantLocation();
        // Permissions are granted before DexterActivity runs, so it finds them allowed and the
        // waiting nearest-station request goes on to move the camera.
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        TestEnvironment.idleUntil(() -> map.getCameraPosition().zoom == 14);
        assertCamera(33.5630, 35.3689, 14);
    }

    @Test
    public void failuresThatComeAfterTheTabsLeftTheirScreenAreDropped() throws Exception {
        // A signed-in account makes the account tab send its balance and purchases requests too.
        TestEnvironment.signInAsAccountOne();
        // Every request now fails on a closed loopback port, and each failure callback waits in
        // TestEnvironment's queue.
        TestEnvironment.holdAnswers(TestEnvironment.refusingApi());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        // Visiting each tab in turn makes each one send its requests while the activity is alive.
        for (int tab : new int[]{R.id.stations, R.id.gifts, R.id.account}) {
            navigation.setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The activity is destroyed before any failure is handed back to the app.
        controller.pause().stop().destroy();
        // home (3), prices, branches, gifts, and the account's balance and purchases
        TestEnvironment.releaseAnswers(8);
        // No toast means every late failure was ignored once its screen had gone.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void giftsTabShowsTheServersGifts() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.gifts);
        final RecyclerView gifts = activity.findViewById(R.id.gifts_recycler);
        TestEnvironment.idleUntil(() -> gifts.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.gifts_empty).getVisibility());
        assertEquals("[Travel mug, Car air freshener, Sun shade]",
                LogbookTest.rows(gifts, R.id.gift_item_name).toString());
        // The travel mug has an image and the car air freshener none.
        TestEnvironment.assertRecycledRowShowsPlaceholder(gifts, 0, 1, R.id.gift_item_image);
    }

    /**
     * Selects the stations tab and waits for its branches' markers.
     */
    private void openStations() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.stations);
        // Idling first lets the tab's fragment attach, so getFragments already contains
        // StationsFragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StationsFragment) {
                ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map))
                        .getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                map = googleMap;
                            }
                        });
            }
        }
        // zoom > 0 shows that the fragment has already applied its first camera move, not just
        // created the map.
        TestEnvironment.idleUntil(() -> map != null && map.getMarkers().size() == 4 && map.getCameraPosition().zoom > 0);
    }

    private static void grantLocation() {
        // Both coarse and fine location are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The last known position is in Saida, and GPS is on.
     */
    private LocationManager inSaida() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location saida = new Location(LocationManager.NETWORK_PROVIDER);
        saida.setLatitude(33.56);
        saida.setLongitude(35.37);
        // The position is set on the network provider. Only GPS is switched on, and the test turns
        // it off later.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, saida);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locationManager;
    }

    private void menu(int id) {
        // A RoboMenuItem carrying only the id goes through the same path as a tap on the options
        // menu. Idling then runs whatever the item posted.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCamera(double lat, double lng, float zoom) {
        CameraPosition camera = map.getCameraPosition();
        // A delta of 0 demands exact equality, so 33.8938 must come back as exactly that double.
        assertEquals(lat, camera.target.latitude, 0);
        assertEquals(lng, camera.target.longitude, 0);
        assertEquals(zoom, camera.zoom, 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
