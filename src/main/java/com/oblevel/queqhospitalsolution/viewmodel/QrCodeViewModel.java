/*
 * Drives a QR-code screen: it requests a QR code through QrCodeDataSource and publishes the result
 * on the main thread as a Resource. Separately, it polls network reachability with PingFunction
 * and writes the result into connectionStatus. Two Disposables track these jobs, and both
 * cancelSubscription and onCleared dispose of them. It also turns the server type held in the
 * AppEnvironment singleton into a name or version string, and deletes stored login entries from
 * Hawk.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.orhanobut.hawk.Hawk;

import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.ResponseLogin;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.ui.qrcode.QrCodeDataSource;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class QrCodeViewModel extends AndroidViewModel {
    /**
     * Holds only the in-flight QR request. The doOnTerminate hook in requestQrCode resets it to
     * null when that request ends.
     */
    private Disposable subscription;
    // The periodic connection check, kept apart from the QR request in subscription.
    private Disposable connectionSubscription;
    private final QrCodeDataSource dataSource;
    /**
     * Written by startCheckConnection once per ping. It holds no value until the first ping
     * finishes.
     */
    private MutableLiveData<Boolean> connectionStatus;
    private final MutableLiveData<Resource<QRCodeResponse>> qrCodeResult;
    private final LiveData<Resource<QRCodeResponse>> qrCodeLiveData;

    public QrCodeViewModel(Application application, Context context, QrCodeDataSource dataSource) {
        super(application);
        this.dataSource = dataSource;
        connectionStatus = new MutableLiveData<>();
        qrCodeResult = new MutableLiveData<>();
        qrCodeLiveData = qrCodeResult;
    }

    @Override
    protected void onCleared() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
        super.onCleared();
    }

    public final void clearUserLogin() {
        // Removes the entry stored under the "USER_LOGIN" key in Hawk.
        Hawk.delete("USER_LOGIN");
    }

    public final void clearUserNameLogin() {
        Hawk.delete(ResponseLogin.USER_NAME_LOGIN_KEY);
    }

    /**
     * Stops both the pending QR request and the connection polling, but the ViewModel stays
     * usable. requestQrCode and startCheckConnection can be called again afterwards.
     */
    public final void cancelSubscription() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                this.subscription.dispose();
            }
        }
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
    }

    public final void requestQrCode(TextNumberRequest request) {
        // The one-element array lets the anonymous Action compare the field against this call's
        // own Disposable, which is assigned to both the field and thisRequest[0] once subscribe
        // returns.
        final Disposable[] thisRequest = new Disposable[1];
        subscription = thisRequest[0] = dataSource.getQrCode(request).doOnSubscribe(NoOpConsumer.INSTANCE).doOnTerminate(new Action() {
            @Override
            public final void run() {
                // Clears the field when this request terminates so cancelSubscription and onCleared
                // skip a finished request; a newer request stored there stays.
                if (subscription == thisRequest[0]) {
                    subscription = null;
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QRCodeResponse>() {
            @Override
            public final void accept(QRCodeResponse response) {
                // setValue is valid here because observeOn delivers on the main thread.
                qrCodeResult.setValue(new Resource.Success<>(response));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                String message = throwable.getMessage();
                // A throwable without a message, such as a bare network or null-pointer error, is
                // named by its type, so an Error result is still published.
                if (message == null) message = throwable.toString();
                qrCodeResult.setValue(new Resource.Error<>(message));
            }
        });
    }

    // Environment codes: 8 = production, 18 = demo, 36 = dev
    public final String getAppVersion() {
        int environmentCode = getEnvironmentCode();
        return environmentCode != 8 ? environmentCode != 18 ? environmentCode != 36 ? "" : "S2.0.0.28" : "U2.0.0.28" : "V2.0.0.28";
    }

    public final LiveData<Resource<QRCodeResponse>> getQrCodeLiveData() {
        return qrCodeLiveData;
    }

    public final String getEnvironmentName() {
        int environmentCode = AppEnvironment.INSTANCE.getServerType();
        // Any server type other than 8, 18 or 36 yields an empty name, just as getAppVersion
        // yields an empty version.
        return environmentCode != 8 ? environmentCode != 18 ? environmentCode != 36 ? "" : "DEV" : "DEMO" : "PRODUCTION";
    }

    public final int getEnvironmentCode() {
        return AppEnvironment.INSTANCE.getServerType();
    }

    // Pings periodically and publishes whether the network is reachable
    public final void startCheckConnection() {
        Log.e("CheckConnection1", connectionStatus.toString());
        // The first ping runs after 2 s and then every 10 s; a check started before is stopped.
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
        // Each tick is mapped to a blocking ping before observeOn hands the Boolean to the main
        // thread. PingFunction turns its own failures into false, so every tick produces either
        // true or false.
        connectionSubscription = Observable.interval(2000L, 10000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).map(PingFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean isConnected) {
                // Posts with postValue rather than setValue; the subscriber already runs on the main thread.
                getConnectionStatus().postValue(isConnected);
                Log.e("CheckConnection2", getConnectionStatus().toString());
            }
        });
    }

    public final MutableLiveData<Boolean> getConnectionStatus() {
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
            // Works like LoginViewModelFactory: QrCodeViewModel, or any supertype of it, is built
            // with the stored application, context and data source. Any other class throws
            // IllegalArgumentException.
            if (cls.isAssignableFrom(QrCodeViewModel.class)) {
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
