/*
 * Connects the verification screen's annotated fields to the views of its layout, and clears them
 * again. The constructor looks up each field by id under the given root view and assigns it to the
 * activity. unbind() nulls the same fields and drops the activity. It may run only once per
 * binding, because a second call finds no target and throws.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;

public class MobileVerifyActivity_ViewBinding implements Unbinder {
  private MobileVerifyActivity target;

  public MobileVerifyActivity_ViewBinding(MobileVerifyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mCodeView'", EditText.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'mVerify'", Button.class);
    target.mResend = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'mResend'", TextView.class);
    // These two fields are kept as plain View, so the lookup only checks that the view exists, not
    // its type.
    target.mProgressView = Utils.findRequiredView(source, R.id.verify_progress, "field 'mProgressView'");
    target.mFormView = Utils.findRequiredView(source, R.id.verify_form, "field 'mFormView'");
  }

  @Override
  public void unbind() {
    MobileVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCodeView = null;
    target.mVerify = null;
    target.mResend = null;
    target.mProgressView = null;
    target.mFormView = null;
  }
}
