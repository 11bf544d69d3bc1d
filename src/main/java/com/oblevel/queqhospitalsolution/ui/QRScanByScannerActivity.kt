/*
 * Waits for scanned text to be typed into input_scanner while a looping video plays full screen,
 * then returns the text to the caller as the "qrUrl" extra with RESULT_OK. Each text change
 * restarts a 12345 ms auto-finish timer, shows the loading indicator once, and, until a result is
 * locked in, restarts a 1000 ms timer that returns the whole text. When the text holds "http" at
 * least twice, submitted is set and that timer is replaced by one returning only the first URL.
 * The video player is built in onCreate and onRestart and released in onStop.
 */
package com.oblevel.queqhospitalsolution.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.oblevel.queqhospitalsolution.BaseActivity
import com.oblevel.queqhospitalsolution.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_qrscanner.*
import java.util.concurrent.TimeUnit

class QRScanByScannerActivity : BaseActivity() {

    private var timerSubscription: Disposable? = null
    /**
     * Created with the activity on the main thread, so finishRunnable runs there.
     */
    private val handler = Handler()
    private val finishRunnable = Runnable { finish() } // auto-finish in 12.345s

    /**
     * Removing before posting keeps at most one pending finish, so each call restarts the full
     * countdown; onCreate starts it and every text change pushes it back.
     */
    private fun scheduleFinish() {
        handler.removeCallbacks(finishRunnable)
        handler.postDelayed(finishRunnable, 12345)
    }

    /**
     * Set once the text holds two "http" parts; after that, text changes no longer schedule any
     * result.
     */
    private var submitted = false
    private val logTag = "QRScanByScannerActivity"
    /**
     * Immersive sticky mode hides the status and navigation bars, and the soft keyboard starts
     * hidden.
     */
    private fun setFullscreen() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window.decorView.systemUiVisibility =
            (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_FULLSCREEN
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun setupEmpty() {

    }

    private fun setupInputWatcher() {

        input_scanner.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                Log.d(logTag, input_scanner.text.trim().contains("http").toString())
                // the result is not used; every change is processed
                input_scanner.text.toString().trim().startsWith("http")
                scheduleFinish()
                processScannedText()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupCloseButton() {
        fl_close_button.setOnClickListener {
            finish()
        }
    }

    /**
     * Disposing the previous timer means only the latest call delivers, so while the text keeps
     * changing less than 1000 ms apart nothing is returned; the result is set and the activity
     * finished on the main thread.
     */
    private fun returnResult(url: String) {
        timerSubscription?.dispose()
        timerSubscription =
            Observable.timer(
                1000,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long?> {
                    override fun accept(l: Long?) {
                        val returnIntent = Intent()
                        returnIntent.putExtra(
                            "qrUrl",
                            url
                        )
                        setResult(
                            Activity.RESULT_OK,
                            returnIntent
                        )
                        finish()
                    }
                })
    }

    private fun processScannedText() {
        val urlSplit = input_scanner.text.toString().trim().split("http")
        // The GONE check limits showLoading, and the pre-draw listener it adds, to the first
        // change only.
        if (progress_loading.visibility == View.GONE) {
            showLoading()
        }
        if (!submitted) {
            returnResult(input_scanner.text.toString())
        }
        // This timer replaces the whole-text one scheduled just above, so the caller gets only the
        // first URL.
        if (urlSplit.size > 2 && !submitted) {
            submitted = true
            timerSubscription?.dispose()
            timerSubscription =
                Observable.timer(
                    1000,
                    TimeUnit.MILLISECONDS
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Long?> {
                        override fun accept(l: Long?) {
                            val returnIntent = Intent()
                            returnIntent.putExtra(
                                "qrUrl",
                                "http" + urlSplit[1]
                            )
                            setResult(
                                Activity.RESULT_OK,
                                returnIntent
                            )
                            finish()
                        }
                    })
        }
    }

    private fun animateIn(v: ViewGroup) {
        //Set the pivot points for zooming
        v.pivotX = (v.width / 2).toFloat()
        v.pivotY = (v.height / 2).toFloat()
        //Set the initial scale
        v.scaleX = 0.1f
        v.scaleY = 0.1f
        // Both animate() calls reach the view's single animator, so the overshoot interpolator
        // applies to this 288 ms (0.8 × 360) scale-up from 0.1 to 1.
        val duration = (0.8f * 360).toLong()
        v.animate().scaleX(1f).scaleY(1f).duration = duration
        v.animate().interpolator = OvershootInterpolator()
    }

    /**
     * Each call builds a new player and attaches it to fl_screen_saver_qr; onStop releases
     * whichever player the view holds.
     */
    private fun setupScreenSaver() {
        val dataSourceFactory =
            DefaultDataSourceFactory(
                this,
                Util.getUserAgent(
                    this,
                    QRScanByScannerActivity::class.java.simpleName
                )
            )

        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    RawResourceDataSource.buildRawResourceUri(R.raw.animation_qrcode_scanner)
                )

        val player = SimpleExoPlayer.Builder(this).build()

        // play the bundled scanner animation in a loop
        player.prepare(LoopingMediaSource(videoSource))

        player.setPlayWhenReady(true)

        fl_screen_saver_qr.setShowBuffering(0)
        fl_screen_saver_qr.controllerAutoShow = false
        fl_screen_saver_qr.player = player

    }


    private fun showLoading() {

        fl_close_button.visibility = View.GONE

        progress_loading.visibility = View.VISIBLE

        progress_loading.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false skips this one frame, so the view is not drawn at full size
                // before the zoom starts; the listener removes itself so it runs only once.
                override fun onPreDraw(): Boolean {
                    progress_loading.viewTreeObserver.removeOnPreDrawListener(this)
                    animateIn(progress_loading)
                    return false
                }
            })
    }

    /**
     * Up navigation behaves exactly like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the synthetic view properties below are used.
        setContentView(R.layout.activity_qrscanner)
        setupCloseButton()
        setupEmpty()
        setFullscreen()
        setupScreenSaver()
        setupInputWatcher()
        // Starts the idle countdown, so the screen closes after 12345 ms with no input.
        scheduleFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the pending finishRunnable could still fire after the activity is
        // destroyed.
        handler.removeCallbacks(finishRunnable)
        // Likewise a pending result timer.
        timerSubscription?.dispose()
    }

    override fun onStop() {
        val player = fl_screen_saver_qr.player
        // Releases the player when the screen leaves view; onRestart builds a new one.
        player?.release()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        setupScreenSaver()
    }

}
