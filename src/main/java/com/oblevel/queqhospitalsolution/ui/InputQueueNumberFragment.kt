/*
 * Shows a screen where the user types a queue number. While typing, a space is kept after a one-
 * or two-letter prefix, chosen by a format code passed in the arguments. Confirm pops this screen
 * and hands the text to HomeActivity.handleQueueNumber. Text starting with "http" is treated as a
 * scanned URL instead and handed to HomeActivity.handleQrResult after a one-second pause. One
 * Handler drives a ten-second inactivity timer that pops the screen, a delayed re-hide of the
 * system bars, and a delayed keyboard show in onStart.
 */
package com.oblevel.queqhospitalsolution.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.language.LanguageStorage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class InputQueueNumberFragment : Fragment() {

    @BindView(R.id.btnClearQueueNumber)
    lateinit var btnClearQueueNumber: CardView
    @BindView(R.id.btnSearchQueueByNumber)
    lateinit var btnSearchQueueByNumber: Button
    @BindView(R.id.etQueueNumber)
    lateinit var etQueueNumber: EditText
    @BindView(R.id.btnBack)
    lateinit var btnBack: CardView
    @BindView(R.id.textBack)
    lateinit var textBack: TextView
    @BindView(R.id.textCheckQue)
    lateinit var textCheckQue: TextView

    /**
     * Set in the init block from the runtime class name, so log lines carry this class's simple
     * name.
     */
    private lateinit var TAG: String
    private val mHandler = Handler()

    /**
     * Holds the format code read from the arguments in onViewCreated; a value other than TYPE_1 or
     * TYPE_2 turns off the auto-spacing.
     */
    private var INPUT_QUEUE_FORMAT = -1
    private val INPUT_QUEUE_FORMAT_TYPE_1: Int = 0x01
    private val INPUT_QUEUE_FORMAT_TYPE_2: Int = 0x02

    /**
     * Set once any text starts with "http". After that the confirm button does nothing, so a
     * scanned URL can't also be sent as a queue number.
     */
    private var isScan = false
    /**
     * The pending one-second URL handoff. Each new "http" edit replaces it.
     */
    private var disposable: Disposable? = null

    init {
        this.TAG = this::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_input_queue_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment created without a "queue_format" argument fails here with a
        // NullPointerException rather than running with no format.
        INPUT_QUEUE_FORMAT = arguments?.getInt("queue_format") ?: throw NullPointerException()

        ButterKnife.bind(this, view)

        setListener()
        autoClose()
        hideNavigationBar()
        // A visibility value of 0 means the bars came back, for example after a swipe, so the
        // immersive flags are applied again.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            if (it == 0) {
                hideNavigationBar()
            }
        }
        // Labels are set in code from the stored language; any value other than the Thai string
        // gets the English texts.
        if (LanguageStorage().readLanguage() == getString(R.string.thai)) {
            btnSearchQueueByNumber.text = getString(R.string.thai_confirm)
            etQueueNumber.hint = getString(R.string.thai_home_edit_text_queue_number)
            textCheckQue.text = getString(R.string.thai_input_queue_number_text)
            textBack.text = getString(R.string.thai_back)
        } else {
            btnSearchQueueByNumber.text = getString(R.string.eng_confirm)
            etQueueNumber.hint = getString(R.string.eng_home_edit_text_queue_number)
            textCheckQue.text = getString(R.string.eng_input_queue_number_text)
            textBack.text = getString(R.string.eng_back)
        }
    }

    /**
     * Builds a new fragment with the format stored under "queue_format", the key onViewCreated
     * reads back.
     */
    fun newInstance(queue_format: Int): InputQueueNumberFragment {
        Log.d(TAG, "queue_format : $queue_format")
        return InputQueueNumberFragment().apply {
            arguments = Bundle().apply {
                putInt("queue_format", queue_format)
            }
        }
    }

    private fun setListener() {
        btnClearQueueNumber.setOnClickListener {
            etQueueNumber.setText("")
        }

        btnBack.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        btnSearchQueueByNumber.setOnClickListener {
            // An empty field or a finished scan makes the click a no-op.
            if (etQueueNumber.text.toString().isNotEmpty() && !isScan) {
                hideSoftKeyboard()
                // The back stack is popped before HomeActivity.handleQueueNumber is called. The text is
                // read again after the pop.
                fragmentManager?.popBackStack()
                (activity as HomeActivity).handleQueueNumber(etQueueNumber.text.toString())
            }
        }

        etQueueNumber.addTextChangedListener(mTextWatcher)

        // Returning false lets the IME's own Done handling run after the click.
        etQueueNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnSearchQueueByNumber.performClick()
            }
            false
        }
    }

    // Keeps a space after the queue prefix (one letter for type 1, two for type 2)
    private fun formatInputQueue(textLength: Int, start: Int, before: Int, s: CharSequence) {
        Log.d(TAG, "textLength :$textLength, start :$start, before :$before, s :$s")

        // Runs on every text change except text starting with "h". Each branch detaches the
        // watcher before editing, so its own edit doesn't call onTextChanged again.
        when(INPUT_QUEUE_FORMAT) {
            INPUT_QUEUE_FORMAT_TYPE_1 -> {
                when {
                    // Type 1: typing "A" into an empty field gives length 1, start 0, before 0, so
                    // the text becomes "A ".
                    textLength == 1 && start == 0 && before == 0 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        etQueueNumber.append(" ")
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                    // Deleting "1" from "A 1" leaves "A " with start 2 and before 1. The text is
                    // cut to "A" and the caret put at 1, so the space goes with the digit.
                    textLength == 2 && start == 2 && before == 1 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        val array = s.toString().toCharArray()
                        etQueueNumber.setText(array, 0, 1)
                        etQueueNumber.setSelection(1)
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                    // Typing "1" after a bare "A" gives "A1" with start 1 and before 0, so a space
                    // is put at index 1: "A 1".
                    textLength == 2 && start == 1 && before == 0 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        etQueueNumber.text.insert(1, " ")
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                }
            }
            INPUT_QUEUE_FORMAT_TYPE_2 -> {
                when {
                    // Type 2 uses the same three cases shifted by one: "AB" becomes "AB ",
                    // deleting back to "AB " trims to "AB", and "AB1" becomes "AB 1".
                    textLength == 2 && start == 1 && before == 0 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        etQueueNumber.append(" ")
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                    textLength == 3 && start == 3 && before == 1 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        val array = s.toString().toCharArray()
                        etQueueNumber.setText(array, 0, 2)
                        etQueueNumber.setSelection(2)
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                    textLength == 3 && start == 2 && before == 0 -> {
                        etQueueNumber.removeTextChangedListener(mTextWatcher)
                        etQueueNumber.text.insert(2, " ")
                        etQueueNumber.addTextChangedListener(mTextWatcher)
                    }
                }
            }
        }
    }

    /**
     * Removing before posting debounces this: several calls within 200 ms apply the flags once.
     */
    private fun hideNavigationBar() {
        mHandler.removeCallbacks(mHideNavigationRunnable)
        mHandler.postDelayed(mHideNavigationRunnable, 200)
    }

    /**
     * Sticky immersive hides both bars full-screen. A swipe shows them only for a moment and
     * doesn't clear the flags.
     */
    private val mHideNavigationRunnable = object : Runnable {
        override fun run() {
            if (activity != null) {
                activity!!.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    // Restarts the inactivity timer that closes this screen
    private fun autoClose() {
        mHandler.removeCallbacks(autoCloseRunnable)
        // Each call pushes the deadline back ten seconds. afterTextChanged calls it on every edit,
        // so the screen closes only after ten seconds without typing.
        mHandler.postDelayed(autoCloseRunnable, 10000)
    }


    private val autoCloseRunnable = object : Runnable {
        override fun run() {
            // Once the state is saved (the app went to the background) a pop would throw; onStart
            // starts the timer again.
            if (!isStateSaved) fragmentManager?.popBackStack()
        }
    }

    private var active: Boolean = true

    private val mTextWatcher = object : TextWatcher {
        // Every edit, including those the format branches make, restarts the inactivity timer
        // before the URL check.
        override fun afterTextChanged(s: Editable) {
            autoClose()

            val str = etQueueNumber.text.toString()
            // Leading spaces are ignored. Every later change while the text still starts with
            // "http" restarts the one-second handoff.
            if (str.trim().startsWith("http")) {
                isScan = true
                inputQrUrl(etQueueNumber.text.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The length is of the text after this change, which is what the format branches
            // compare against.
            val length = s.length
            Log.d(TAG, s.toString())
            Log.d(TAG, "length: $length start: $start before: $before")
            Log.d(TAG, "INPUT_QUEUE_FORMAT: $INPUT_QUEUE_FORMAT")

            // Scanned URLs are not formatted as queue numbers
            val str = etQueueNumber.text.toString()
            if (!str.trim().startsWith("h")) {
                formatInputQueue(length, start, before, s)
            }
        }
    }

    private fun inputQrUrl(qrUrl: String) {
        // Disposing the earlier timer debounces the handoff: a URL typed a character at a time is
        // sent only once input has been quiet for one second.
        if (disposable != null) disposable?.dispose()

        // The timer waits off the main thread and delivers on the main thread, where the fragment
        // transaction and the text update must run.
        disposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The URL was captured when the timer started, so it is passed on even though the
                // field is cleared afterwards.
                fragmentManager?.popBackStack()
                (activity as HomeActivity).handleQrResult(qrUrl)
                etQueueNumber.setText("")
            }
    }

    /**
     * Tearing down the view also drops the keyboard, since the field it belongs to is going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // A scan handoff still pending would run with no activity.
        disposable?.dispose()
        active = false
        hideSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        active = false
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Resuming, pausing and stopping each restart the ten-second countdown from zero, not from
        // what was left.
        mHandler.removeCallbacks(autoCloseRunnable)
        autoClose()
        active = true
        hideSoftKeyboard()
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(autoCloseRunnable)
        autoClose()
        active = true
        hideSoftKeyboard()
    }

    override fun onStop() {
        super.onStop()
        mHandler.removeCallbacks(autoCloseRunnable)
        autoClose()
        active = false
        hideSoftKeyboard()
    }

    /**
     * Comes back from the background with a fresh timeout and the bars hidden again, matching the
     * restart noted in the close runnable.
     */
    override fun onStart() {
        super.onStart()
        autoClose()
        hideNavigationBar()
        active = true
        // The keyboard is shown 555 ms after start, presumably so the view is attached and
        // focusable by then; SHOW_FORCED shows it even without a user tap.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                showSoftKeyboard(etQueueNumber)
            }
        }, 555)

    }

    private fun showSoftKeyboard(view: View) {
        // If the field can't take focus, no keyboard is requested.
        if (view.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    private fun hideSoftKeyboard() {
        // The window token comes from whichever view currently has focus; with nothing focused
        // there is nothing to hide.
        if (activity?.currentFocus != null) {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

}
