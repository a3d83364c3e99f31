/*
 * Turns a Call<R> into a T, and getResponseType reports the response type that this adapter works
 * with.
 */
package quatevio;

import java.lang.reflect.Type;

public interface Adapter<R, T> {
    
    Type getResponseType();

    T adapt(Call<R> call);
}
