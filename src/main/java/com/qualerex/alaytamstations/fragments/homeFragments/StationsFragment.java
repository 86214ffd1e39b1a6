package com.qualerex.alaytamstations.fragments.homeFragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.dialogs.CustomBottomSheetFragment;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.branch.BranchService;
import com.qualerex.alaytamstations.model.branch.NearestStation;
import com.qualerex.alaytamstations.model.branch.StoreBranches;
import com.qualerex.alaytamstations.model.branch.StoreBranchesDatum;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Map tab listing stations as markers. Tapping a marker opens a bottom sheet with that branch; the
 * menu offers the nearest station and a jump to one of three areas.
 */
public class StationsFragment extends Fragment implements
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback {

    // map view
    @BindView(R.id.map_loader)
    LinearLayout loader;
    @BindView(R.id.map_empty_view)
    TextView emptyView;
    @BindView(R.id.map_view)
    View mapView;
    boolean permissionResult;
    boolean checkGPS;
    /**
     * Set when the nearest station was asked for before the location permission was granted.
     */
    private boolean nearestPending;

    private String name, branchImage, address, openingTime, closingTime, lat, lng, is24;
    private ArrayList<BranchService> services;
    private GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    private LatLng latLng;
    private ArrayList<StoreBranches> storeBranchesList;
    private Call<StoreBranches> branchesCall;

    public StationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as permissionResult and
        // storeBranchesList keep their values when the view is rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs once the map is ready.
        supportMapFragment.getMapAsync(this);
        // map
        permissionResult = false;
        checkGPS = false;


    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // if Google Map is available, add marker on stations location
        if (mMap != null) {
            // onMapReady can run more than once. Clearing first keeps old markers from piling up,
            // and getBranches then rebuilds the list so marker tags match list indexes.
            mMap.clear();
            mMap.setOnMarkerClickListener(this);
            if (GeneralHelper.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                getBranches();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.err_conx), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * On Map Ready, request the stations stored on the server
     */
    private void getBranches() {
        // The list is rebuilt from scratch on every fetch, in step with the markers just cleared. A
        // fetch still on its way is cancelled, so that its branches are not added a second time.
        if (branchesCall != null) branchesCall.cancel();
        storeBranchesList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        branchesCall = apiInterface.getBranches();
        branchesCall.enqueue(new Callback<StoreBranches>() {
            @Override
            public void onResponse(Call<StoreBranches> call, Response<StoreBranches> response) {

                if (response.isSuccessful()) {
                    StoreBranches storeBranches = response.body();

                    for (int i = 0; i < storeBranches.data.size(); i++) {
                        // Coordinates arrive as strings. A branch whose value is null or
                        // non-numeric gets no marker; the branches after it still do.
                        try {
                            latLng = new LatLng(Double.parseDouble(storeBranches.data.get(i).branchLat),
                                    Double.parseDouble(storeBranches.data.get(i).branchLng));
                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_station_location)));
                            // The tag is the branch's position in storeBranches.data; onMarkerClick
                            // reads it back to find the branch.
                            marker.setTag(i);
                        } catch (NullPointerException | NumberFormatException e) {
                            // no position, no marker
                        }
                        // The whole response is added once per branch. Entry i is therefore the
                        // same object, and storeBranchesList.get(i).data.get(i) is branch i;
                        // onMarkerClick and getNearestStation both rely on this.
                        storeBranchesList.add(storeBranches);


                    }

                    // After loading, the camera goes to the same target and zoom as the first area
                    // in openDialog, not to the markers themselves.
                    latLng = new LatLng(33.8938, 35.5018);
                    animateCameraToMarkers(12);


                }
            }

            @Override
            public void onFailure(Call<StoreBranches> call, Throwable t) {
                if (call.isCanceled()) return;
                t.printStackTrace();
                // A fragment that has left its activity has no resources for a toast.
                if (getContext() != null)
                    Toast.makeText(getActivity(), getResources().getString(R.string.err_conx), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * To Zoom in lat,lng The method animates the camera to the markers in the map
     *
     * @param zoom is number that represent how near the user want to zoom in
     */
    private void animateCameraToMarkers(float zoom) {

        // Bearing 0 keeps north up, and a 30 degree tilt gives a slight perspective. The target is
        // whatever latLng holds at call time.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(zoom)
                .bearing(0)
                .tilt(30)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


    }

    /**
     * This is driven by the pager hosting the tab and can arrive before the map exists. It only
     * turns on the location layer if permission was already granted; it never asks for it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            attemptEnableMyLocation(permissionResult);

        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Every marker added in getBranches carries an Integer tag, so the unboxing cast holds for
        // them.
        int index = (int) marker.getTag();

        marker.setTag(index);
        latLng = marker.getPosition();

        StoreBranches storeBranches = storeBranchesList.get(index);
        StoreBranchesDatum storeBranchesDatum = storeBranches.data.get(index);
        Timber.e("   %s", storeBranchesDatum.toString());
        name = storeBranchesDatum.branchName;
        branchImage = storeBranchesDatum.branchImagePath;
        address = storeBranchesDatum.branchAddress;
        openingTime = storeBranchesDatum.branchOpeningTime;
        closingTime = storeBranchesDatum.branchClosingTime;
        services = storeBranchesDatum.branchServices;
        lat = storeBranchesDatum.branchLat;
        lng = storeBranchesDatum.branchLng;
        is24 = storeBranchesDatum.is24;


        Timber.e(" service list from map %s", services);

        // Posting lets the click callback return before the bottom sheet is shown.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showBottomSheet(name, address, openingTime,
                        closingTime, branchImage, services, lat,
                        lng, is24);

            }
        });

        // Returning false keeps the map's default behaviour: it centres on the marker and shows
        // its info window.
        return false;
    }

    /**
     * To start the bottom sheet fragment and put the arguments to show them on the dialog
     */
    private void showBottomSheet(String name, String address,
                                 String openingTime, String closingTime,
                                 String branchImage, ArrayList<BranchService> branchServices, String lat, String lng, String is24) {
        // This is null when the fragment is not attached; the sheet is then silently skipped.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            CustomBottomSheetFragment bottomSheetFragment = CustomBottomSheetFragment.newInstance(name,
                    address, openingTime,
                    closingTime, branchImage, branchServices, lat, lng, is24
            );
            bottomSheetFragment.show(fragmentManager, "frag_bottom_sheet");
        }

    }

    /**
     * Enables the My Location layer if the location permissions have been granted.
     */
    @SuppressLint("MissingPermission")
    private void attemptEnableMyLocation(boolean permissionResult) {

        // SuppressLint applies because the permission check is this flag rather than a direct
        // check.
        if (permissionResult) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(permissionResult);
                mMap.setOnMyLocationButtonClickListener(this);
                // Hides the map toolbar shown for a selected marker.
                mMap.getUiSettings().setMapToolbarEnabled(false);
            }
        }


    }

    /**
     * Requests the location permissions and enables the My Location layer once they are granted;
     * on permanent denial offers a shortcut to the app settings
     */
    private void checkGPSUserPermission() {

        Dexter.withActivity(getActivity())
                .withPermissions(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        // The grant and permanent-denial checks are independent. A grant enables
                        // the location layer on the map as it is, so a nearest-station answer is
                        // not raced by the branches being fetched again. A grant that comes after
                        // the nearest station was asked for asks for it again, now permitted.
                        if (report.areAllPermissionsGranted()) {
                            permissionResult = true;
                            attemptEnableMyLocation(permissionResult);
                            if (nearestPending) {
                                nearestPending = false;
                                getNearestStation();
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            permissionResult = false;

                            // The snackbar stays until dismissed, and its action opens this app's
                            // settings page where location can be allowed by hand.
                            Snackbar mSnackbar = Snackbar.make(mapView, R.string.map_permission_denied, Snackbar.LENGTH_INDEFINITE);
                            mSnackbar.setAction(R.string.settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(),null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                            mSnackbar.show();
                        }


                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown; the request goes straight on to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Checks the GPS status; returning false lets the map move the camera to the user's location
     */
    @Override
    public boolean onMyLocationButtonClick() {

        statusCheck();
        // Returning false lets the map move the camera to the user's location after the GPS check.
        return false;

    }

    /**
     * Requests the nearest station for the last known network location
     * and moves the camera to it
     */
    @SuppressLint("MissingPermission")
    private void getNearestStation() {
        // The permission request reports back through its listener. This branch reads
        // permissionResult as it stands when the call returns; if it is not granted yet, the
        // listener asks again once it is.
        checkGPSUserPermission();
        nearestPending = !permissionResult;
        if (permissionResult) {
            // This only prompts when GPS is off; the nearest-station request below is made either
            // way.
            statusCheck();
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            LocationManager locationManager = (LocationManager) Objects.requireNonNull(getContext()).getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // The network provider's cached fix is used. With no cached fix this is null and
                // nothing happens, with no message shown.
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lastKnownLocation != null) {
                     apiInterface.getNearestStation(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude())
                            .enqueue(new Callback<NearestStation>() {
                                @Override
                                public void onResponse(Call<NearestStation> call, Response<NearestStation> response) {
                                    Timber.e("   %s", response.raw().request().url());
                                    if (response.isSuccessful()) {
                                        if (response.body().data != null) {
                                            String nearestId = response.body().data.id;

                                            // Entry i and data index i walk the branches in order
                                            // (see getBranches). The camera moves only if the
                                            // returned id matches a loaded branch, and it uses the
                                            // coordinates from this response.
                                            for (int i = 0; i < storeBranchesList.size(); i++) {
                                                if(nearestId.equals(storeBranchesList.get(i).data.get(i).branchId)) {
                                                    latLng = new LatLng(response.body().data.latitude,
                                                            response.body().data.longitude);
                                                    animateCameraToMarkers(14);
                                                }
                                            }

                                        }

                                    } else if (response.code() == 401) {
                                        // Only 401 and 508 get a message; any other unsuccessful
                                        // code is silent.
                                        if (getContext() != null) Toast.makeText(getContext(), R.string.host_err, Toast.LENGTH_SHORT).show();
                                    } else if (response.code() == 508) {
                                        if (getContext() != null) Toast.makeText(getContext(), R.string.server_err, Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onFailure(Call<NearestStation> call, Throwable t) {
                                    if (getContext() != null) Toast.makeText(getContext(), R.string.err_conx, Toast.LENGTH_SHORT).show();
                                }
                            });
                }

            }
        }

    }

    /**
     * Menu options
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both menu resources are inflated into the same menu, so the nearest and filter items
        // appear together.
        inflater.inflate(R.menu.nearest_menu, menu);
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                openDialog();
                return true;
            case R.id.nearest:
                getNearestStation();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * On click of menu filter option, a dialog will open which include three clickable areas Beirut, South, Bekaa
     */
    private void openDialog() {

        String[] areas = {getResources().getString(R.string.beirut),
                getResources().getString(R.string.south),
                getResources().getString(R.string.bekaa)};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog);
        builder.setItems(areas, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The index follows the order of areas above: 0, 1 and 2 map to the three strings.
                // The first area zooms to 12, the others to 10.
                switch (item) {
                    case 0:
                        latLng = new LatLng(33.8938, 35.5018);
                        animateCameraToMarkers(12);
                        break;
                    case 1:
                        latLng = new LatLng(33.5571, 35.3729);
                        animateCameraToMarkers(10);
                        break;
                    case 2:
                        latLng = new LatLng(33.8463, 35.9019);
                        animateCameraToMarkers(10);
                        break;
                }
            }
        });
        // Add the buttons
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * To check if the GPS enabled or not
     */
    public void statusCheck() {
        final LocationManager locationManager = (LocationManager) Objects.requireNonNull(getContext())
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, although getNearestStation reads the network
        // provider's location.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            buildAlertMessageNoGps();

        } else {
            checkGPS = true;
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so the dialog is dismissed through Yes or No and checkGPS is always set.
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        // Set as soon as the settings screen opens, whether or not the user
                        // actually enables GPS there.
                        checkGPS = true;
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        checkGPS = false;
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
