/*
 * Drives the home menu opened by a long press on btnlogout, after a full login through
 * LoginScreenTest against the local queue server. It covers choosing English from the language
 * list, signing out by typing the command, and the sign-out panel closing through its back button
 * or a timer. RxJavaPlugins.reset after each test removes any TestScheduler a test installed, so
 * one test's clock does not leak into the next.
 */
package com.oblevel.queqhospitalsolution.ui;

import static com.oblevel.queqhospitalsolution.support.QueueServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.support.QueueServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The home menu behind a long press on the logout area: language and sign out. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Started once per class, and start returns at once if the server already answers.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        QueueServer.start();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static HomeActivity openMenu() throws Exception {
        HomeActivity home = HomeScreenTest.home("ST001", "nurse01", "pass01");
        home.findViewById(R.id.btnlogout).performLongClick();
        // Idling runs the posted work, so the menu is in the view tree before the tests look for
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void choosingALanguageStoresItAndRelabelsHome() throws Exception {
        HomeActivity home = openMenu();
        assertEquals("เลือกภาษาที่แสดง", ((TextView) home.findViewById(R.id.textView5)).getText().toString());
        RecyclerView languages = home.findViewById(R.id.recyclerView);
        // RecyclerView binds its rows during layout passes, hence the wait. Position 1 is the
        // English row.
        idleUntil(() -> languages.findViewHolderForAdapterPosition(1) != null);
        assertEquals("English", ((TextView) languages.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice must reach both LanguageStorage and AppEnvironment, and the home button is
        // relabelled in English.
        assertEquals("en", new LanguageStorage().readLanguage());
        assertEquals("en", AppEnvironment.INSTANCE.getLanguageCode());
        assertEquals("Search by queue number", ((TextView) home.findViewById(R.id.btnSearchQueue)).getText().toString());
        // After a choice, the menu is removed, so its list is no longer in the hierarchy.
        assertNull(home.findViewById(R.id.recyclerView));
    }

    @Test
    public void signingOutWithLogoutDeletesTheCredentialsAndOpensLogin() throws Exception {
        // Type 18 is stored before signing out, so the check at the end shows that signing out
        // puts back the default 8.
        AppEnvironment.INSTANCE.setServerType(18);
        HomeActivity home = openMenu();
        File credentials = new File(home.getFilesDir(), "user_auth.txt");
        assertTrue(credentials.exists());

        home.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-out panel names the logged-in user.
        assertEquals("nurse01", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        ((EditText) home.findViewById(R.id.etCommand)).setText(" Logout ");
        home.findViewById(R.id.submitLogout).performClick();

        // Signing out deletes the credentials file, finishes the home screen and starts
        // LoginActivity.
        assertFalse(credentials.exists());
        assertEquals(8, AppEnvironment.INSTANCE.getServerType());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutClosesOnBackOrAfterFifteenSeconds() throws Exception {
        HomeActivity home = openMenu();
        // New-thread and computation work both go to one TestScheduler, so the panel's 15 second
        // timer fires only when the clock is advanced. These handlers are set after openMenu, so
        // login and home setup run on real schedulers.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        home.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.backLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findViewById(R.id.submitLogout));

        home.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly 15 seconds closes the panel without signing out, so the home screen is not
        // finishing.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findViewById(R.id.submitLogout));
        assertFalse(home.isFinishing());
    }
}
