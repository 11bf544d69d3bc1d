/*
 * Exercises older dialogs, fragments and an adapter directly, using a launched login or home
 * screen only as the host they need. Each test builds the component itself, shows or attaches it,
 * presses its single control, and checks the callback it reports, the values it stores in
 * AppEnvironment or LanguageStorage, or the text it shows. The logout test needs the queue server
 * and a logged-in home screen, so it starts the server itself because this class has no
 * class-level setup.
 */
package com.oblevel.queqhospitalsolution.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.ViewIds;
import com.oblevel.queqhospitalsolution.dialog.DialogFragmentLogout;
import com.oblevel.queqhospitalsolution.dialog.DialogSelectServer;
import com.oblevel.queqhospitalsolution.dialog.DialogSpecialOrder;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.support.QueueServer;
import com.oblevel.queqhospitalsolution.ui.login.LoginDataSource;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Screens of older versions that stay in the build though nothing opens them: each driven along its one path. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void specialOrderDialogReportsItsChoice() {
        // The login screen is used only as a host Context and window for the dialog.
        LoginActivity activity = LoginScreenTest.launch();
        // A one-element array lets the listener lambda record the call, since a lambda can only
        // capture effectively final variables.
        boolean[] chosen = {false};
        DialogSpecialOrder dialog = new DialogSpecialOrder(activity);
        dialog.setDialogDismissListener(() -> chosen[0] = true);
        dialog.show();
        // Focus is set on the input before the click, just as a user would have it.
        dialog.findViewById(R.id.et_special_order).requestFocus();
        dialog.findViewById(R.id.bt_select).performClick();
        assertTrue(chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectServerDialogStoresTheTypedServer() {
        LoginActivity activity = LoginScreenTest.launch();
        // The dialog needs a view model, which is built through its own factory with a real data
        // source.
        LoginViewModel viewModel = new LoginViewModel.LoginViewModelFactory(activity.getApplication(), new LoginDataSource())
                .create(LoginViewModel.class);
        int[] reported = {0};
        DialogSelectServer dialog = new DialogSelectServer(activity, viewModel);
        dialog.setDialogDismissListener(server -> reported[0] = server);
        dialog.show();
        EditText server = dialog.findViewById(R.id.et_server);
        server.requestFocus();
        server.setText("SIT");
        dialog.findViewById(R.id.btSelect).performClick();
        // The typed name "SIT" is reported to the listener as 36 and also stored as the current
        // server type.
        assertEquals(36, reported[0]);
        assertEquals(36, AppEnvironment.INSTANCE.getServerType());

        dialog.show();
        server.requestFocus();
        // The same name in lower case is rejected here, unlike the login screen's chooser, which
        // accepted " uat " with spaces.
        server.setText("sit");
        dialog.findViewById(R.id.btSelect).performClick();
        // After a rejection the dialog stays open, and neither the listener value nor the stored
        // type changes from 36.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_error).getVisibility());
        assertEquals(36, reported[0]);
        assertEquals(36, AppEnvironment.INSTANCE.getServerType());
    }

    @Test
    public void olderLogoutFragmentSignsOutOfHome() throws Exception {
        // The server is started here because this class has no @BeforeClass hook to do it.
        QueueServer.start();
        HomeActivity home = HomeScreenTest.home("ST001", "nurse01", "pass01");
        // commitNow attaches the fragment synchronously, so its views can be found on the very
        // next line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fl_logout, new DialogFragmentLogout()).commitNow();
        assertEquals("nurse01", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        File credentials = new File(home.getFilesDir(), "user_auth.txt");
        assertTrue(credentials.exists());
        ((EditText) home.findViewById(R.id.etCommand)).setText("Logout");
        home.findViewById(R.id.submitLogout).performClick();
        // The command "Logout" deletes the stored credentials file and sends the user back to
        // LoginActivity.
        assertFalse(credentials.exists());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderLanguageFragmentStoresEnglishAndRelabelsLogin() {
        LoginActivity activity = LoginScreenTest.launch();
        // The fragment is placed into the login screen's fl_lang container, which is where its
        // English option can be found.
        activity.getSupportFragmentManager().beginTransaction().replace(ViewIds.fl_lang, new LanguageFragment()).commitNow();
        activity.findViewById(ViewIds.eng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", new LanguageStorage().readLanguage());
        assertEquals("Log in", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
    }

    @Test
    public void pastStationAdapterShowsBulletedStations() {
        LoginActivity activity = LoginScreenTest.launch();
        PastStationAdapter adapter = new PastStationAdapter();
        // The list is wrapped in an ArrayList so the adapter receives a list that can still be
        // changed.
        adapter.setPastStationList(new ArrayList<>(Arrays.asList("Registration", "X-ray")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((FrameLayout) activity.findViewById(ViewIds.fl_lang)).addView(list);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        // Row 1 holds the second station, shown with a bullet and a space in front of it.
        assertEquals("• X-ray", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }
}
