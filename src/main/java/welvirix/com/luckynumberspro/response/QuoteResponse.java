/*
 * Gson model of the quote reply; only the title key is read, and Gson ignores any other keys.
 */
package welvirix.com.luckynumberspro.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuoteResponse implements Serializable {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
