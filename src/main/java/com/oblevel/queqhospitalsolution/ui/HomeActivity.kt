/*
 * Runs a kiosk home screen that takes a queue number by keyboard, by QR camera or by a hardware
 * scanner, shows queue details in a fragment container, and falls back to a looping video screen
 * saver after a minute without interaction. onCreate builds the QrCodeViewModel from the stored
 * login and API config, then reads the login parameters, wires the listeners, and starts the idle
 * timers and immersive mode. Scan results arrive in onActivityResult and go to handleQrResult.
 * That method either pulls an id out of a URL-like string or passes plain text to
 * handleQueueNumber, which also accepts the SERVER and LOGOUT commands. One Handler runs the
 * screen-saver, input-idle and hide-system-UI tasks, and onStop and onDestroy cancel the ones
 * still pending.
 */
package com.oblevel.queqhospitalsolution.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.zxing.integration.android.IntentIntegrator
import com.oblevel.queqhospitalsolution.BaseActivity
import com.oblevel.queqhospitalsolution.R
import com.oblevel.queqhospitalsolution.getParam
import com.oblevel.queqhospitalsolution.data.network.ApiService
import com.oblevel.queqhospitalsolution.data.network.ApiServiceBuilder
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment
import com.oblevel.queqhospitalsolution.di.module.ApiConfig
import com.oblevel.queqhospitalsolution.language.LanguageStorage
import com.oblevel.queqhospitalsolution.ui.repository.QueueRepository
import com.oblevel.queqhospitalsolution.viewmodel.QrCodeViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_home.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements QueueInfoListener so the queue info fragment can restart the idle timer and ask for
 * itself to be closed.
 */
class HomeActivity : BaseActivity(), QueueInfoFragment.QueueInfoListener {
    private var analytics: FirebaseAnalytics? = null
    /**
     * Holds the server-select dialog so its Apply button can dismiss it; it is set back to null
     * after dismissal.
     */
    private var dialog: AlertDialog? = null


    /**
     * -1 stays when queue_format matches none of the cases in applyLoginSettings. That value is
     * passed as is to InputQueueNumberFragment.
     */
    private var queueFormat = -1

    /**
     * The one pending screen-saver timer; resetIdleTimer disposes it before starting a new one, so
     * at most one timer runs at a time.
     */
    private var idleTimerDisposable: Disposable? = null
    /**
     * True between onStart and onStop; onCloseRequested pops the back stack only while this is
     * true.
     */
    private var isStarted: Boolean = true


    private val handler = Handler()
    /**
     * Posted by the idle timer and removed again in onStop and onDestroy, so the saver can only
     * appear through resetIdleTimer.
     */
    private val screenSaverTask = Runnable {
        fl_screen_saver.visibility = View.VISIBLE
        hideKeyboard()
    }


    /**
     * Several formats share a code: "A A000" and "A A00" map to 1, the three "AA A..." formats map
     * to 2, and "AAAA" maps to 3. InputQueueNumberFragment therefore receives 1, 2, 3 or -1.
     */
    private val formatA00 = 1
    private val formatA000 = 1
    private val formatAAAA = 3
    private val formatAA_A000 = 2
    private val formatAA_A0000 = 2
    private val formatAA_A00000 = 2

    private var tag: String = this::class.java.simpleName

    /**
     * Makes input_scanner visible once restartInputIdleTimer's 60000 ms delay runs out.
     */
    private val inputIdleTask = Runnable {
        input_scanner.visibility = View.VISIBLE
    }

    private fun restartInputIdleTimer() {
        handler.removeCallbacks(inputIdleTask)
        handler.postDelayed(inputIdleTask, 60000)
    }


