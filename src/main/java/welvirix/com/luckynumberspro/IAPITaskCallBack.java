package welvirix.com.luckynumberspro;

/**
 * Receives the outcome of an APITask, on the task's own thread.
 */
public interface IAPITaskCallBack {

    void onSuccess(ResponseWrapper responseWrapper);

    void onFailure(String e);
}
