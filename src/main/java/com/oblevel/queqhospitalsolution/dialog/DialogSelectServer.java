/*
 * Shows an untitled dialog that cannot be cancelled, in which the user types a server name. Select
 * hides the keyboard, then matches the text exactly against three names. On a match it sets that
 * name's integer server-type code on the shared LoginViewModel, passes the same code to the
 * dismiss listener and closes the dialog. Any other text shows an error and leaves the dialog
 * open. The cancel button only closes the dialog, without touching the view model or the listener.
 */
package com.oblevel.queqhospitalsolution.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;

public class DialogSelectServer extends Dialog implements View.OnClickListener {

    /**
     * Kept to look up the input-method service when hiding the keyboard.
     */
    private Context context;
    private final TextView tv_error;
    private Button btSelect;
    private final ImageButton ib_cancel;
    private final EditText et_server;

    private LoginViewModel mViewModel;
    private OnDialogDismissListener mOnDismissListener;

    /**
     * The callback receives the same integer code that was just passed to setServerType.
     */
    public interface OnDialogDismissListener {
        void onDismiss(int serverType);
    }

    public DialogSelectServer(Context context, LoginViewModel mViewModel) {
        super(context);
        this.mViewModel = mViewModel;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_server);
        // Makes the window's decor background transparent, so only the inflated layout paints.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // Back presses and outside taps don't close it, so it closes only through the Select or
        // cancel buttons.
        setCancelable(false);

        tv_error = findViewById(R.id.tv_error);
        btSelect = findViewById(R.id.btSelect);
        ib_cancel = findViewById(R.id.ib_cancel);
        et_server = findViewById(R.id.et_server);
        btSelect.setOnClickListener(this);
        ib_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener must be set through setDialogDismissListener before the user taps Select
        // with a known server name, since each such branch calls it.
        if (v.equals(btSelect)) {
            hideKeyBoard();
            // The match is exact and case-sensitive, with no trimming, so "sit" or "SIT " falls
            // through to the default branch.
            switch (et_server.getText().toString()) {
                case "SIT":
                    tv_error.setVisibility(View.INVISIBLE);
                    mViewModel.setServerType(36);
                    mOnDismissListener.onDismiss(36);
                    dismiss();
                    break;
                case "UAT":
                    tv_error.setVisibility(View.INVISIBLE);
                    mViewModel.setServerType(18);
                    mOnDismissListener.onDismiss(18);
                    dismiss();
                    break;
                case "PRODUCTION":
                    tv_error.setVisibility(View.INVISIBLE);
                    mViewModel.setServerType(8);
                    mOnDismissListener.onDismiss(8);
                    dismiss();
                    break;
                default:
                    // Unknown server name: show the error and keep the dialog open; the server stays
                    // as it was.
                    tv_error.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (v.equals(ib_cancel)) {
            dismiss();
        }

    }

    /**
     * Hides the soft keyboard using the window token of whichever view in this dialog currently
     * has focus.
     */
    private void hideKeyBoard(){
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.mOnDismissListener = onDialogDismissListener;
    }
}