    /**
     * analytics is set in applyLoginSettings; before that the safe call skips logging.
     */
    private fun logSelectQrContent() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "QR Code")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, viewModel?.getEnvironmentName())
        }
        analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    /**
     * Called from handleQueueNumber for ordinary queue numbers, not for the SERVER or LOGOUT
     * commands.
     */
    private fun logSelectSearchContent() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "Search")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, viewModel?.getEnvironmentName())
        }
        analytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    /**
     * Runs through scheduleHideSystemUi 200 ms after the last request, so bars shown by a user
     * swipe hide again.
     */
    private val hideSystemUiTask = Runnable {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    // Cached reference to the ViewModel
    private var viewModel: QrCodeViewModel? = null

    private object GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

        }

    }

    /**
     * Used in onStop and onDestroy so a queued saver post cannot show the video after the activity
     * stops.
     */
    private fun cancelScreenSaverTask() {
        handler.removeCallbacks(screenSaverTask)
    }

    private fun cancelInputIdleTimer() {
        handler.removeCallbacks(inputIdleTask)
    }



    /**
     * The view model must be created before applyLoginSettings and setupListeners. Both use it
     * through safe calls, so they would silently skip the version text, the connection check and
     * the status observer if it were still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        Log.e("zone_links : ", AppEnvironment.INSTANCE.userLogin.zone_links.toString())

        //initialize view model
        val base_url = ApiConfig.INSTANCE.baseUrl
        // The !! throws if the builder yields no service, which stops the activity from starting.
        val apiService = ApiServiceBuilder<ApiService>(base_url, ApiService::class.java).service!!
        val token = AppEnvironment.INSTANCE.userLogin.user_token
        val repository = QueueRepository(token, apiService)
        val factory = QrCodeViewModel.QrCodeViewModelFactory(application, this, repository)
        viewModel = ViewModelProvider(this, factory).get(QrCodeViewModel::class.java)

        reserveSetup()
        applyLoginSettings()
        setupListeners()
        // initSetup calls resetIdleTimer again, which disposes this timer and starts a fresh 60 s
        // one.
        resetIdleTimer()

        restartInputIdleTimer()
        scheduleHideSystemUi()
        initSetup()

        // This replaces the listener set in setupListeners, since the decor view keeps only one. A
        // visibility value of 0 means the bars are showing, so hiding is scheduled again.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if (it == 0) {
                scheduleHideSystemUi()
            }
        }


    }

    private fun reserveSetup() {

    }

    /**
     * Reads the stored login, saves its language and parses its parameter string with getParam.
     * That decides the QR mode, whether key input is shown and the queue format.
     */
    private fun applyLoginSettings() {
        analytics = FirebaseAnalytics.getInstance(this)

        val responseLogin = AppEnvironment.INSTANCE.userLogin

        // Store display language from login
        Log.e(tag, "responseLogin lang " + responseLogin.lang)
        LanguageStorage().writeLanguage(responseLogin.lang)

        // Parse parameter string
        val queueFormatValue = getParam(responseLogin?.parameter!!.trim(), "queue_format")
        val readQRValue = getParam(responseLogin.parameter.trim(), "read_qrcode")

        // Values used later are "disable" (QR button hidden), "hardware" (scanner activity),
        // "back" (camera 0); any other value uses camera 1.
        scanMode = readQRValue
        if (scanMode == "disable") {
            tvOr.visibility = View.GONE
            btnSearchQueueByQR.visibility = View.GONE
        }

        // With "true" only the QR button stays, pushed down by 128 dp converted to pixels; for
        // example density 2.0 gives a 256 px top margin.
        val isKeyInputHide = getParam(responseLogin.parameter.trim(), "hide_keyinput")
        if (isKeyInputHide == "true") {
            cardViewSearchQueue.visibility = View.GONE
            btnSearchQueue.visibility = View.GONE
            tvOr.visibility = View.GONE
            val layoutParam = btnSearchQueueByQR.layoutParams as ConstraintLayout.LayoutParams
            val dpValue = (128 * resources.displayMetrics.density).toInt()
            layoutParam.setMargins(0, dpValue, 0, 0)
        }

        // The when has no else branch, so an unknown or missing format leaves queueFormat at -1.
        when (queueFormatValue) {
            "A A000" -> queueFormat = formatA000
            "A A00" -> queueFormat = formatA00
            "AAAA" -> queueFormat = formatAAAA
            "AA A000" -> queueFormat = formatAA_A000
            "AA A0000" -> queueFormat = formatAA_A0000
            "AA A00000" -> queueFormat = formatAA_A00000
        }


        val imageUrl = responseLogin?.hospital_logo
        // The logo loads only for a non-null, non-empty URL, trimmed first.
        if (imageUrl != null && imageUrl != "") {
            Glide.with(this)
                .load(imageUrl.trim())
                .into(imvHospitalLogo)
        }
        tvAppVersion.text = viewModel?.getAppVersion()
        viewModel?.startCheckConnection()

        // A long press opens HomeLanguageFragment in fl_lang_home on the back stack, so Back
        // closes it; returning true consumes the long click.
        btnlogout.setOnLongClickListener {
            resetIdleTimer()
            val fragment = HomeLanguageFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_lang_home, fragment)
            transaction.addToBackStack(null)
            transaction.commit()

            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        window.decorView.setOnSystemUiVisibilityChangeListener {

            if (it == 0) {
                scheduleHideSystemUi()
            }
        }

        // Hides any keyboard 200 ms after setup, after the first layout pass has had a chance to
        // give focus.
        handler.postDelayed({
            hideKeyboard()
        }, 200)



        rootView.setOnClickListener {
            resetIdleTimer()
        }



        // Tied to the activity lifecycle; null values are ignored, true shows the connected color
        // and false the not-connected color.
        viewModel?.connectionStatus?.observe(this, Observer {
            it?.let {
                val color = if (it) R.color.colorStatusConnected
                else R.color.colorStatusNotConnected

                imvConnectionStatus.setBackgroundColor(ContextCompat.getColor(this, color))
            }
        })


        // Tapping the saver pops the top fragment at once, so any open queue screen closes along
        // with the saver. It then hides the waiting overlay and restarts the idle timer.
        fl_screen_saver.setOnClickListener {

            supportFragmentManager.popBackStackImmediate()
            fl_waiting.visibility = View.GONE
            fl_screen_saver.visibility = View.GONE
            resetIdleTimer()
        }
        fl_screen_saver.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener)

        // Opens the manual input fragment with the parsed queueFormat on the back stack, so Back
        // or a saver tap removes it.
        btnSearchQueue.setOnClickListener {
            resetIdleTimer()
            val trans = supportFragmentManager.beginTransaction()
            trans.setCustomAnimations(R.anim.enter_from_button, R.anim.exit_to_bottom)
            trans.replace(
                R.id.fl_queue_info_container,
                InputQueueNumberFragment().newInstance(queueFormat)
            )
            trans.addToBackStack(null)
            trans.commit()
        }

        // In "hardware" mode the scanner activity is started with request code 69, which
        // onActivityResult matches together with its "qrUrl" extra. Other modes use the ZXing
        // integrator with a 20 s timeout.
        btnSearchQueueByQR.setOnClickListener {
            if (scanMode == "hardware") {
                resetIdleTimer()
                startActivityForResult(
                    Intent(this, QRScanByScannerActivity::class.java),
                    69
                )
            } else {

                try {
                    resetIdleTimer()

                    val qrCodeScanner = IntentIntegrator(this)
                    qrCodeScanner.setCaptureActivity(QRScanByCameraActivity::class.java)
                    qrCodeScanner.setTimeout(20000)
                    qrCodeScanner.setBeepEnabled(false)
                    qrCodeScanner.setPrompt("")

                    if (scanMode == "back") qrCodeScanner.setCameraId(0)
                    else qrCodeScanner.setCameraId(1)
                    // This later call overrides the setBeepEnabled(false) above, so the scan
                    // beeps.
                    qrCodeScanner.setBeepEnabled(true)
                    qrCodeScanner.setOrientationLocked(false)
                    qrCodeScanner.initiateScan()
                } catch (e: Exception) {
                    Log.e(tag, "error: " + e.message)
                }
            }
        }

        // Removes itself on the first pre-draw and returns false, which cancels that single
        // drawing pass; later passes draw normally.
        btnSearchQueue.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                btnSearchQueue.viewTreeObserver.removeOnPreDrawListener(this)

                return false
            }
        })


    }

    /**
     * Set from read_qrcode in applyLoginSettings; it stays null until then.
     */
    private var scanMode: String? = null


    /**
     * Re-reads the strings after updateLanguage in initSetup, so the labels follow the current
     * resource locale.
     */
    private fun applyLocalizedTexts() {
        //set text
        home_text_view_instruction.text = resources.getString(R.string.text_home_text_view_instruction)
        home_button_scan_qr_code.text = resources.getString(R.string.text_home_button_scan_qr_code)
        tvOr.text = resources.getString(R.string.text_home_text_or)
        btnSearchQueue.text = resources.getString(R.string.text_home_button_search_text)
    }

    /**
     * Preselects Production for serverType 8 and Demo for 18; any other value leaves nothing
     * checked. In that case Apply changes nothing but still refreshes the version text and closes
     * the dialog.
     */
    @SuppressLint("InflateParams")
    private fun showServerSelectDialog() {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_select_server, null)
        val rg = view.findViewById<RadioGroup>(R.id.rg)

        when (AppEnvironment.INSTANCE.serverType) {
            8 -> rg.check(R.id.rbProduction)
            18 -> rg.check(R.id.rbDemo)
        }

        view.findViewById<View>(R.id.btnApply).setOnClickListener {

            when (rg.checkedRadioButtonId) {
                R.id.rbProduction -> {
                    AppEnvironment.INSTANCE.serverType = 8
                    Snackbar.make(rootView, "SERVER WAS SET TO PRODUCTION.", Snackbar.LENGTH_LONG).show()
                }

                R.id.rbDemo -> {
                    AppEnvironment.INSTANCE.serverType = 18
                    Snackbar.make(rootView, "SERVER WAS SET TO DEMO.", Snackbar.LENGTH_LONG).show()

                }
                else -> null
            }
            tvAppVersion.text = viewModel?.getAppVersion()
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
        }
        builder.setView(view)
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide from.
     */
    private fun hideKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Each interaction calls this, starting a one-shot 1*60*1000 = 60000 ms timer on the io
     * scheduler. The result is delivered on the main thread, where any queued saver post is
     * removed before a new one is added.
     */
    fun resetIdleTimer() {
        idleTimerDisposable?.dispose()
        idleTimerDisposable = Observable.timer(1 * 60 * 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handler.removeCallbacks(screenSaverTask)
                handler.post(screenSaverTask)
            }
    }

    fun handleQrResult(rawQRResult: String) {

        supportFragmentManager.popBackStackImmediate()
        logSelectQrContent()
        var qrCode = ""
        Log.d(tag, "rawQRResult : " + rawQRResult)

        if (rawQRResult.contains("http")) {
            if (rawQRResult.split("http".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray().size > 2) {
                qrCode = rawQRResult.split("http".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            } else {
                qrCode = rawQRResult
            }

            val idParts = qrCode.split("id=".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A string without "id=", or one ending in "id=" whose empty tail is dropped, gives
            // the two-element placeholder, so the size check below passes with "error" as the id.
            // Two "id=" markers give three parts and nothing is shown.
            val queueArr: Array<String> = if (idParts.size < 2)
                arrayOf<String>("error", "error")
            else
                idParts

            if (queueArr.size == 2) {
                val qrCode = queueArr.get(1)
                viewModel?.handleQrCode(qrCode)
                Log.d(tag, "qrCode : " + qrCode)
                fl_waiting.visibility = View.GONE
                resetIdleTimer()
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(
                    R.id.fl_queue_info_container,
                    QueueInfoFragment.newInstance(
                        "QR_TYPE",
                        "",
                        queueArr.get(1)

                    ),
                    "QUEUE_INFO_FRAGMENT"
                )
                trans.addToBackStack(null)
                trans.commit()
            }
            scheduleHideSystemUi()
        } else {
            handleQueueNumber(rawQRResult)
        }


    }

    /**
     * The count is read before super.onBackPressed pops an entry. With an empty stack super takes
     * the default back action instead, and no idle reset follows.
     */
    override fun onBackPressed() {
        scheduleHideSystemUi()
        val fragmentSize = supportFragmentManager.backStackEntryCount
        super.onBackPressed()
        if (fragmentSize != 0) {
            fl_waiting.visibility = View.GONE

            resetIdleTimer()

        }
    }

    /**
     * Picks the saver video and bottom banner by language code, then builds an ExoPlayer that
     * starts playing at once and sits behind the hidden saver view.
     */
    fun initSetup() {
        resetIdleTimer()
        updateLanguage()
        applyLocalizedTexts()
        Log.e("langHomeInterface", AppEnvironment.INSTANCE.languageCode)

        val dataSourceFactory = DefaultDataSourceFactory(
            this
            , Util.getUserAgent(this, HomeActivity::class.java.simpleName)
        )
        var screenSaverVideo = 0

        // Only "th" and "en" pick a video. With any other language screenSaverVideo stays 0 and no
        // banner is loaded.
        when (AppEnvironment.INSTANCE.languageCode) {
            "th" -> {
                screenSaverVideo = R.raw.screensaver
                Glide.with(this)
                    .load(R.drawable.newbanner)
                    .into(imvBottomBanner)
            }
            "en" -> {
                screenSaverVideo = R.raw.screensaver_eng
                Glide.with(this)
                    .load(R.drawable.newbanner_eng)
                    .into(imvBottomBanner)
            }
        }

        // LoopingMediaSource repeats the raw-resource video without end, so the saver never stops
        // on its own.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(
                RawResourceDataSource.buildRawResourceUri(
                    screenSaverVideo
                )
            )

        val player = SimpleExoPlayer.Builder(this)
            .build()
            .apply {
                prepare(LoopingMediaSource(videoSource))
                playWhenReady = true

            }
        fl_screen_saver.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        // The player stays attached to fl_screen_saver and is released in onDestroy.
        fl_screen_saver.player = player
    }


    override fun onQueueSectionClicked() {
        resetIdleTimer()
    }

    /**
     * Acts only when a fragment is on the stack and the activity is started. The pop is posted to
     * the main looper instead of run inside the fragment's callback.
     */
    override fun onCloseRequested() {
        val fragmentSize = supportFragmentManager.backStackEntryCount

        if (fragmentSize != 0 && isStarted) {
            fl_waiting.visibility = View.GONE
            resetIdleTimer()
            Handler().post {
                supportFragmentManager.popBackStackImmediate()
            }
        }

    }

    /**
     * Matches "Logout" case-sensitively. It deletes user_auth.txt from filesDir, resets serverType
     * to 8 (production), opens LoginActivity and finishes this one.
     */
    fun handleLogoutCommand(command: String) {
        if (command == "Logout") {
            File(
                filesDir,
                "user_auth.txt"
            ).delete()
            AppEnvironment.INSTANCE.serverType = 8
            startActivity(Intent(this, LoginActivity::class.java))
            finish()

        }
    }

    /**
     * Whitespace is collapsed for logging, then removed for matching: " s e r ver " becomes
     * "server", which matches SERVER ignoring case. Empty input skips all branches but still
     * re-hides the system UI.
     */
    fun handleQueueNumber(queueNumber: String) {
        Log.d(tag, "queueNumber : " + queueNumber)
        Toast.makeText(this, "queueNumber: $queueNumber", Toast.LENGTH_SHORT).show()
        hideKeyboard()
        if (queueNumber.isNotEmpty()) {
            val normalizedQueueNumber = queueNumber.replace("\\s+".toRegex(), " ")
            val queueNumber = normalizedQueueNumber.replace("\\s+".toRegex(), "")
            if (queueNumber.equals("SERVER", ignoreCase = true)) {
                Log.d(tag, "queueNumber2 : " + normalizedQueueNumber)
                showServerSelectDialog()

            } else if (queueNumber.equals("LOGOUT", ignoreCase = true)) {
                // The stored login and user name are cleared before the activity finishes.
                viewModel?.clearUserLogin()
                viewModel?.clearUserNameLogin()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
                Log.d(tag, "queueNumber3 : " + normalizedQueueNumber)
            } else {
                Log.d(tag, "queueNumber4 : " + normalizedQueueNumber)
                logSelectSearchContent()
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(
                    R.id.fl_queue_info_container,
                    QueueInfoFragment.newInstance("QUEUE_NUMBER_TYPE", queueNumber, ""),
                    "QUEUE_INFO_FRAGMENT"
                )

                trans.addToBackStack(null)
                // commitAllowingStateLoss lets the transaction commit even after the activity has
                // saved its state, where plain commit would throw.
                trans.commitAllowingStateLoss()
            }

        }
        scheduleHideSystemUi()
    }

    /**
     * Request 69 with a "qrUrl" extra comes from the hardware scanner. Anything else goes to
     * ZXing's parser, which returns null for request codes it does not own. Null contents mean the
     * scan was cancelled or timed out. A null intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent != null) {
            val extra = intent.getStringExtra("qrUrl")

            if (extra != null && requestCode == 69) {
                handleQrResult(extra)
            } else {
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
                if (result != null) {
                    val contents = result.contents
                    if (contents == null) {
                        super.onActivityResult(requestCode, resultCode, intent)
                    } else {
                        handleQrResult(contents)
                    }
                }
            }
        }
    }

    /**
     * Cancels both handler tasks, disposes the idle timer, stops the view model's subscription and
     * releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelScreenSaverTask()
        cancelInputIdleTimer()
        idleTimerDisposable?.dispose()
        viewModel?.cancelSubscription()
        fl_screen_saver.player?.release()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Removing the pending task first merges repeated calls into one run, 200 ms after the last
     * call.
     */
    private fun scheduleHideSystemUi() {
        handler.removeCallbacks(hideSystemUiTask)
        handler.postDelayed(hideSystemUiTask, 200)
    }

    override fun onStart() {
        isStarted = true
        super.onStart()
    }

    /**
     * Clears isStarted so onCloseRequested ignores close requests until onStart, and removes a
     * saver post already queued on the handler.
     */
    override fun onStop() {
        isStarted = false
        super.onStop()
        cancelScreenSaverTask()
    }


}
