/*
 * Single-method callback that receives a String result as its json argument.
 */
package quatevio;

public interface StringCallback {
    void onResult(String json);
}
