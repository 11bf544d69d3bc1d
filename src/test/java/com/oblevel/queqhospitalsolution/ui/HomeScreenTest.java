/*
 * Exercises HomeActivity end to end. Each test logs in through LoginScreenTest against the local
 * queue server, then builds HomeActivity from the intent LoginActivity started, so the home screen
 * sees the stored login as in the app. The station code decides the parameter string. ST002 hides
 * number entry and uses the hardware scanner, ST004 hides QR search, and ST001 shows both with the
 * camera. Waits go through idleUntil, which advances the main looper while network threads
 * deliver. Tests that stub Rx schedulers install them before the code under test subscribes, and
 * reset removes them after each test.
 */
package com.oblevel.queqhospitalsolution.ui;

import static com.oblevel.queqhospitalsolution.support.QueueServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.support.QueueServer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.oblevel.queqhospitalsolution.auth.AppStorage;
import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The home screen's jobs, through HomeActivity as the app opens it after a real login. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        QueueServer.start();
    }

    /**
     * Gives only the activity; homeController keeps the controller for tests that move the
     * lifecycle.
     */
    static HomeActivity home(String station, String name, String password) throws Exception {
        return homeController(station, name, password).get();
    }

    private static ActivityController<HomeActivity> homeController(String station, String name, String password) throws Exception {
        LoginActivity login = LoginScreenTest.launch();
        LoginScreenTest.logIn(login, station, name, password);
        // The intent LoginActivity actually started is reused, so the home screen gets the same
        // component and extras as in the app.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    @Test
    public void homeIsSetUpFromTheLogin() throws Exception {
        HomeActivity home = home("ST001", "nurse01", "pass01");
        ImageView logo = home.findViewById(R.id.imvHospitalLogo);
        ImageView banner = home.findViewById(R.id.imvBottomBanner);
        View dot = home.findViewById(R.id.imvConnectionStatus);
        // The logo, banner and connection dot are filled asynchronously, so the test waits until
        // all three are set.
        idleUntil(() -> logo.getDrawable() != null && banner.getDrawable() != null && dot.getBackground() != null);

        assertNotNull(logo.getDrawable());
        assertNotNull(banner.getDrawable());
        assertEquals(ContextCompat.getColor(home, R.color.colorStatusConnected), ((ColorDrawable) dot.getBackground()).getColor());
        assertEquals("V2.0.0.28", ((TextView) home.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnSearchQueueByQR).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardViewSearchQueue).getVisibility());
        assertEquals("ค้นหาด้วยหมายเลขคิว", ((TextView) home.findViewById(R.id.btnSearchQueue)).getText().toString());
        String token = AppEnvironment.INSTANCE.getUserLogin().getUser_token();
        List<String> reports = new ArrayList<>();
        // Crashlytics log lines must report that a token is set, and no line may contain the token
        // itself.
        ShadowLog.getLogsForTag("FirebaseCrashlytics").forEach(report -> reports.add(report.msg));
        assertTrue(reports.contains("User Token = set"));
        assertFalse(reports.stream().anyMatch(report -> report.contains(token)));
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static Fragment queueInfo(HomeActivity home) throws Exception {
        // The info fragment is found by its tag. The test then waits for either the queue section
        // or the error section, or for the home screen to finish, which is what the bad-token path
        // does.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("QUEUE_INFO_FRAGMENT") != null);
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("QUEUE_INFO_FRAGMENT");
        View section = fragment.requireView().findViewById(R.id.fl_queue_section);
        View error = fragment.requireView().findViewById(R.id.fl_error_section);
        idleUntil(() -> section.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE || home.isFinishing());
        return fragment;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Opens the number search, types the text a key at a time and returns what the field shows before confirming. */
    private static String search(HomeActivity home, String typed) throws Exception {
        home.findViewById(R.id.btnSearchQueue).performClick();
        idleUntil(() -> home.findViewById(R.id.etQueueNumber) != null);
        EditText field = home.findViewById(R.id.etQueueNumber);
        // Keys are appended one by one, so the field's per-key formatting runs. On ST001, "A012"
        // shows as "A 012", while on ST004 "AB12" stays as typed.
        for (char key : typed.toCharArray()) {
            field.append(String.valueOf(key));
        }
        String shown = field.getText().toString();
        home.findViewById(R.id.btnSearchQueueByNumber).performClick();
        // One idle only starts the lookup; its answer arrives later, so callers wait in queueInfo.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void queueLookedUpByNumberShowsItsDetailsThenCloses() throws Exception {
        HomeActivity home = home("ST001", "nurse01", "pass01");
        assertEquals("A 012", search(home, "A012"));
        Fragment info = queueInfo(home);

        assertEquals("A 012", text(info, R.id.tvQueueNumber));
        assertEquals("Outpatient", text(info, R.id.tvStation));
        assertEquals("Room 3", text(info, R.id.tvRoomName));
        assertEquals("(Floor 2)", text(info, R.id.tvRoomName2));
        // The status and date come out in Thai because the stored language defaults to th.
        assertEquals("รออีก 4 คิว", text(info, R.id.tvStatusName));
        assertEquals("5 มี.ค. 2567", text(info, R.id.tvDate));
        assertEquals("09:15", text(info, R.id.tvTime));
        // The latest-department list holds three rows for this queue.
        assertEquals(3, ((RecyclerView) info.requireView().findViewById(R.id.rvLatestDepartment)).getAdapter().getItemCount());

        // The info panel closes by itself, so the test waits for its tag to disappear.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("QUEUE_INFO_FRAGMENT") == null);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("QUEUE_INFO_FRAGMENT"));
    }

    @Test
    public void numberSearchOutlastsTheBackgroundAndClosesTenSecondsAfterReturning() throws Exception {
        ActivityController<HomeActivity> controller = homeController("ST001", "nurse01", "pass01");
        HomeActivity home = controller.get();
        home.findViewById(R.id.btnSearchQueue).performClick();
        idleUntil(() -> home.findViewById(R.id.etQueueNumber) != null);

        // Eleven seconds in the background must not close the search, but eleven seconds after
        // resuming does, so the close timer runs only while the screen is in the foreground.
        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        controller.start().resume();
        assertNotNull(home.findViewById(R.id.etQueueNumber));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(home.findViewById(R.id.etQueueNumber));
    }

    @Test
    public void scanTypedIntoANumberSearchClosedAtOnceIsDropped() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver land in this list; the test expects it to stay empty.
        RxJavaPlugins.setErrorHandler(errors::add);
        HomeActivity home = home("ST001", "nurse01", "pass01");
        home.findViewById(R.id.btnSearchQueue).performClick();
        idleUntil(() -> home.findViewById(R.id.etQueueNumber) != null);
        ((EditText) home.findViewById(R.id.etQueueNumber)).setText("https://api6.clinic.example/q?id=QX1001");
        home.onBackPressed();

        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(), errors);
        // No info panel may open for the dropped scan.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("QUEUE_INFO_FRAGMENT"));
    }

    @Test
    public void unknownNumberShowsTheNotFoundPanelAndLogsIt() throws Exception {
        HomeActivity home = home("ST001", "nurse01", "pass01");
        search(home, "Z999");
        Fragment info = queueInfo(home);

        assertEquals(View.VISIBLE, info.requireView().findViewById(R.id.fl_error_section).getVisibility());
        assertEquals("ไม่พบหมายเลขคิวนี้", text(info, R.id.tvError));
        // The log file name carries today's date as yyyyMMdd under the app's root directory, and
        // its content is UTF-16 holding the user name between commas.
        File log = new File(AppStorage.getRootDirectory(), "log-self-" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_16).contains(",nurse01,"));
    }

    @Test
    public void badTokenSendsTheUserToLogin() throws Exception {
        HomeActivity home = home("ST001", "nurse01", "pass01");
        Login login = AppEnvironment.INSTANCE.getUserLogin();
        // The stored token is replaced, so the lookup fails with it and the home screen hands over
        // to LoginActivity.
        login.setUser_token("expired");
        AppEnvironment.INSTANCE.setUserLogin(login);
        search(home, "A012");
        idleUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parameterStringPicksTheInputsAndTheScanner() throws Exception {
        HomeActivity hardware = home("ST002", "kiosk02", "pass02");
        assertEquals(View.GONE, hardware.findViewById(R.id.cardViewSearchQueue).getVisibility());
        hardware.findViewById(R.id.btnSearchQueueByQR).performClick();
        // With ST002's parameters, the QR button opens the hardware scanner screen instead of the
        // camera.
        assertEquals(QRScanByScannerActivity.class.getName(), shadowOf(hardware).getNextStartedActivity().getComponent().getClassName());

        HomeActivity disabled = home("ST004", "desk04", "pass04");
        assertEquals(View.GONE, disabled.findViewById(R.id.btnSearchQueueByQR).getVisibility());
        assertEquals(View.VISIBLE, disabled.findViewById(R.id.cardViewSearchQueue).getVisibility());
        assertEquals("AB12", search(disabled, "AB12"));
    }

    @Test
    public void queueLookedUpByCameraQrCode() throws Exception {
        HomeActivity home = home("ST001", "nurse01", "pass01");
        home.findViewById(R.id.btnSearchQueueByQR).performClick();
        // The camera is started for a result, so the scanned text comes back through
        // receiveResult.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(QRScanByCameraActivity.class.getName(), scan.getComponent().getClassName());
        QRScanByCameraActivity camera = Robolectric.buildActivity(QRScanByCameraActivity.class, scan).setup().get();
        // The close button only finishes the camera screen; the result is delivered separately
        // below.
        camera.findViewById(com.oblevel.queqhospitalsolution.ViewIds.fl_close_button).performClick();
        assertTrue(camera.isFinishing());

        // The camera returns its text under "SCAN_RESULT", while the hardware scanner uses
        // "qrUrl".
        Intent result = new Intent().putExtra("SCAN_RESULT", "https://api6.clinic.example/q?id=QX1002");
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, result);
        Fragment info = queueInfo(home);
        assertEquals("B 101", text(info, R.id.tvQueueNumber));
        assertEquals("Called", text(info, R.id.tvStatusName));
    }

    @Test
    public void queueLookedUpByHardwareScanner() throws Exception {
        HomeActivity home = home("ST002", "kiosk02", "pass02");
        home.findViewById(R.id.btnSearchQueueByQR).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        QRScanByScannerActivity scanner = Robolectric.buildActivity(QRScanByScannerActivity.class, started).setup().get();
        ((EditText) scanner.findViewById(R.id.input_scanner)).setText("https://api6.clinic.example/q?id=QX1001");
        idleUntil(scanner::isFinishing);

        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("https://api6.clinic.example/q?id=QX1001", result.getStringExtra("qrUrl"));
        shadowOf(home).receiveResult(started, shadowOf(scanner).getResultCode(), result);
        assertEquals("A 012", text(queueInfo(home), R.id.tvQueueNumber));
    }

    @Test
    public void typedServerCommandStoresTheChosenServer() throws Exception {
        HomeActivity home = home("ST004", "desk04", "pass04");
        // Typing "server" into the number search opens the server dialog instead of a lookup.
        search(home, "server");
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.rbDemo).performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        // Choosing rbDemo stores type 18, and the version line's first letter changes from V to U.
        assertEquals(18, AppEnvironment.INSTANCE.getServerType());
        assertEquals("U2.0.0.28", ((TextView) home.findViewById(R.id.tvAppVersion)).getText().toString());
    }

    @Test
    public void typedLogoutCommandClearsTheLoginAndOpensLogin() throws Exception {
        HomeActivity home = home("ST004", "desk04", "pass04");
        // "LOGOUT" in capitals also works, and it empties both the stored token and the user name.
        search(home, "LOGOUT");
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppEnvironment.INSTANCE.getUserLogin().getUser_token());
        assertEquals("", AppEnvironment.INSTANCE.getUsername());
    }

    @Test
    public void screensaverShowsAfterAMinuteWithoutATouchAndATapHidesIt() throws Exception {
        // The IO and computation schedulers are routed to the TestScheduler before the home screen
        // is built, so the idle timer starts on that clock. At 59 seconds the screensaver is still
        // hidden, at 60 seconds it shows with a player attached, and a tap hides it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HomeActivity home = home("ST001", "nurse01", "pass01");
        PlayerView screensaver = home.findViewById(R.id.fl_screen_saver);

        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screensaver.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screensaver.getVisibility());
        assertNotNull(screensaver.getPlayer());

        screensaver.performClick();
        assertEquals(View.GONE, screensaver.getVisibility());
    }
}
