package com.welvirix.smsnotifier.webservice;

import android.os.Handler;
import android.os.Looper;

import com.welvirix.smsnotifier.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppClient {

    /**
     * System property that, when set (e.g. to http://127.0.0.1:8089/), takes the place of the
     * scheme and host of every web address the app calls; the paths stay.
     */
    public static final String SERVER_SETTING = "luckynumbers.server";

    private static final String MOBI_URL = "https://api.mspace.lk/";
    private static final String IDEAMART_URL = "https://api.ideamart.io/subscription/";

    /**
     * Any API type other than Constants.API_TYPE_MOBI gets the IDEAMART service. Callbacks run on
     * the main thread.
     */
    public static AppService getAPIService(String apiType) {
        return new Retrofit.Builder()
                .baseUrl(address(Constants.API_TYPE_MOBI.equals(apiType) ? MOBI_URL : IDEAMART_URL))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppService.class);
    }

    public static String address(String url) {
        String server = System.getProperty(SERVER_SETTING);
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }
}
