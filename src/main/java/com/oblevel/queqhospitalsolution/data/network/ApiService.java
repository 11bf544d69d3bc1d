/*
 * Retrofit declarations for fetching queue information, either from a QRCodeRequest or from a
 * TextNumberRequest. Both post a JSON body, send the user token in the X-QueqHospital-UserToken
 * header and emit a QRCodeResponse through a Flowable.
 */
package com.oblevel.queqhospitalsolution.data.network;

import com.oblevel.queqhospitalsolution.data.model.QRCodeRequest;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Interface Retrofit methods
 *
 */
public interface ApiService {
    @POST("QueqCustomer/GetQueueInfo")
    Flowable<QRCodeResponse> getQueueInformationByQRCode(@Header("X-QueqHospital-UserToken") String userToken, @Body QRCodeRequest requestQRcode);


    @POST("SelfService/GetQueueInfo")
    Flowable<QRCodeResponse> getQueueInformation(@Header("X-QueqHospital-UserToken") String userToken, @Body TextNumberRequest textNumberRequest);
}
