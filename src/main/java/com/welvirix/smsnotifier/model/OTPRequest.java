/*
 * Gson model of the body that AppService.registerApp sends. The four credential and subscriber
 * fields are fixed at construction. The metadata is the only mutable field and stays null until
 * setApplicationMetaData is called; Gson's default settings then leave it out of the JSON.
 */
package com.welvirix.smsnotifier.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of otp/request: asks the platform to send a PIN to the subscriber.
 */
public class OTPRequest {

    @SerializedName("applicationId")
    private final String applicationId;
    @SerializedName("password")
    private final String password;
    @SerializedName("subscriberId")
    private final String subscriberId;
    @SerializedName("applicationHash")
    private final String applicationHash;
    @SerializedName("applicationMetaData")
    private ApplicationMetaData applicationMetaData;

    public OTPRequest(String applicationId, String password, String subscriberId, String applicationHash) {
        this.applicationId = applicationId;
        this.password = password;
        this.subscriberId = subscriberId;
        this.applicationHash = applicationHash;
    }

    public void setApplicationMetaData(ApplicationMetaData applicationMetaData) {
        this.applicationMetaData = applicationMetaData;
    }
}
