/*
 * Holds the return code and message that Gson maps from return_code and return_message. It is
 * Serializable, so it can be written with Java serialization.
 */
package com.oblevel.queqhospitalsolution.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnResponse implements Serializable {

    @SerializedName("return_code")
    private String returnCode;

    @SerializedName("return_message")
    private String returnMessage;

    /**
     * Gson uses this constructor, so a key absent from the JSON leaves "" instead of null. An
     * explicit JSON null still sets null.
     */
    public ReturnResponse() {
        this("", "");
    }

    public ReturnResponse(String returnCode, String returnMessage) {
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }

    public final String getReturnCode() {
        return returnCode;
    }

    public final String getReturnMessage() {
        return returnMessage;
    }

    public final void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public final void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
