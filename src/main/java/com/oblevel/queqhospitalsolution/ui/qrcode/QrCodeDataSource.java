package com.oblevel.queqhospitalsolution.ui.qrcode;

import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;

import io.reactivex.Flowable;

/**
 * Looks a queue up by its text number or its QR id.
 */
public interface QrCodeDataSource {
    Flowable<QRCodeResponse> getQrCode(TextNumberRequest request);
}
