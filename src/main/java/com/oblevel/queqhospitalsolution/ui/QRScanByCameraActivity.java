/*
 * Shows a full-screen camera barcode scanner that closes when its close button is tapped or camera
 * permission is refused. onCreate inflates the layout, wires the close button, hides the system
 * bars, clears the scanner's status text and zeroes its margin, then builds a CaptureManager over
 * the DecoratedBarcodeView and starts decoding. The later lifecycle callbacks pass through to that
 * manager, and key presses go to the scanner view first. Views are fetched through a per-activity
 * cache keyed by id.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.ViewIds;

import java.util.HashMap;

public final class QRScanByCameraActivity extends AppCompatActivity implements View.OnClickListener {
    // The views that QRScanByCameraActivity_ViewBinding binds; this screen itself looks them up with getView.
    DecoratedBarcodeView decoratedBarcodeView;
    FrameLayout fl_close_button;
    /**
     * Null until the end of onCreate, so each lifecycle callback checks it before passing the call
     * on.
     */
    private CaptureManager captureManager;
    /**
     * Created on first use by getView; it maps boxed view ids to the views that findViewById
     * returned.
     */
    private HashMap viewCache;
    private final String tag = QRScanByCameraActivity.class.getSimpleName();

    // Immersive sticky full-screen mode: hides status and navigation bars.
    private final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private final void bindCloseButton() {
        ((FrameLayout) getView(ViewIds.fl_close_button)).setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes toolbar up navigation act the same as the back button.
        onBackPressed();
        return true;
    }

    public View getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null reads the same as a missing entry, so an id absent from the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The close button is the only view given this listener, so any click here ends the
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan_by_camera);
        bindCloseButton();




        hideSystemUi();
        ((DecoratedBarcodeView) getView(ViewIds.decoratedBarcodeView)).setStatusText("");

        DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) getView(ViewIds.decoratedBarcodeView);
        com.journeyapps.barcodescanner.BarcodeView barcodeView = decoratedBarcodeView.getBarcodeView();
        // A zero margin fraction lets the framing rectangle fill the preview instead of leaving an
        // inset on each side.
        barcodeView.setMarginFraction(0.0d);




        this.captureManager = new CaptureManager(this, (DecoratedBarcodeView) getView(ViewIds.decoratedBarcodeView));
        // Reads scan settings from the launching intent and restores any saved state before decode
        // begins waiting for a result.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key; keys it does not consume fall
        // through to the default handling.
        return ((DecoratedBarcodeView) getView(ViewIds.decoratedBarcodeView)).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and an empty result array, as from an interrupted
        // request, counts as a refusal.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(this.tag, "permission granted!");
            return;
        }
        Toast.makeText(this, "Camera access permission needed!", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }
}
