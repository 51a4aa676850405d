/*
 * Gson model of the JSON reply to both AppService calls. Gson fills its fields by reflection
 * rather than through a constructor, so a key missing from the reply leaves its getter returning
 * null.
 */
package com.welvirix.smsnotifier.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of both OTP calls; statusCode S1000 means success.
 */
public class OTPResponse {

    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("statusDetail")
    private String statusDetail;
    @SerializedName("referenceNo")
    private String referenceNo;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getReferenceNo() {
        return referenceNo;
    }
}
