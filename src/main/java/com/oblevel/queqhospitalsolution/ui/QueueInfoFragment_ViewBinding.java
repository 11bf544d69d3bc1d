/*
 * Binds the views of the queue-information layout to the fields of a QueueInfoFragment, then
 * releases them. The constructor finds each view by id inside the given root view and stores it,
 * cast to the field's type, in the fragment. unbind later sets every one of those fields back to
 * null and drops the fragment reference. Bind and unbind happen once each, in that order, since
 * unbinding an instance that is already unbound throws.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public class QueueInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; null means the binding has already been released.
   */
  private QueueInfoFragment target;

  /**
   * Must run on the main thread. Each lookup finds the view with the given id inside source and
   * casts it to the listed class. If a view is missing or has another type, Utils throws an
   * exception whose message names the quoted field. So a layout lacking one of these ids fails
   * here, not at the view's first use.
   */
  @UiThread
  public QueueInfoFragment_ViewBinding(QueueInfoFragment target, View source) {
    this.target = target;

    target.fl_queue_section = Utils.findRequiredViewAsType(source, R.id.fl_queue_section, "field 'fl_queue_section'", ConstraintLayout.class);
    target.fl_error_section = Utils.findRequiredViewAsType(source, R.id.fl_error_section, "field 'fl_error_section'", FrameLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.ll_queue_information = Utils.findRequiredViewAsType(source, R.id.ll_queue_information, "field 'll_queue_information'", LinearLayout.class);
    target.fl_close_button = Utils.findRequiredViewAsType(source, R.id.fl_close_button, "field 'fl_close_button'", FrameLayout.class);
    target.pg_loading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pg_loading'", ProgressBar.class);
    target.rvLatestDepartment = Utils.findRequiredViewAsType(source, R.id.rvLatestDepartment, "field 'rvLatestDepartment'", RecyclerView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    // tvQueueNumber, tvRoomName2 and tvStatusName are typed AppCompatTextView, so the layout must
    // declare those views with that class or a subclass, or the cast check fails.
    target.tvQueueNumber = Utils.findRequiredViewAsType(source, R.id.tvQueueNumber, "field 'tvQueueNumber'", AppCompatTextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomName2 = Utils.findRequiredViewAsType(source, R.id.tvRoomName2, "field 'tvRoomName2'", AppCompatTextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'tvStatusName'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeRemainingBeforeClose = Utils.findRequiredViewAsType(source, R.id.tvTimeRemainingBeforeClose, "field 'tvTimeRemainingBeforeClose'", TextView.class);
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imvLogo, "field 'imvLogo'", ImageView.class);
    target.pastStationLabe = Utils.findRequiredViewAsType(source, R.id.pastStationLabe, "field 'pastStationLabe'", TextView.class);
    target.tvQueueNumberLabel = Utils.findRequiredViewAsType(source, R.id.tvQueueNumberLabel, "field 'tvQueueNumberLabel'", TextView.class);
  }

  /**
   * Overrides must call through, as CallSuper requires. Copying target into a local first lets the
   * method mark this instance released and still clear the fragment's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    QueueInfoFragment target = this.target;
    // A second call finds target null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields all read null, so code that touches them after
    // unbinding gets null rather than a stale view.
    target.fl_queue_section = null;
    target.fl_error_section = null;
    target.tvError = null;
    target.ll_queue_information = null;
    target.fl_close_button = null;
    target.pg_loading = null;
    target.rvLatestDepartment = null;
    target.tvStation = null;
    target.tvQueueNumber = null;
    target.tvRoomName = null;
    target.tvRoomName2 = null;
    target.tvStatusName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvTimeRemainingBeforeClose = null;
    target.imvLogo = null;
    target.pastStationLabe = null;
    target.tvQueueNumberLabel = null;
  }
}
