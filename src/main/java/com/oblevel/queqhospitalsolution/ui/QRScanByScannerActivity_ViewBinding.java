/*
 * Attaches four views of the scanner screen to a QRScanByScannerActivity and detaches them again
 * in unbind, which may run only once.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public final class QRScanByScannerActivity_ViewBinding implements Unbinder {
  private QRScanByScannerActivity activity;

  public QRScanByScannerActivity_ViewBinding(QRScanByScannerActivity activity, View view) {
    this.activity = activity;

    // Each view must exist under view with the given id and class, otherwise Butter Knife throws
    // while the constructor runs, before the later fields are set.
    activity.input_scanner = Utils.findRequiredViewAsType(view, R.id.input_scanner, "field 'input_scanner'", EditText.class);
    activity.qrscanbackground = Utils.findRequiredViewAsType(view, R.id.qrscanbackground, "field 'qrscanbackground'", FrameLayout.class);
    activity.fl_close_button = Utils.findRequiredViewAsType(view, R.id.fl_close_button, "field 'fl_close_button'", CardView.class);
    activity.progress_loading = Utils.findRequiredViewAsType(view, R.id.progress_loading, "field 'progress_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null activity means unbind already ran; clearing it before the fields makes a second call
    // throw.
    QRScanByScannerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.input_scanner = null;
    activity.qrscanbackground = null;
    activity.fl_close_button = null;
    activity.progress_loading = null;
  }
}
