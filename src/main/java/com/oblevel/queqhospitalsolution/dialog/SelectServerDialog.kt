/*
 * Asks for a server name and turns it into one of three numeric server types. The Select button
 * trims and upper-cases the typed text, matches it against UAT, SIT or PRODUCTION, stores the
 * matching number through AppEnvironment, hands the same number to callBack and closes; any other
 * text only reveals tv_error. The dialog cannot be cancelled, so it closes only through a matched
 * name or the cancel button, and the cancel button never calls callBack.
 */
package com.oblevel.queqhospitalsolution.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment
import kotlinx.android.synthetic.main.dialog_select_server.*

class SelectServerDialog(context: Context, private val callBack: (env: Int) -> Unit) :
    Dialog(context), View.OnClickListener {


    init {
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_select_server)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        // Back presses and outside touches are ignored; onClick holds the only ways to close the
        // dialog.
        setCancelable(false)
        findViewById<Button>(R.id.btSelect).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_cancel).setOnClickListener(this)

    }


    private fun hideKeyboard() {
        val inputManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<Button>(R.id.btSelect) -> {
                hideKeyboard()
                // Trimming and upper-casing let input such as " sit " match the SIT branch.
                when (et_server.text.toString().trim().toUpperCase()) {
                    "UAT" -> {
                        tv_error.visibility = View.INVISIBLE
                        // The number is stored before callBack runs, and the dialog closes only
                        // after both.
                        AppEnvironment.INSTANCE.setServerType(18)
                        callBack(18)
                        dismiss()
                    }
                    "SIT" -> {
                        tv_error.visibility = View.INVISIBLE
                        AppEnvironment.INSTANCE.setServerType(36)
                        callBack(36)
                        dismiss()
                    }
                    "PRODUCTION" -> {
                        tv_error.visibility = View.INVISIBLE
                        AppEnvironment.INSTANCE.setServerType(8)
                        callBack(8)
                        dismiss()
                    }
                    else -> {
                        Log.e("et_server.text 4", et_server.text.toString().toUpperCase().toLowerCase())
                        // An unknown name only shows the error; the server stays as it was.
                        tv_error.visibility = View.VISIBLE
                    }
                }
            }
            findViewById<ImageButton>(R.id.ib_cancel) -> {
                dismiss()
            }
            else -> {
            }
        }
    }
}
