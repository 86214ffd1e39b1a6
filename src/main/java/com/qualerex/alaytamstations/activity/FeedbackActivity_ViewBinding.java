/*
 * Finds seventeen feedback-form views by id in the given root view and assigns them to
 * FeedbackActivity's fields: the toolbar, text inputs, date label, rating spinners, radio group,
 * button, scroll view and thank-you text. unbind nulls the same fields again. Each lookup goes
 * through Utils.findRequiredViewAsType. It throws if the id is missing from the inflated layout or
 * the view has a different class, so a layout change that drops or retypes one of these ids makes
 * binding fail at screen start.
 */
package com.qualerex.alaytamstations.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.customElements.HintSpinner;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * source is the root view searched for every id. The lookups run in a fixed order, and the first
   * missing or mistyped view stops the constructor, leaving the later fields unassigned. The
   * string argument names the field in that exception's message.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSug = Utils.findRequiredViewAsType(source, R.id.sug, "field 'mSug'", EditText.class);
    target.mRea = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mRea'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAdd'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", TextView.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.reception, "field 'mRec'", HintSpinner.class);
    target.mSer = Utils.findRequiredViewAsType(source, R.id.service, "field 'mSer'", HintSpinner.class);
    target.mClean = Utils.findRequiredViewAsType(source, R.id.cleanliness, "field 'mClean'", HintSpinner.class);
    target.mQuality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'mQuality'", HintSpinner.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.prices, "field 'mPrice'", HintSpinner.class);
    target.mAgain = Utils.findRequiredViewAsType(source, R.id.again, "field 'mAgain'", RadioGroup.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'submit'", Button.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMain'", ScrollView.class);
    target.mThank = Utils.findRequiredViewAsType(source, R.id.thank, "field 'mThank'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSug = null;
    target.mRea = null;
    target.mName = null;
    target.mPhone = null;
    target.mAdd = null;
    target.mEmail = null;
    target.datePicker = null;
    target.mRec = null;
    target.mSer = null;
    target.mClean = null;
    target.mQuality = null;
    target.mPrice = null;
    target.mAgain = null;
    target.submit = null;
    target.mMain = null;
    target.mThank = null;
  }
}
