/*
 * Immutable pair that APITask hands to IAPITaskCallBack.onSuccess. The type is the int the caller
 * gave APITask, such as TYPE_CHART or TYPE_ASTRO_DETAIL. The response is the raw body text, not
 * parsed.
 */
package welvirix.com.luckynumberspro;

/**
 * A response body together with the kind of request that produced it.
 */
public class ResponseWrapper {

    public static final int TYPE_CHART = 1;
    public static final int TYPE_ASTRO_DETAIL = 2;

    private final int type;
    private final String response;

    public ResponseWrapper(int type, String response) {
        this.type = type;
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ResponseWrapper{type=" + type + ", response=" + response + "}";
    }
}
