package com.oblevel.queqhospitalsolution.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment
import com.oblevel.queqhospitalsolution.language.LanguageStorage
import com.oblevel.queqhospitalsolution.ui.HomeActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Confirmation dialog for signing out. The Back button, the Sign out button and a 15 second timer
 * all dismiss it; only Sign out passes the typed command on.
 */
class LogoutFragment : DialogFragment() {

    private var timerSubscription: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.user_name).text =
            AppEnvironment.INSTANCE.username
        requireView().findViewById<EditText>(R.id.etCommand).hint =
            requireContext().getString(R.string.text_command)

        // The labels come from literals chosen by the stored language, so the layout's own texts
        // are always overwritten.
        if (LanguageStorage().readLanguage() == requireContext().getString(R.string.thai)) {
            requireView().findViewById<TextView>(R.id.textView).text = "ยืนยันการออกจากระบบ?"
            requireView().findViewById<Button>(R.id.submitLogout).text = "ยืนยัน"
            requireView().findViewById<Button>(R.id.backLogout).text = "ยกเลิก"
        } else {
            requireView().findViewById<TextView>(R.id.textView).text = "Confirm sign out ?"
            requireView().findViewById<Button>(R.id.submitLogout).text = "Sign out"
            requireView().findViewById<Button>(R.id.backLogout).text = "Back"
        }

        requireView().findViewById<Button>(R.id.backLogout).setOnClickListener {
            fragmentManager?.popBackStack()
        }

        requireView().findViewById<Button>(R.id.submitLogout).setOnClickListener {
            // The dialog is dismissed before the command is handed over, so the EditText text is
            // read after dismissal. This relies on the view still being alive at that point.
            fragmentManager?.popBackStack()
            (activity as HomeActivity).handleLogoutCommand(requireView().findViewById<EditText>(R.id.etCommand).text.toString().trim())
        }

        // Disposing first keeps a second view creation from leaving two timers running.
        timerSubscription?.dispose()
        // Closes the dialog after 15000 ms if nobody answers. The tick is observed on the main
        // thread, which the dialog dismissal needs.
        timerSubscription = Observable.timer(15000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long?> {
                override fun accept(l: Long?) {
                    fragmentManager?.popBackStack()
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.layout_fragment_logout,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timerSubscription?.dispose()
    }
}
