/*
 * Empty interface extending Android's IInterface; it adds no methods of its own.
 */
package quatevio;

import android.os.IInterface;

public interface MessengerInterface extends IInterface {
}
