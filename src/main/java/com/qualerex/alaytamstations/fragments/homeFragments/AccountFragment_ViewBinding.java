/*
 * Connects AccountFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id in the given root view and assigns the view, cast to the
 * declared type, to the matching fragment field. unbind sets all of those fields back to null and
 * drops the fragment reference, so it can run only once per binding.
 */
package com.qualerex.alaytamstations.fragments.homeFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which marks the bindings as
   * cleared.
   */
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing from the layout or has another
    // view type, so the layout and these fields must stay in step.
    target.mTotalBalance = Utils.findRequiredViewAsType(source, R.id.total_balance_value, "field 'mTotalBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.transaction_loader, "field 'mLoader'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.trans_empty_view, "field 'mEmptyView'", TextView.class);
    target.mSeeAll = Utils.findRequiredViewAsType(source, R.id.see_all_container, "field 'mSeeAll'", LinearLayout.class);
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.sign_in_container, "field 'mSignIn'", LinearLayout.class);
    target.mSignOut = Utils.findRequiredViewAsType(source, R.id.sign_out_container, "field 'mSignOut'", LinearLayout.class);
    target.mBigContainer = Utils.findRequiredViewAsType(source, R.id.logged_in_container, "field 'mBigContainer'", LinearLayout.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", LinearLayout.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", LinearLayout.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback_form, "field 'mFeedback'", LinearLayout.class);
    target.mLang = Utils.findRequiredViewAsType(source, R.id.lang_container, "field 'mLang'", LinearLayout.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfo'", LinearLayout.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.verify_container, "field 'mVerify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that checks a view field for null, such as the balance callback,
    // skips its view updates.
    target.mTotalBalance = null;
    target.mRecyclerView = null;
    target.mLoader = null;
    target.mEmptyView = null;
    target.mSeeAll = null;
    target.mSignIn = null;
    target.mSignOut = null;
    target.mBigContainer = null;
    target.mCheck = null;
    target.mContact = null;
    target.mFeedback = null;
    target.mLang = null;
    target.mInfo = null;
    target.mVerify = null;
  }
}
