/*
 * Retrofit declaration of the login call: a RequestLogin body posted to Login_V2 under the Authen
 * base URL, with the parsed Login emitted through a Flowable.
 */
package com.oblevel.queqhospitalsolution.data.network;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiLoginService {
    @POST("Login_V2")
    Flowable<Login> login(@Body RequestLogin requestLogin);
}
