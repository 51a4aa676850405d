/*
 * Runs a two-step phone registration dialog: the user enters a number and requests a PIN, then
 * types the received PIN to register. requestPin picks an operator from the number's API type,
 * sends an OTP request and, on a success status, keeps the returned reference number and the
 * phone. verifyPin later sends those two values with the typed PIN and closes the dialog on
 * success. One shared progress dialog is shown at the start of each step and dismissed on every
 * exit path, including Retrofit's asynchronous callbacks.
 */
package com.welvirix.smsnotifier;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvirix.smsnotifier.model.ApplicationMetaData;
import com.welvirix.smsnotifier.model.OTPRequest;
import com.welvirix.smsnotifier.model.OTPResponse;
import com.welvirix.smsnotifier.model.OTPVerify;
import com.welvirix.smsnotifier.webservice.AppClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIPinManager {

    private final Context context;

    /**
     * Searched in list order by getSelectedOperator, so when two operators share a provider the
     * first one wins.
     */
    private final List<AppOperator> appOperators;
    private ProgressDialog progress;

    /**
     * refNo and phoneNumber are set only by a successful PIN request and stay null until then;
     * verifyPin reads both, and each later successful request overwrites them.
     */
    private String refNo;
    private String phoneNumber;

    public APIPinManager(Context context, List<AppOperator> appOperators) {
        this.context = context;
        this.appOperators = appOperators;
        initProgress();
    }

    /**
     * Builds the dialog from the dialog_pin layout and makes it non-cancelable, so only the Cancel
     * button or a successful verification closes it.
     */
    public void notifyService(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_pin, null);
        view.setPadding(10, 10, 10, 10);
        final EditText pinText = view.findViewById(R.id.pinText);
        final TextView alertTitle = view.findViewById(R.id.alertTitleTextView);
        final EditText phoneText = view.findViewById(R.id.phoneText);
        final Button pinRequestButton = view.findViewById(R.id.pinReqButton);
        final Button registerButton = view.findViewById(R.id.regButton);
        final TextView alertMessage = view.findViewById(R.id.alertMsgTextView);
        alertTitle.setText(title);
        alertMessage.setText(message);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // The listeners are attached after show() so the verify step can dismiss this exact dialog
        // instance; the layout's own buttons never close the dialog by themselves, unlike the
        // builder's negative button.
        final AlertDialog alertDialog = builder.show();
        pinRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPin(phoneText.getText().toString(), pinText);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPin(pinText.getText().toString(), alertDialog);
            }
        });

    }

    private void requestPin(final String phoneNo, final EditText pinText) {
        progress.show();
        // The operator is chosen by API type, e.g. "712345678" starts with "71", maps to MOBI and
        // matches the operator whose provider is MOBI; a number of four characters or fewer maps
        // to an empty string.
        AppOperator selectedOperator = getSelectedOperator(phoneNo);
        if (selectedOperator==null) {
            Toast.makeText(context, "Invalid Phone Number!", Toast.LENGTH_LONG).show();
            progress.dismiss();
            return;
        }
        // The bare number gets the country prefix, so "712345678" is sent as "tel:94712345678";
        // appHash is sent only in this request.
        OTPRequest otpRequest = new OTPRequest(selectedOperator.getAppId() ,selectedOperator.getPassword(),Constants.PHONE_PREFIX+phoneNo,selectedOperator.getAppHash());
        // The metadata carries the device model, "android " plus the SDK level (e.g. "android 33")
        // and the app code appended to the store-listing prefix.
        otpRequest.setApplicationMetaData(new ApplicationMetaData(Constants.MOBILE_APP,Build.MODEL, Constants.ANDROID_OS_PREFIX+Build.VERSION.SDK_INT, Constants.APP_CODE_PREFIX +selectedOperator.getAppCode()));

        // The service is chosen with the same API type that picked the operator, so both always
        // agree; on Android, Retrofit runs these callbacks on the main thread, which lets them
        // show Toasts and move focus.
        AppClient.getAPIService(SMSNotifireUtils.getApiType(phoneNo)).registerApp(otpRequest).enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                APIPinManager.this.progress.dismiss();
                if (response.isSuccessful() && response.body()!=null) {
                    OTPResponse otpResponse = response.body();
                    // Calling equals on the constant means a null status code counts as a failure
                    // instead of throwing.
                    if (Constants.API_SUCCESS_CODE.equals(otpResponse.getStatusCode())) {
                        refNo = otpResponse.getReferenceNo();
                        // Keeps the number as it was when requested; verifyPin uses this value,
                        // not the phone field's current text.
                        phoneNumber = phoneNo;
                        pinText.requestFocus();
                        Toast.makeText(context, "You will receive pin No shortly", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(APIPinManager.this.context, "Pin Request failed."+otpResponse.getStatusDetail(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(APIPinManager.this.context, "Pin Request failed!", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                APIPinManager.this.progress.dismiss();
                Toast.makeText(APIPinManager.this.context, "Pin Request failed! Msg:"+t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns null for an empty list or when no provider matches the number's API type.
     */
    private AppOperator getSelectedOperator(String phone){
        for(AppOperator operator:appOperators){
            if(SMSNotifireUtils.getApiType(phone).equals(operator.getProvider())){
                return operator;
            }
        }
        return null;
    }

    private void verifyPin(String pin, final AlertDialog alertDialog){
        progress.show();
        // If no PIN request has succeeded yet, phoneNumber is null, getApiType returns an empty
        // string, and the lookup matches only an operator whose provider equals that string;
        // otherwise the user sees the invalid-number Toast.
        AppOperator selectedOperator = getSelectedOperator(phoneNumber);
        if (selectedOperator==null) {
            Toast.makeText(context, "Invalid Phone Number!", Toast.LENGTH_LONG).show();
            progress.dismiss();
            return;
        }
       // The verification carries the operator's appId and password, the stored reference number
       // and the typed PIN.
       AppClient.getAPIService(SMSNotifireUtils.getApiType(phoneNumber)).verifyPin(new OTPVerify(selectedOperator.getAppId(),selectedOperator.getPassword(),refNo,pin)).enqueue(new Callback<OTPResponse>() {
           @Override
           public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
               APIPinManager.this.progress.dismiss();
               if (response.isSuccessful() && response.body()!=null) {
                   OTPResponse otpResponse = response.body();
                   if(Constants.API_SUCCESS_CODE.equals(otpResponse.getStatusCode())) {
                       Toast.makeText(APIPinManager.this.context, "You have registered to the sms notification service.", Toast.LENGTH_LONG).show();
                       // Only a success status closes the dialog; every failure leaves it open so
                       // the user can retry.
                       alertDialog.dismiss();
                   } else {
                       Toast.makeText(APIPinManager.this.context, "Pin verification failed"+otpResponse.getStatusDetail(), Toast.LENGTH_LONG).show();
                       }
               } else {
                   Toast.makeText(APIPinManager.this.context, "Pin verification failed!", Toast.LENGTH_LONG).show();
                   }
           }

           @Override
           public void onFailure(Call<OTPResponse> call, Throwable t) {
               APIPinManager.this.progress.dismiss();
               Toast.makeText(APIPinManager.this.context, "Pin verification failed!", Toast.LENGTH_LONG).show();
           }
       });
    }

    /**
     * Called once from the constructor; the single instance is reused by both steps, shows an
     * indeterminate spinner and ignores touches outside it.
     */
    private void initProgress() {
        progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMax(100);
        progress.setMessage("Processing...");
        progress.setIndeterminate(true);
        progress.setCanceledOnTouchOutside(false);
    }
}
