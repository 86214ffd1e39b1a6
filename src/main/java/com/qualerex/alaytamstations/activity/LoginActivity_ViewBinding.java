/*
 * Fills LoginActivity's eight view fields from its layout when ButterKnife.bind runs, and sets
 * them all back to null on unbind.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type than the field's, makes the lookup throw with the
    // field named in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    // The progress and form fields are plain View, so these lookups need no type check and accept
    // any view with that id.
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mEmailSignInButton = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'mEmailSignInButton'", Button.class);
    target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'mFacebookButton'", Button.class);
    target.mSignUp = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignUp'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.toolbar = null;
    target.mEmailView = null;
    target.mPasswordView = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mEmailSignInButton = null;
    target.mFacebookButton = null;
    target.mSignUp = null;
  }
}
