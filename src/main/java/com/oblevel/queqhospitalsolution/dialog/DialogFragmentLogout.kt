/*
 * Shows the logged-in user name from AppEnvironment and labels the prompt, hint and both buttons
 * in Thai or English according to the stored language. Back pops the dialog, while Sign out pops
 * it and hands the entered command to the host activity. An RxJava timer started with the view
 * closes the dialog after the delay. The timer is disposed when the view is destroyed, so a late
 * tick cannot pop the back stack of a torn-down view.
 */
package com.oblevel.queqhospitalsolution.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.language.LanguageStorage
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment
import com.oblevel.queqhospitalsolution.ui.HomeActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Sign-out confirmation that collects a command text, passes it trimmed to HomeActivity.handleLogoutCommand,
 * and pops itself after 15 seconds if untouched.
 */
class DialogFragmentLogout : DialogFragment() {
    private var appEnvironment: AppEnvironment? = null
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get User Name Login
        appEnvironment = AppEnvironment.INSTANCE
        val userNameText = this.view!!.findViewById<TextView>(R.id.user_name)
        userNameText.text = appEnvironment!!.username


        // Only an exact match with the Thai string resource selects the Thai texts; any other
        // stored language gets English.
        if (LanguageStorage().readLanguage() == resources.getString(R.string.thai)) {
            val editText = this.view!!.findViewById<EditText>(R.id.etCommand)
            editText.hint = resources.getString(R.string.thai_txt_command)

            val textView = this.view!!.findViewById<TextView>(R.id.textView)
            textView.text = "ยืนยันการออกจากระบบ?"

            val button = this.view!!.findViewById<Button>(R.id.submitLogout)
            button.text = "ยืนยัน"

            val button2 = this.view!!.findViewById<Button>(R.id.backLogout)
            button2.text = "ยกเลิก"
        } else {
            val editText = this.view!!.findViewById<EditText>(R.id.etCommand)
            editText.hint = resources.getString(R.string.eng_txt_command)

            val textView = this.view!!.findViewById<TextView>(R.id.textView)
            textView.text = "Confirm sign out ?"

            val button = this.view!!.findViewById<Button>(R.id.submitLogout)
            button.text = "Sign out"

            val button2 = this.view!!.findViewById<Button>(R.id.backLogout)
            button2.text = "Back"
        }

        this.view!!.findViewById<Button>(R.id.backLogout).setOnClickListener {
            fragmentManager?.popBackStack()
        }

        this.view!!.findViewById<Button>(R.id.submitLogout).setOnClickListener {
            // popBackStack only enqueues the pop, so the EditText can still be read later in this
            // same click.
            fragmentManager?.popBackStack()
            // The host must be HomeActivity, because any other activity fails this cast.
            val activity = activity as HomeActivity
            val mEditText = this.view!!.findViewById<EditText>(R.id.etCommand)
            val text = mEditText.text.toString()
            activity.handleLogoutCommand(text.trim())
        }

        // Disposes any timer left from an earlier view of this fragment, so two timers never run
        // at once.
        disposable?.dispose()
        // The delay runs on a new thread and the pop is delivered on the main thread, where
        // fragment transactions belong.
        disposable = Observable.timer(15000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fragmentManager?.popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

}
