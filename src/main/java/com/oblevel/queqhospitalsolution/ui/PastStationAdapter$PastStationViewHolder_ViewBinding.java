/*
 * Binds the single station-name TextView of a past-station row holder and releases it on unbind. A
 * second unbind throws.
 */
package com.oblevel.queqhospitalsolution.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public class PastStationAdapter$PastStationViewHolder_ViewBinding implements Unbinder {
  private PastStationAdapter.PastStationViewHolder target;

  @UiThread
  public PastStationAdapter$PastStationViewHolder_ViewBinding(PastStationAdapter.PastStationViewHolder target,
      View source) {
    this.target = target;

    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvPastStationName, "field 'tvStationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastStationAdapter.PastStationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
  }
}
