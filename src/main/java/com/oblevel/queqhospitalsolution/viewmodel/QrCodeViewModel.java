package com.oblevel.queqhospitalsolution.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o;

import c.d.a.g_2;

import com.oblevel.queqhospitalsolution.config.environment.AppEnvironment;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.ResponseLogin;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.ui.qrcode.QrCodeDataSource;

import e.a.l;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class QrCodeViewModel extends AndroidViewModel {
    private Disposable subscription;
    private final QrCodeDataSource dataSource;
    private o<Boolean> connectionStatus;
    private final o<Resource<QRCodeResponse>> qrCodeResult;
    private final LiveData<Resource<QRCodeResponse>> qrCodeLiveData;

    public QrCodeViewModel(Application application, Context context, QrCodeDataSource dataSource) {
        super(application);
        this.dataSource = dataSource;
        connectionStatus = new o<>();
        qrCodeResult = new o<>();
        qrCodeLiveData = qrCodeResult;
    }

    @Override
    protected void onCleared() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onCleared();
    }

    public final void clearUserLogin() {
        g_2.b("USER_LOGIN");
    }

    public final void clearUserNameLogin() {
        g_2.b(ResponseLogin.USER_NAME_LOGIN_KEY);
    }

    public final void cancelSubscription() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                this.subscription.dispose();
            }
        }
    }

    /**
     * Each call replaces the stored subscription, so an earlier in-flight request is no longer
     * reachable by cancelSubscription or onCleared.
     */
    public final void requestQrCode(TextNumberRequest request) {
        subscription = dataSource.getQrCode(request).f(NoOpConsumer.INSTANCE).c(new Action() {
            @Override
            public final void run() {
                // Clears the field when the stream terminates so cancelSubscription and onCleared
                // skip a finished request.
                subscription = null;
            }
        }).r(e.a.f0.a_2.c()).h(AndroidSchedulers.mainThread()).n(new Consumer<QRCodeResponse>() {
            @Override
            public final void accept(QRCodeResponse response) {
                qrCodeResult.g(new Resource.Success<>(response));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                String message = throwable.getMessage();
                // A throwable without a message makes this throw inside the error handler instead
                // of publishing an Error result.
                Objects.requireNonNull(message);
                qrCodeResult.g(new Resource.Error<>(message));
            }
        });
    }

    // Environment codes: 8 = production, 18 = demo, 36 = dev
    public final String getAppVersion() {
        int environmentCode = getEnvironmentCode();
        // Unknown environment codes yield an empty version string; the prefix letter differs per
        // environment.
        return environmentCode != 8 ? environmentCode != 18 ? environmentCode != 36 ? "" : "S2.0.0.28" : "U2.0.0.28" : "V2.0.0.28";
    }

    public final LiveData<Resource<QRCodeResponse>> getQrCodeLiveData() {
        return qrCodeLiveData;
    }

    public final String getEnvironmentName() {
        int environmentCode = AppEnvironment.INSTANCE.getEnvironmentCode();
        // Uses the same code mapping as getAppVersion, returning "" for unmatched codes.
        return environmentCode != 8 ? environmentCode != 18 ? environmentCode != 36 ? "" : "DEV" : "DEMO" : "PRODUCTION";
    }

    public final int getEnvironmentCode() {
        return AppEnvironment.INSTANCE.getEnvironmentCode();
    }

    // Pings periodically and publishes whether the network is reachable
    public final void startCheckConnection() {
        Log.e("CheckConnection1", connectionStatus.toString());
        // The first ping runs after 2 s and then every 10 s; this also overwrites any QR request
        // subscription held in the same field.
        subscription = l.interval(2000L, 10000L, TimeUnit.MILLISECONDS).subscribeOn(e.a.f0.a_2.b()).map(PingFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean isConnected) {
                // Posts with i rather than g; the subscriber already runs on the main thread.
                getConnectionStatus().i(isConnected);
                Log.e("CheckConnection2", getConnectionStatus().toString());
            }
        });
    }

    public final o<Boolean> getConnectionStatus() {
        return connectionStatus;
    }

    public final void handleQrCode(String qrCode) {
    }

    public static final class QrCodeViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final Context context;
        private final QrCodeDataSource dataSource;

        public QrCodeViewModelFactory(Application application, Context context, QrCodeDataSource qrCodeDataSource) {
            this.application = application;
            this.context = context;
            this.dataSource = qrCodeDataSource;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            T t;
            // Only QrCodeViewModel or its supertypes are served; any other class ends in
            // IllegalArgumentException.
            if (cls.isAssignableFrom(QrCodeViewModel.class)) {
                Application application = this.application;
                t = (T) new QrCodeViewModel(application, this.context, this.dataSource);
            } else {
                t = null;
            }
            if (t != null) {
                return t;
            }
            throw new IllegalArgumentException("ViewModel Not Found");
        }
    }
}
