/*
 * Looks up each of the bottom-sheet fragment's twelve view fields by id in the inflated sheet
 * layout and assigns it to the fragment. On unbind it sets them all back to null, so the fragment
 * no longer holds the views.
 */
package com.qualerex.alaytamstations.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class CustomBottomSheetFragment_ViewBinding implements Unbinder {
  private CustomBottomSheetFragment target;

  @UiThread
  public CustomBottomSheetFragment_ViewBinding(CustomBottomSheetFragment target, View source) {
    this.target = target;

    // Each typed lookup throws an exception quoting the field name if the id is absent from source
    // or the found view is not of the stated class.
    target.mCloseSheet = Utils.findRequiredViewAsType(source, R.id.close_sheet, "field 'mCloseSheet'", TextView.class);
    target.mStationAddress = Utils.findRequiredViewAsType(source, R.id.station_address, "field 'mStationAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'mName'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.services_list, "field 'mList'", RecyclerView.class);
    target.mTimeTag = Utils.findRequiredViewAsType(source, R.id.time_tag, "field 'mTimeTag'", TextView.class);
    target.mEverydayTag = Utils.findRequiredViewAsType(source, R.id.everyday_tag, "field 'mEverydayTag'", TextView.class);
    target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.opening_hour, "field 'mOpenTime'", TextView.class);
    target.mCloseTime = Utils.findRequiredViewAsType(source, R.id.closing_hour, "field 'mCloseTime'", TextView.class);
    target.mServiceTag = Utils.findRequiredViewAsType(source, R.id.services_tag, "field 'mServiceTag'", TextView.class);
    target.mBranchImage = Utils.findRequiredViewAsType(source, R.id.branch_image, "field 'mBranchImage'", ImageView.class);
    target.mGoogleMap = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'mGoogleMap'", ImageView.class);
    // The divider is declared as a plain View, so it uses the untyped lookup with no class check.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBottomSheetFragment target = this.target;
    // A second unbind on the same instance throws here, because the first one nulled target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseSheet = null;
    target.mStationAddress = null;
    target.mName = null;
    target.mList = null;
    target.mTimeTag = null;
    target.mEverydayTag = null;
    target.mOpenTime = null;
    target.mCloseTime = null;
    target.mServiceTag = null;
    target.mBranchImage = null;
    target.mGoogleMap = null;
    target.mDivider = null;
  }
}
