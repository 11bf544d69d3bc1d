/*
 * Shows a language picker over the home screen, listing the names from the lang string array
 * through LanguageAdapter in a RecyclerView. Its title, sign-out and back labels are set in Thai
 * or English from the language stored through LanguageStorage. Tapping a row stores that name,
 * pops the back stack and calls the host HomeActivity's initSetup, while sign-out resets the idle
 * timer and opens LogoutFragment in fl_logout. A shared Handler reapplies the fullscreen flags 200
 * ms after the view is created and whenever the system bars reappear, and onDestroyView removes
 * both the listener and any pending task.
 */
package com.oblevel.queqhospitalsolution.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.adapter.LanguageAdapter
import com.oblevel.queqhospitalsolution.data.model.LanguageName
import com.oblevel.queqhospitalsolution.dialog.LogoutFragment
import com.oblevel.queqhospitalsolution.language.LanguageStorage
import kotlinx.android.synthetic.main.home_language_fragment.view.*

@SuppressLint("ResourceType", "SetTextI18n")
class HomeLanguageFragment : Fragment() {

    private val languageNames = ArrayList<LanguageName>()
    private lateinit var adapterLang: LanguageAdapter
    // Bound to the Looper of the thread that constructs the fragment; the hide runnable runs on
    // that thread.
    private val mHandler = Handler()
    // Immersive sticky fullscreen with hidden navigation bar
    private val mHideNavigationRunnable = Runnable {
        // Does nothing once the fragment is detached, because activity is null then.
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
        return inflater.inflate(R.layout.home_language_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        hideNavigationBar()

        // Each array entry becomes one LanguageName row, in array order.
        val arr = resources.getStringArray(R.array.lang)
        for (name in arr) {
            languageNames.add(LanguageName(name))
        }

        // The adapter must exist before setLanguageList, which reads the lateinit adapterLang and
        // would throw otherwise.
        adapterLang = LanguageAdapter(languageNames, context)
        setLanguageList(languageNames)
        // A click on the list view itself pops the stack and reruns initSetup like a row choice,
        // but writes no language; the cast throws ClassCastException unless the host is
        // HomeActivity.
        requireView().recyclerView.setOnClickListener{
            fragmentManager?.popBackStack()
            (activity as HomeActivity).initSetup()
        }

        // Only an exact match with R.string.thai gives Thai labels; any other stored value falls
        // back to English.
        if ((LanguageStorage().readLanguage())==resources.getString(R.string.thai)){
            requireView().textView5.text = "เลือกภาษาที่แสดง"
            requireView().textView8.text = "ออกจากระบบ"
            requireView().back.text = "ยกเลิก"
        }else{
            requireView().textView5.text = "choose language"
            requireView().textView8.text = "Sign out"
            requireView().back.text = "Back"
        }
        // popBackStackImmediate pops synchronously, unlike the queued popBackStack used by the
        // other handlers.
        requireView().back.setOnClickListener {
            fragmentManager?.popBackStackImmediate()
        }

        requireView().logout.setOnClickListener{
            (activity as HomeActivity).resetIdleTimer()
            // addToBackStack lets Back remove the logout fragment, and commitAllowingStateLoss
            // commits even after state is saved, so that transaction is not restored if the
            // activity is recreated.
            fragmentManager?.beginTransaction()
                    ?.replace(R.id.fl_logout,LogoutFragment())
                    ?.addToBackStack(null)
                    ?.commitAllowingStateLoss()
        }

        // Swiping the bars into view reports SYSTEM_UI_FLAG_VISIBLE (0) and schedules a re-hide;
        // any other visibility value is ignored.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                hideNavigationBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener stops callbacks into this fragment after its view is gone.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        mHandler.removeCallbacks(mHideNavigationRunnable)
    }

    // Removing first keeps at most one hide pending, so calls within 200 ms restart the delay
    // instead of stacking.
    private fun hideNavigationBar() {
        mHandler.removeCallbacks(mHideNavigationRunnable)
        mHandler.postDelayed(mHideNavigationRunnable, 200)
    }

    // Hands the list to the adapter, attaches a vertical LinearLayoutManager and the adapter, then
    // installs the row click handler.
    private fun setLanguageList(dataList: ArrayList<LanguageName>) {
        adapterLang.updateLanguages(dataList)
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        requireView().recyclerView.adapter = adapterLang
        adapterLang.setClickListener(object : LanguageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The chosen language is written before the back stack is popped, so
                // initSetup reads the new value when it refreshes the home screen.
                val language = adapterLang.getLanguageName(position)
                LanguageStorage().writeLanguage(language)
                fragmentManager?.popBackStack()
                (activity as HomeActivity).initSetup()
            }
        })
    }

}
