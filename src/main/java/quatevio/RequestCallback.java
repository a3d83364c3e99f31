/*
 * Callback told either that a request completed, with its result, or that it failed.
 */
package quatevio;

public interface RequestCallback<T> {
    void onComplete(RequestCall<T> requestCall, RequestResult requestResult);

    void onFailure(RequestCall<T> requestCall);
}
