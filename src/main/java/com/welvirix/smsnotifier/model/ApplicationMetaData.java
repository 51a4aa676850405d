/*
 * Immutable Gson model of the object that OTPRequest nests under its applicationMetaData key; the
 * four constructor arguments become the client, device, os and appCode JSON fields.
 */
package com.welvirix.smsnotifier.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describes the calling app inside an OTP request.
 */
public class ApplicationMetaData {

    @SerializedName("client")
    private final String client;
    @SerializedName("device")
    private final String device;
    @SerializedName("os")
    private final String os;
    @SerializedName("appCode")
    private final String appCode;

    public ApplicationMetaData(String client, String device, String os, String appCode) {
        this.client = client;
        this.device = device;
        this.os = os;
        this.appCode = appCode;
    }
}
