/*
 * Adds nothing to IInterface; implementing it only tags a binder interface type.
 */
package quatevio;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
