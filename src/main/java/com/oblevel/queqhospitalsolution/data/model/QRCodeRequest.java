/*
 * Request body with the JSON keys queue_qr and lang. The constructor takes the QR value first and
 * the language second.
 */
package com.oblevel.queqhospitalsolution.data.model;

import com.google.gson.annotations.SerializedName;

public class QRCodeRequest {

    @SerializedName("lang")
    String lang;

    @SerializedName("queue_qr")
    String queue_qr;

    public QRCodeRequest(String queue_qr, String lang) {
        this.lang = lang;
        this.queue_qr = queue_qr;
    }
}
