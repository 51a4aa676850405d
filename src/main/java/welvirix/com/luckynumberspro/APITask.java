/*
 * Runnable that performs one blocking HTTP exchange and reports it through IAPITaskCallBack. run
 * builds the POST from the values given at construction. execute() holds the thread that calls run
 * until the reply or the failure arrives. The type is carried untouched into the ResponseWrapper,
 * so one callback can tell apart the replies of several tasks.
 */
package welvirix.com.luckynumberspro;

import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * POSTs a form to the astrology service with Basic auth and hands the body, with its type, to the
 * callback; an error status or an exception goes to onFailure.
 */
public class APITask implements Runnable {

    private final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final String userId;
    private final String apiKey;
    private final RequestBody formBody;
    private final IAPITaskCallBack callBack;
    private final int type;

    public APITask(String url, String userId, String apiKey, RequestBody formBody, IAPITaskCallBack callBack, int type) {
        this.url = url;
        this.userId = userId;
        this.apiKey = apiKey;
        this.formBody = formBody;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", Credentials.basic(userId, apiKey))
                .post(formBody)
                .build();
        try {
            // A status outside 200-299 does not throw; isSuccessful separates those replies, and
            // only network or I/O failures reach the catch.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // body().string() reads the whole body into memory; a failure while reading it is
                // an IOException and so also ends in onFailure.
                callBack.onSuccess(new ResponseWrapper(type, response.body().string()));
            } else {
                // For example, a 401 reply with message Unauthorized gives "401 Unauthorized".
                callBack.onFailure(response.code() + " " + response.message());
            }
        } catch (IOException e) {
            callBack.onFailure(e.toString());
        }
    }
}
