package com.welvirix.smsnotifier.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of otp/verify: the PIN the user typed for an earlier request's reference number.
 */
public class OTPVerify {

    @SerializedName("applicationId")
    private final String applicationId;
    @SerializedName("password")
    private final String password;
    @SerializedName("referenceNo")
    private final String referenceNo;
    @SerializedName("otp")
    private final String otp;

    public OTPVerify(String applicationId, String password, String referenceNo, String otp) {
        this.applicationId = applicationId;
        this.password = password;
        this.referenceNo = referenceNo;
        this.otp = otp;
    }
}
