package welvirix.com.luckynumberspro.webservice;

import android.os.Handler;
import android.os.Looper;

import com.welvirix.smsnotifier.webservice.AppClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * The quote service has no public address; by default it is the stand-in server's.
     */
    private static final String BASE_URL = "http://127.0.0.1:8089/";

    /**
     * An empty base URL takes BASE_URL. Callbacks run on the main thread.
     */
    public static APIService createService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(AppClient.address(baseUrl.isEmpty() ? BASE_URL : baseUrl))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }
}
