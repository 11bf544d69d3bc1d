/*
 * Binds an activity's barcode scanner view and close-button frame to its fields through
 * ButterKnife and clears them on unbind. The one-argument constructor uses the window's decor view
 * as the lookup root, so the activity's content view must already be set when it runs.
 */
package com.oblevel.queqhospitalsolution.ui;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oblevel.queqhospitalsolution.R;

public final class QRScanByCameraActivity_ViewBinding implements Unbinder {
  private QRScanByCameraActivity target;

  @UiThread
  public QRScanByCameraActivity_ViewBinding(QRScanByCameraActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScanByCameraActivity_ViewBinding(QRScanByCameraActivity target, View source) {
    this.target = target;

    target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    target.fl_close_button = Utils.findRequiredViewAsType(source, R.id.fl_close_button, "field 'fl_close_button'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QRScanByCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call throws at the check above.
    this.target = null;

    target.decoratedBarcodeView = null;
    target.fl_close_button = null;
  }
}
