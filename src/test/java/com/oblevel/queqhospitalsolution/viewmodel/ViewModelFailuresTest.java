/*
 * Feeds the view models data sources that fail at once or answer only when the test pushes a
 * value, then checks what ends up in their LiveData. The first test shows how a failure without a
 * message is turned into an error Resource. The second swaps RxJava's io and computation
 * schedulers for a TestScheduler, so that time moves only when the test moves it, and then clears
 * the ViewModelStore to check that the view model cancels its work.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import static com.oblevel.queqhospitalsolution.support.QueueServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.ui.login.LoginDataSource;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The view models' failure and clean-up paths, with sources that fail or answer when the test says. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelFailuresTest {
    /**
     * Both view models take this Application directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetSchedulers() {
        // Without this reset, scheduler handlers installed by one test would stay in force for
        // every later test in the run.
        RxJavaPlugins.reset();
    }

    @Test
    public void failuresWithoutAMessageArePublishedAsErrors() throws Exception {
        LoginViewModel login = new LoginViewModel(app, new LoginDataSource() {
            @Override
            public Flowable<Login> login(RequestLogin request) {
                // The exception has no message, so the error shown must be built some other way.
                return Flowable.error(new SocketTimeoutException());
            }
        });
        QrCodeViewModel queue = new QrCodeViewModel(app, app, request -> Flowable.error(new NullPointerException()));
        login.login(new RequestLogin("ST001", "nurse01", "pass01", "th"));
        queue.requestQrCode(new TextNumberRequest("A012", "th", ""));
        idleUntil(() -> login.getLoginLiveData().getValue() != null && queue.getQrCodeLiveData().getValue() != null);

        // Because the exception has no message, the error text falls back to the exception's class
        // name, as Throwable.toString gives for an exception without one.
        assertEquals("java.net.SocketTimeoutException", ((Resource.Error<Login>) login.getLoginLiveData().getValue()).getMessage());
        assertEquals("java.lang.NullPointerException", ((Resource.Error<QRCodeResponse>) queue.getQrCodeLiveData().getValue()).getMessage());
    }

    @Test
    public void clearingStopsTheConnectionCheckAndTheNewestRequest() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Only the io and computation schedulers are replaced, so timed work runs only when clock
        // is advanced.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        List<PublishProcessor<QRCodeResponse>> answers = new ArrayList<>();
        ViewModelStore store = new ViewModelStore();
        // Each request builds a new processor and records it, so answers.get(n) is the source
        // behind the n-th request.
        QrCodeViewModel viewModel = new ViewModelProvider(store, new QrCodeViewModel.QrCodeViewModelFactory(app, app, request -> {
            PublishProcessor<QRCodeResponse> answer = PublishProcessor.create();
            answers.add(answer);
            return answer;
        })).get(QrCodeViewModel.class);

        viewModel.startCheckConnection();
        viewModel.requestQrCode(new TextNumberRequest("A012", "th", ""));
        viewModel.requestQrCode(new TextNumberRequest("B101", "th", ""));
        idleUntil(() -> answers.get(0).hasSubscribers() && answers.get(1).hasSubscribers());
        // Completing the first request leaves only the second, newest one still waiting.
        answers.get(0).onComplete();
        // Clearing the store calls the view model's onCleared, which must cancel both the pending
        // request and the timed connection check.
        store.clear();

        assertFalse(answers.get(1).hasSubscribers());
        // Advancing the clock would fire any timed check that was still running.
        clock.advanceTimeBy(12, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // A null status shows that no connection check delivered a result after the view model was
        // cleared.
        assertNull(viewModel.getConnectionStatus().getValue());
    }
}
