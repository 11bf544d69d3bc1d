/*
 * Sends a login request through LoginDataSource on a new background thread and publishes the
 * outcome on the main thread as a Resource, which observers read through getLoginLiveData. The
 * latest subscription is kept so that onCleared can dispose it when the ViewModel is destroyed.
 * setServerType writes the chosen server type into the shared AppEnvironment singleton. The nested
 * factory builds the ViewModel with its Application and data source.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.ui.login.LoginDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class LoginViewModel extends AndroidViewModel {
    private final LiveData<Resource<Login>> loginLiveData;
    private final MutableLiveData<Resource<Login>> loginResult;
    private final LoginDataSource dataSource;
    /**
     * Holds only the most recent login call, so onCleared disposes just that one.
     */
    private Disposable subscription;

    public LoginViewModel(Application application, LoginDataSource dataSource) {
        super(application);
        this.dataSource = dataSource;
        loginResult = new MutableLiveData<>();
        // loginLiveData is the same object as loginResult, exposed under the read-only LiveData
        // type.
        loginLiveData = loginResult;
    }

    @Override
    protected void onCleared() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onCleared();
    }

    public final void login(RequestLogin request) {
        subscription = dataSource.login(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Login>() {
            @Override
            public final void accept(Login login) {
                // setValue is allowed here because observeOn has moved delivery to the main
                // thread.
                loginResult.setValue(new Resource.Success<>(login));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                String message = throwable.getMessage();
                // A failure without a message, such as a bare network error, is named by its type.
                if (message == null) message = throwable.toString();
                loginResult.setValue(new Resource.Error<>(message));
            }
        });
    }

    public final void setServerType(int serverType) {
        AppEnvironment.INSTANCE.setServerType(serverType);
    }

    public final LiveData<Resource<Login>> getLoginLiveData() {
        return loginLiveData;
    }

    public static final class LoginViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private LoginDataSource dataSource;

        public LoginViewModelFactory(Application application, LoginDataSource dataSource) {
            this.application = application;
            this.dataSource = dataSource;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            T t;
            // isAssignableFrom accepts LoginViewModel itself and any of its supertypes, such as
            // ViewModel. Any other class leaves t null and ends in the IllegalArgumentException.
            if (cls.isAssignableFrom(LoginViewModel.class)) {
                t = (T) new LoginViewModel(application, this.dataSource);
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
