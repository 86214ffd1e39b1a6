/*
 * Connects GiftFragment's three view fields to views found by id in the given root view, and sets
 * them back to null when unbound.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error when the view is absent.
    target.giftsRecycler = Utils.findRequiredViewAsType(source, R.id.gifts_recycler, "field 'giftsRecycler'", RecyclerView.class);
    target.emptyContentView = Utils.findRequiredViewAsType(source, R.id.gifts_empty, "field 'emptyContentView'", TextView.class);
    target.loadMoreProgress = Utils.findRequiredViewAsType(source, R.id.gifts_load_more_progress, "field 'loadMoreProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // Because the target is cleared first, a second unbind() fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftsRecycler = null;
    target.emptyContentView = null;
    target.loadMoreProgress = null;
  }
}
