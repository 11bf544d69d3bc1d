package com.oblevel.queqhospitalsolution.ui;

import static com.oblevel.queqhospitalsolution.support.QueueServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.auth.CryptoHelper;
import com.oblevel.queqhospitalsolution.auth.KeyProvider;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.support.QueueServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        QueueServer.start();
    }

    static LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    static void logIn(LoginActivity activity, String station, String name, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.etBoardToken)).setText(station);
        ((EditText) activity.findViewById(R.id.etUsername)).setText(name);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        TextView warning = activity.findViewById(R.id.tvWaining);
        idleUntil(() -> activity.isFinishing() || warning.getText().length() > 0);
    }

    @Test
    public void launcherShowsTheLoginScreenWithItsVersion() {
        LoginActivity activity = launch();
        assertEquals("PRODUCTION  2.0.0.28", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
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
        String credentials = new CryptoHelper().decryptBase64("AUTH_FILE_KEY_PLACEHOLDER", new KeyProvider().readAuth());
        assertTrue(credentials.startsWith("nurse01,pass01,ST001,"));
        assertFalse(AppEnvironment.INSTANCE.getUserLogin().getUser_token().isEmpty());
    }
}
