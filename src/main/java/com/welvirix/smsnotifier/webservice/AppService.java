/*
 * Retrofit interface in which each call POSTs its model as JSON to a path relative to AppClient's
 * base URL and parses the reply into OTPResponse.
 */
package com.welvirix.smsnotifier.webservice;

import com.welvirix.smsnotifier.model.OTPRequest;
import com.welvirix.smsnotifier.model.OTPResponse;
import com.welvirix.smsnotifier.model.OTPVerify;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppService {

    @POST("otp/request")
    Call<OTPResponse> registerApp(@Body OTPRequest request);

    @POST("otp/verify")
    Call<OTPResponse> verifyPin(@Body OTPVerify verify);
}
