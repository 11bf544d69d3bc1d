/*
 * Binds views of the home screen layout to fields of a HomeActivity and later releases them. The
 * constructor finds each view by resource id under the given root and stores it on the activity.
 * unbind clears those same fields, so it must follow the constructor and may run only once per
 * instance.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks this binding as already cleared.
   */
  private HomeActivity activity;

  /**
   * Each lookup searches the hierarchy under view for the id and casts the result to the stated
   * class; Butter Knife throws if the id is absent, so every one of these views must exist in the
   * layout. The quoted text names the field in that error.
   */
  public HomeActivity_ViewBinding(HomeActivity activity, View view) {
    this.activity = activity;

    activity.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    activity.btnlogout = Utils.findRequiredViewAsType(view, R.id.btnlogout, "field 'btnlogout'", LinearLayout.class);
    activity.cardViewSearchQueue = Utils.findRequiredViewAsType(view, R.id.cardViewSearchQueue, "field 'cardViewSearchQueue'", CardView.class);
    activity.btnSearchQueue = Utils.findRequiredViewAsType(view, R.id.btnSearchQueue, "field 'btnSearchQueue'", Button.class);
    activity.fl_screen_saver = Utils.findRequiredViewAsType(view, R.id.fl_screen_saver, "field 'fl_screen_saver'", FrameLayout.class);
    activity.fl_waiting = Utils.findRequiredViewAsType(view, R.id.fl_waiting, "field 'fl_waiting'", TextView.class);
    activity.imvBottomBanner = Utils.findRequiredViewAsType(view, R.id.imvBottomBanner, "field 'imvBottomBanner'", ImageView.class);
    activity.imvConnectionStatus = Utils.findRequiredViewAsType(view, R.id.imvConnectionStatus, "field 'imvConnectionStatus'", ImageView.class);
    activity.tvAppVersion = Utils.findRequiredViewAsType(view, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    activity.imvHospitalLogo = Utils.findRequiredViewAsType(view, R.id.imvHospitalLogo, "field 'imvHospitalLogo'", ImageView.class);
    activity.btnSearchQueueByQR = Utils.findRequiredViewAsType(view, R.id.btnSearchQueueByQR, "field 'btnSearchQueueByQR'", CardView.class);
    // tvOr is looked up without a class argument, so no widget type is checked for it here.
    activity.tvOr = Utils.findRequiredView(view, R.id.tvOr, "field 'tvOr'");
    activity.input_scanner = Utils.findRequiredViewAsType(view, R.id.input_scanner, "field 'input_scanner'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the method clear this.activity before touching the views, so a
    // second call sees null and throws instead of unbinding twice.
    HomeActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each bound field drops the activity's references to the views, so the activity no
    // longer holds the view tree after unbinding.
    activity.rootView = null;
    activity.btnlogout = null;
    activity.cardViewSearchQueue = null;
    activity.btnSearchQueue = null;
    activity.fl_screen_saver = null;
    activity.fl_waiting = null;
    activity.imvBottomBanner = null;
    activity.imvConnectionStatus = null;
    activity.tvAppVersion = null;
    activity.imvHospitalLogo = null;
    activity.btnSearchQueueByQR = null;
    activity.tvOr = null;
    activity.input_scanner = null;
  }
}
