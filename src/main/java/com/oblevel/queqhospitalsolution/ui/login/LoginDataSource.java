package com.oblevel.queqhospitalsolution.ui.login;

import com.oblevel.queqhospitalsolution.ResponseChecker;
import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;
import com.oblevel.queqhospitalsolution.data.network.ApiLoginService;
import com.oblevel.queqhospitalsolution.data.network.ApiServiceBuilder;
import com.oblevel.queqhospitalsolution.di.module.ApiConfig;

import io.reactivex.Flowable;

/**
 * Logs a station in on the Authen server of the stored server type; a return code other than
 * "0000" ends the stream with ResponseChecker's error.
 */
public class LoginDataSource {
    public Flowable<Login> login(RequestLogin request) {
        ApiLoginService service = new ApiServiceBuilder<>(ApiConfig.INSTANCE.getAuthenUrl(), ApiLoginService.class).getService();
        return service.login(request).map(ResponseChecker.INSTANCE::checkResponse);
    }
}
