/*
 * Lets the login screen switch between Thai and English through two text views. The stored
 * language decides which view gets the colorSubmitLogin highlight and which gets black. Tapping
 * either view writes that language through LanguageStorage, pops the back stack and asks
 * LoginActivity to refresh its texts. A Handler reapplies immersive fullscreen 200 ms after the
 * view is created and whenever the system bars reappear, and onDestroyView clears the listener and
 * any pending task.
 */
package com.oblevel.queqhospitalsolution.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.language.LanguageStorage
import kotlinx.android.synthetic.main.language_fragment.view.*

class LanguageFragment : Fragment() {

    private val mHandler = Handler()
    // Immersive sticky fullscreen with hidden navigation bar
    private val mHideNavigationRunnable = Runnable {
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.language_fragment, container, false)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        hideNavigationBar()
        // Any stored value other than exactly R.string.thai highlights English.
        if ((LanguageStorage().readLanguage()) == resources.getString(R.string.thai)){
            // Colours are read as strings and parsed, so each color resource must be text
            // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException;
            // the ResourceType suppression covers this getString on a color id.
            requireView().thai.setTextColor(Color.parseColor(resources.getString(R.color.colorSubmitLogin)))
            requireView().eng.setTextColor(Color.parseColor(resources.getString(R.color.color_black)))
        } else {
            requireView().eng.setTextColor(Color.parseColor(resources.getString(R.color.colorSubmitLogin)))
            requireView().thai.setTextColor(Color.parseColor(resources.getString(R.color.color_black)))
        }
        requireView().thai.setOnClickListener {
            // The choice is saved before popping, so updateLocalizedTexts sees the new language. The
            // cast means this fragment must be hosted by LoginActivity.
            LanguageStorage().writeLanguage(resources.getString(R.string.thai))
            fragmentManager?.popBackStack()
            (activity as LoginActivity).updateLocalizedTexts()
        }
        requireView().eng.setOnClickListener {
            // Same order as the Thai handler: write, pop, then refresh.
            LanguageStorage().writeLanguage(resources.getString(R.string.eng))
            fragmentManager?.popBackStack()
            (activity as LoginActivity).updateLocalizedTexts()
        }
        // Re-hides the bars only when they become fully visible, i.e. visibility 0.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                hideNavigationBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener and pending hide so neither touches the window after this view is
        // destroyed.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        mHandler.removeCallbacks(mHideNavigationRunnable)
    }

    private fun hideNavigationBar() {
        // Cancelling first leaves a single pending hide; repeated calls push it back by 200 ms.
        mHandler.removeCallbacks(mHideNavigationRunnable)
        mHandler.postDelayed(mHideNavigationRunnable, 200)
    }
}
