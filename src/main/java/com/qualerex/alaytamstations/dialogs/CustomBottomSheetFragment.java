/*
 * Shows a station's details in a bottom-sheet dialog: name, address, image, opening hours, a list
 * of services, and a button that starts turn-by-turn navigation to its coordinates. newInstance
 * packs the values into the fragment arguments, and onCreate copies them back into fields.
 * setupDialog then inflates and binds the layout, calls showBranch to fill the views, and attaches
 * a ServiceAdapter over the same service list. Tapping the close view or dragging the sheet fully
 * hidden dismisses the fragment.
 */
package com.qualerex.alaytamstations.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.adapters.ServiceAdapter;
import com.qualerex.alaytamstations.helpers.AppConstants;
import com.qualerex.alaytamstations.helpers.GeneralHelper;
import com.qualerex.alaytamstations.model.branch.BranchService;

import java.util.ArrayList;

import timber.log.Timber;

public class CustomBottomSheetFragment extends BottomSheetDialogFragment {


    @BindView(R.id.close_sheet)
    TextView mCloseSheet;
    @BindView(R.id.station_address)
    TextView mStationAddress;
    @BindView(R.id.station_name)
    TextView mName;
    @BindView(R.id.services_list)
    RecyclerView mList;
    @BindView(R.id.time_tag)
    TextView mTimeTag;
    @BindView(R.id.everyday_tag)
    TextView mEverydayTag;
    @BindView(R.id.opening_hour)
    TextView mOpenTime;
    @BindView(R.id.closing_hour)
    TextView mCloseTime;
    @BindView(R.id.services_tag)
    TextView mServiceTag;
    @BindView(R.id.branch_image)
    ImageView mBranchImage;
    @BindView(R.id.google_map)
    ImageView mGoogleMap;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * Any of these may be null. showBranch checks name, address, the pair of hours and is24 before
     * using them, but lat and lng go into the navigation URI as given.
     */
    private String name, address, openingTime, closingTime, branchImage, lat, lng, is24;
    /**
     * Starts empty, so showBranch and the adapter see an empty list when no arguments were set.
     */
    private ArrayList<BranchService> list = new ArrayList<>();

    public static CustomBottomSheetFragment newInstance(String name, String address,
                                                        String openingTime, String closingTime, String branchImage,
                                                        ArrayList<BranchService> list,
                                                        String lat, String lng, String is24) {
        CustomBottomSheetFragment mDialog = new CustomBottomSheetFragment();
        // The key strings written here must match those onCreate reads back. The framework keeps
        // the arguments bundle, so the values outlive a recreation of the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("branch_name", name);
        bundle.putString("branch_address", address);
        bundle.putString("branch_opening_time", openingTime);
        bundle.putString("branch_closing_time", closingTime);
        bundle.putParcelableArrayList("branch_service_list", list);
        bundle.putString("branch_image", branchImage);
        bundle.putString("lat", lat);
        bundle.putString("lng", lng);
        bundle.putString("is24", is24);
        Timber.e(" Bundle %s", bundle);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set; every field then keeps its default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("branch_name");
            address = bundle.getString("branch_address");
            openingTime = bundle.getString("branch_opening_time");
            closingTime = bundle.getString("branch_closing_time");
            list = bundle.getParcelableArrayList("branch_service_list");
            Timber.e(" service list from slider %s", list);
            branchImage = bundle.getString("branch_image");
            lat = bundle.getString("lat");
            lng = bundle.getString("lng");
            is24 = bundle.getString("is24");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent because the dialog becomes its parent at setContentView.
        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.layout_bottomsheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // This runs after setContentView, because only then does contentView have the sheet
        // container as its parent. The callback is attached only when that container's behavior is
        // a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallBack);
        }

        // Fills the text, image and section visibility first; the adapter below only supplies the
        // rows.
        showBranch();

        ServiceAdapter mAdapter = new ServiceAdapter(getActivity(), list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setHasFixedSize(true);
        mList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list scrolls together with the sheet instead of on its
        // own.
        mList.setNestedScrollingEnabled(false);
        mList.setAdapter(mAdapter);

        mCloseSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For lat "24.7" and lng "46.6" this builds "google.navigation:q=24.7,46.6";
                // setPackage limits the intent to the Google Maps app.
                String uri = String.format("google.navigation:q=%s,%s", lat, lng);
                Uri gmmIntentUri = Uri.parse(uri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
    }

    /**
     * Dismisses the fragment once the sheet is dragged fully hidden, so the fragment goes away
     * with the sheet instead of leaving a hidden dialog open. Slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallBack = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    private void showBranch() {
        // For a branchImage of "a.png", the URL is IMAGES_URL followed by
        // "branch?image=a.png&w=200&h=200".
        String url = String.format("%sbranch?image=%s&w=200&h=200", AppConstants.IMAGES_URL, branchImage);
        GeneralHelper.setupImageView(getContext(), mBranchImage, url);
        if (name != null) {
            mName.setText(name);
        }
        if (address != null) {
            mStationAddress.setText(address);
        }
        // The four hour views show only when both times are known. For "08:00" and "22:00", the
        // opening view reads "08:00", a space, the until string and a trailing space, and the
        // closing view reads "22:00".
        if (openingTime != null && closingTime != null) {
            mTimeTag.setVisibility(View.VISIBLE);
            mEverydayTag.setVisibility(View.VISIBLE);
            mOpenTime.setVisibility(View.VISIBLE);
            mCloseTime.setVisibility(View.VISIBLE);
            String openingString = String.format("%s %s ", openingTime, getResources().getString(R.string.until));

            mOpenTime.setText(openingString);
            mCloseTime.setText(closingTime);
        } else {
            mTimeTag.setVisibility(View.GONE);
            mEverydayTag.setVisibility(View.GONE);
            mOpenTime.setVisibility(View.GONE);
            mCloseTime.setVisibility(View.GONE);
        }

        // A 24-hour branch replaces the opening text with the all-time string and shows that view
        // even when the hours were missing. The closing view keeps whatever the block above set.
        if (is24 != null && is24.equals("1")) {
            mOpenTime.setVisibility(View.VISIBLE);
            mOpenTime.setText(getString(R.string.all_time));
        }
        // The divider, services heading and list appear only when there is at least one service.
        if (list.isEmpty()) {
            mDivider.setVisibility(View.GONE);
            mServiceTag.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
            mServiceTag.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
        }
        Timber.d(" list %d", list.size());
    }
}
