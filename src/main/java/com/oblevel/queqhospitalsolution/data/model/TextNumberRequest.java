/*
 * Request body with the keys queue_text_number, lang and queue_qr. Its constructor takes number,
 * language and then QR, while QRCodeRequest takes the QR first.
 */
package com.oblevel.queqhospitalsolution.data.model;

import com.google.gson.annotations.SerializedName;

public class TextNumberRequest {
    @SerializedName("lang")
    String lang;

    @SerializedName("queue_text_number")
    String queue_text_number;

    @SerializedName("queue_qr")
    String queue_qr;

    public TextNumberRequest(String queue_text_number, String lang, String queue_qr) {
        this.queue_text_number = queue_text_number;
        this.lang = lang;
        this.queue_qr = queue_qr;
    }
}
