/*
 * Retrofit interface with one GET of the quote path, relative to APIClient's base URL.
 */
package welvirix.com.luckynumberspro.webservice;

import retrofit2.Call;
import retrofit2.http.GET;
import welvirix.com.luckynumberspro.response.QuoteResponse;

public interface APIService {

    @GET("quote")
    Call<QuoteResponse> getQuote();
}
