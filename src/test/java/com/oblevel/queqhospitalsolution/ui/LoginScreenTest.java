/*
 * Drives the launcher screen through a local queue server started once for the class: each test
 * opens a fresh LoginActivity, fills or taps its views, and then checks what the screen shows,
 * what it starts next and what the shared AppEnvironment and ApiConfig singletons and the files on
 * disk hold afterwards. The shared launch and logIn helpers are also used by other test classes.
 * logIn returns on either outcome, so each test asserts the result itself. Server choice and
 * language are set through on-screen dialogs and checked both on the screen and in storage.
 */
package com.oblevel.queqhospitalsolution.ui;

import static com.oblevel.queqhospitalsolution.support.QueueServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.auth.AppStorage;
import com.oblevel.queqhospitalsolution.auth.CryptoHelper;
import com.oblevel.queqhospitalsolution.auth.KeyProvider;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.support.QueueServer;

import android.app.Dialog;

import com.oblevel.queqhospitalsolution.ViewIds;
import com.oblevel.queqhospitalsolution.di.module.ApiConfig;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, because every login below sends its request to this server.
        QueueServer.start();
    }

    /** Launches as a fresh install: the storage folder outlives each test, so a language stored by an earlier one goes. */
    static LoginActivity launch() {
        new File(AppStorage.getRootDirectory(), "lang.txt").delete();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher entry resolves to LoginActivity, so the screen under
        // test is the one a user actually opens first.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any test touches them.
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    static void logIn(LoginActivity activity, String station, String name, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.etBoardToken)).setText(station);
        ((EditText) activity.findViewById(R.id.etUsername)).setText(name);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The click sends the login request off the main thread, so the outcome is not yet known
        // when performClick returns.
        activity.findViewById(R.id.btnLogin).performClick();
        TextView warning = activity.findViewById(R.id.tvWaining);
        // The condition covers both outcomes: a successful login finishes the activity, and a
        // refused one fills the warning text instead.
        idleUntil(() -> activity.isFinishing() || warning.getText().length() > 0);
    }

    @Test
    public void launcherShowsTheLoginScreenWithItsVersion() {
        LoginActivity activity = launch();
        // The version label puts the current server's display name in front of the app version,
        // which is why it later reads DEMO after a server change.
        assertEquals("PRODUCTION  2.0.0.28", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // This is the label in the default language; the English test below expects it to become
        // "Log in".
        assertEquals("เข้าสู่ระบบ", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
    }

    @Test
    public void loggingInOpensHomeAndKeepsTheLoginAndCredentials() throws Exception {
        LoginActivity activity = launch();
        logIn(activity, "ST001", "nurse01", "pass01");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Outpatient", AppEnvironment.INSTANCE.getUserLogin().getStation_name());
        assertEquals("nurse01", AppEnvironment.INSTANCE.getUsername());
        // Decrypts what KeyProvider read back for this activity and checks that it begins with
        // name, password and station in that order; anything after the third comma is not checked.
        String credentials = new CryptoHelper().decryptBase64("AUTH_FILE_KEY_PLACEHOLDER", new KeyProvider().readAuth(activity));
        assertTrue(credentials.startsWith("nurse01,pass01,ST001,"));
        // The credentials file sits in the app's files folder, which the logout test in
        // OlderScreensTest expects to be removed.
        assertTrue(new File(activity.getFilesDir(), "user_auth.txt").exists());
        assertFalse(AppEnvironment.INSTANCE.getUserLogin().getUser_token().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = launch();
        logIn(activity, "ST001", "nurse01", "wrong");
        assertEquals("Wrong password", ((TextView) activity.findViewById(R.id.tvWaining)).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithRefusedParameterStringDoesNotOpenHome() throws Exception {
        LoginActivity activity = launch();
        // The server refuses this station's parameters, so the login gets no token and the screen
        // stays open.
        logIn(activity, "ST003", "lab03", "pass03");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The user token stays empty, so a refused login leaves nothing that would count as signed
        // in.
        assertEquals("", AppEnvironment.INSTANCE.getUserLogin().getUser_token());
    }

    private static Dialog chooseServer(LoginActivity activity, String name) {
        // A long press on the logo is the only way the test opens the server chooser.
        activity.findViewById(R.id.ivLogo).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_server)).setText(name);
        dialog.findViewById(R.id.btSelect).performClick();
        return dialog;
    }

    @Test
    public void serverChosenOnTheLoginScreenIsStoredAndUsedByTheNextLogin() throws Exception {
        LoginActivity activity = launch();
        // The spaces around the name check that surrounding whitespace is ignored when the name is
        // matched.
        Dialog dialog = chooseServer(activity, " uat ");
        assertFalse(dialog.isShowing());
        assertEquals(18, AppEnvironment.INSTANCE.getServerType());
        assertEquals("DEMO  2.0.0.28", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // Choosing a server also switches the base URL that the next login request is sent to.
        assertEquals("https://api6-uat.clinic.example/Hospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
        logIn(activity, "ST001", "nurse01", "pass01");
        assertTrue(activity.isFinishing());

        // launch() only deletes the stored language, so the server chosen above is still in effect
        // on this second screen.
        LoginActivity again = launch();
        Dialog unknown = chooseServer(again, "staging");
        // An unknown name keeps the dialog open and shows its error line instead of closing it.
        assertTrue(unknown.isShowing());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.tv_error).getVisibility());
        // The rejected name leaves the earlier choice of 18 in place, and the label still reads
        // DEMO.
        assertEquals(18, AppEnvironment.INSTANCE.getServerType());
        assertEquals("DEMO  2.0.0.28", ((TextView) again.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void choosingEnglishStoresItAndRelabelsTheScreen() throws Exception {
        LoginActivity activity = launch();
        activity.findViewById(ViewIds.btnlang).performClick();
        // Each tap posts work to the main looper, and idling runs it before the next tap or
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(ViewIds.eng).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("en", new LanguageStorage().readLanguage());
        assertEquals("en", AppEnvironment.INSTANCE.getLanguageCode());
        assertEquals("Log in", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(ViewIds.btnlang)).getText().toString());
        // The English option's view is gone once a language has been chosen, showing that the
        // picker has closed.
        assertNull(activity.findViewById(ViewIds.eng));
    }
}
