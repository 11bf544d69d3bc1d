package com.oblevel.queqhospitalsolution.ui.repository;

import com.oblevel.queqhospitalsolution.ResponseChecker;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.data.network.ApiService;
import com.oblevel.queqhospitalsolution.ui.qrcode.QrCodeDataSource;

import io.reactivex.Flowable;

/**
 * Asks the queue server with the logged-in station's token; a return code other than "0000" ends
 * the stream with ResponseChecker's error.
 */
public class QueueRepository implements QrCodeDataSource {
    private final String token;
    private final ApiService apiService;

    public QueueRepository(String token, ApiService apiService) {
        this.token = token;
        this.apiService = apiService;
    }

    @Override
    public Flowable<QRCodeResponse> getQrCode(TextNumberRequest request) {
        return apiService.getQueueInformation(token, request).map(ResponseChecker.INSTANCE::checkResponse);
    }
}
