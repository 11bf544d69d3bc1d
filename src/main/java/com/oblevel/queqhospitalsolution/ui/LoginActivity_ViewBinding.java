/*
 * Connects views of the login layout to a LoginActivity's fields when constructed, and disconnects
 * them in unbind, which throws if the binding was already cleared.
 */
package com.oblevel.queqhospitalsolution.ui;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  /**
   * Some fields are paired with ids of other names (edtLoginName with etUsername, edtPassword with
   * etPassword, edtStationCode with etBoardToken), so renaming either side means changing the line
   * that pairs them.
   */
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    activity.ivLogo = Utils.findRequiredViewAsType(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    activity.btnLogin = Utils.findRequiredViewAsType(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    activity.btLogout = Utils.findRequiredViewAsType(view, R.id.btLogout, "field 'btLogout'", Button.class);
    activity.edtLoginName = Utils.findRequiredViewAsType(view, R.id.etUsername, "field 'edtLoginName'", EditText.class);
    activity.edtPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'edtPassword'", EditText.class);
    activity.edtStationCode = Utils.findRequiredViewAsType(view, R.id.etBoardToken, "field 'edtStationCode'", EditText.class);
    activity.pgLoading = Utils.findRequiredViewAsType(view, R.id.pgLoading, "field 'pgLoading'", ProgressBar.class);
    activity.imvConnectionStatus = Utils.findRequiredViewAsType(view, R.id.imvConnectionStatus, "field 'imvConnectionStatus'", ImageView.class);
    activity.tvVersion = Utils.findRequiredViewAsType(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    activity.tvWaining = Utils.findRequiredViewAsType(view, R.id.tvWaining, "field 'tvWaining'", TextView.class);
    // constraintLayout is cast to RelativeLayout, so the view with this id must be a
    // RelativeLayout or the lookup fails.
    activity.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the stored activity first makes a repeated unbind throw rather than run
    // again.
    LoginActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Each field set in the constructor is reset here; a field added there needs a matching line
    // here.
    activity.ivLogo = null;
    activity.btnLogin = null;
    activity.btLogout = null;
    activity.edtLoginName = null;
    activity.edtPassword = null;
    activity.edtStationCode = null;
    activity.pgLoading = null;
    activity.imvConnectionStatus = null;
    activity.tvVersion = null;
    activity.tvWaining = null;
    activity.constraintLayout = null;
  }
}
