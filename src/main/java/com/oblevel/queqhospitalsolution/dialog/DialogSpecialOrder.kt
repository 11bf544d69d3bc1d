/*
 * Modal dialog with a select button and a cancel button. Either button hides the keyboard and
 * dismisses the dialog, and only select then calls onLogout on the listener set through
 * setDialogDismissListener. A Handler started in the constructor dismisses the dialog after a
 * fixed delay, and the dismiss listener cancels that pending call whichever way the dialog closes.
 */
package com.oblevel.queqhospitalsolution.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment

class DialogSpecialOrder(context: Context?) : Dialog(context), View.OnClickListener {

    private val TAG = this::class.java.simpleName
    private var appEnvironment: AppEnvironment? = null
    private var bt_select: Button
    private var ib_cancel: ImageButton
    private var et_special_order: EditText
    private var mOnDismissListener: OnDialogDismissListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_special_order)
        // Back presses and outside touches do not close the dialog, so the two buttons and the
        // timeout are the only exits.
        setCancelable(false)
        appEnvironment = AppEnvironment.INSTANCE
        // Clears the window's default background so only the layout's own drawing shows.
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        bt_select = findViewById<Button>(R.id.bt_select)
        ib_cancel = findViewById<ImageButton>(R.id.ib_cancel)
        et_special_order = findViewById<EditText>(R.id.et_special_order)
        bt_select.setOnClickListener(this)
        ib_cancel.setOnClickListener(this)
        // The no-argument Handler uses the current thread's Looper, so the dialog must be built on
        // a thread that has one, such as the main thread.
        val handler = Handler()
        // The dialog closes itself 60 seconds after construction unless it was closed before.
        handler.postDelayed({ dismiss() }, 60 * 1000.toLong()) // close after 60s
        // Closed sooner, it drops the pending close.
        setOnDismissListener { handler.removeCallbacksAndMessages(null) }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        // dispatch by clicked view
        if (v == bt_select) {
            hideKeyBoard()
            dismiss()
            // setDialogDismissListener must be called before select is pressed, because the
            // listener is dereferenced with !! after the dialog is dismissed.
            mOnDismissListener!!.onLogout()
        } else if (v == ib_cancel) {
            hideKeyBoard()
            dismiss()
        }
    }

    private fun hideKeyBoard() {
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding the keyboard needs a focused view to supply the window token, because
        // currentFocus is dereferenced with !!.
        inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    interface OnDialogDismissListener {
        fun onLogout()
    }

    fun setDialogDismissListener(listener: OnDialogDismissListener) {
        this.mOnDismissListener = listener
    }

}
