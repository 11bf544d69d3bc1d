/*
 * Shows a Thai/English language picker for the login screen and highlights the language currently
 * stored in AppEnvironment. Tapping either option saves the choice, updates AppEnvironment, pops
 * this fragment off the back stack and asks LoginActivity to refresh its texts. While the view
 * exists, the window is kept in immersive full-screen mode. A shared handler reposts the hide
 * runnable whenever the system bars reappear, and onDestroyView removes both the listener and any
 * pending post.
 */
package com.oblevel.queqhospitalsolution.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.ViewIds
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment
import com.oblevel.queqhospitalsolution.language.LanguageStorage

class LoginLanguageFragment : Fragment() {
    /**
     * A Handler built with no argument uses the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    private val hideSystemUiRunnable = object : Runnable {
        override fun run() {
            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    private fun scheduleImmersiveMode() {
        // Removing before posting keeps at most one hide pending, so several calls within 200 ms
        // hide the bars once, 200 ms after the last call.
        handler.removeCallbacks(hideSystemUiRunnable)
        handler.postDelayed(hideSystemUiRunnable, 200)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.language_fragment,
            container, false)
    }




    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleImmersiveMode()

        // Any language code that does not equal the thai string resource, including an unexpected
        // one, takes the English branch below.
        val currentLanguage = AppEnvironment.INSTANCE.languageCode
        val selectedViewId: Int
        val unselectedViewId: Int

        // The current language is highlighted, the other one is drawn in black
        if (currentLanguage == resources.getString(R.string.thai)) {
            selectedViewId = ViewIds.thai
            unselectedViewId = ViewIds.eng
            // The color resource is read as a string and parsed by Color.parseColor, which throws
            // IllegalArgumentException unless the string has a form such as #RRGGBB.
            requireView().findViewById<TextView>(selectedViewId)
                .setTextColor(Color.parseColor(resources.getString(R.color.colorSubmitLogin)))
        } else {
            selectedViewId = ViewIds.eng
            unselectedViewId = ViewIds.thai
            requireView().findViewById<TextView>(selectedViewId)
                .setTextColor(Color.parseColor(resources.getString(R.color.colorSubmitLogin)))
        }

        requireView().findViewById<TextView>(unselectedViewId)
            .setTextColor(Color.parseColor(resources.getString(R.color.color_black)))

        requireView().findViewById<TextView>(ViewIds.thai).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The saved value is the string resource, while AppEnvironment gets the code "th".
                // The cast below throws if the host activity is not a LoginActivity.
                LanguageStorage().writeLanguage(resources.getString(R.string.thai))
                AppEnvironment.INSTANCE.setLanguageName("ภาษาไทย")
                AppEnvironment.INSTANCE.setLanguageCode("th")
                fragmentManager?.popBackStack()
                (activity as LoginActivity).updateLocalizedTexts()

            }
        })

        requireView().findViewById<TextView>(ViewIds.eng).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                LanguageStorage().writeLanguage(resources.getString(R.string.eng))
                AppEnvironment.INSTANCE.setLanguageName("English")
                AppEnvironment.INSTANCE.setLanguageCode("en")
                fragmentManager?.popBackStack()
                (activity as LoginActivity).updateLocalizedTexts()

            }
        })
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                scheduleImmersiveMode()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the window would keep calling into this fragment after its view is gone,
        // and a pending hide could still run.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        handler.removeCallbacks(hideSystemUiRunnable)
    }
}
