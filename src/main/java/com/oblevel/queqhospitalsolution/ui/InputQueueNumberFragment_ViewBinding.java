/*
 * Binds six views from a fragment's layout to the fragment's fields through ButterKnife and clears
 * them again on unbind. The constructor looks up each id under the given root view and casts it to
 * the declared widget type. Unbind nulls the same fields and may run only once.
 */
package com.oblevel.queqhospitalsolution.ui;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblevel.queqhospitalsolution.R;

public final class InputQueueNumberFragment_ViewBinding implements Unbinder {
  private InputQueueNumberFragment target;

  @UiThread
  public InputQueueNumberFragment_ViewBinding(InputQueueNumberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, and
    // names the field in the message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", CardView.class);
    target.etQueueNumber = Utils.findRequiredViewAsType(source, R.id.etQueueNumber, "field 'etQueueNumber'", EditText.class);
    target.btnClearQueueNumber = Utils.findRequiredViewAsType(source, R.id.btnClearQueueNumber, "field 'btnClearQueueNumber'", CardView.class);
    target.btnSearchQueueByNumber = Utils.findRequiredViewAsType(source, R.id.btnSearchQueueByNumber, "field 'btnSearchQueueByNumber'", Button.class);
    target.textCheckQue = Utils.findRequiredViewAsType(source, R.id.textCheckQue, "field 'textCheckQue'", TextView.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.textBack, "field 'textBack'", TextView.class);
  }

  @Override
  public void unbind() {
    InputQueueNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so any later unbind call hits the check
    // above.
    this.target = null;

    target.btnBack = null;
    target.etQueueNumber = null;
    target.btnClearQueueNumber = null;
    target.btnSearchQueueByNumber = null;
    target.textCheckQue = null;
    target.textBack = null;
  }
}
