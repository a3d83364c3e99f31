/*
 * Plain holder for a minimum width and height, five SparseArray tables of listeners keyed by int,
 * and two single listener slots. It holds no logic, so callers fill and read the fields directly.
 */
package quatevio;

import android.util.SparseArray;

public final class ListenerRegistry {

  public final int minWidth;
  public final int minHeight;
  public final SparseArray<ListenerCallback> primaryListeners = new SparseArray<>();
  public final SparseArray<ListenerAction> secondaryListeners = new SparseArray<>();
  public final SparseArray<ListenerConsumer> tertiaryListeners = new SparseArray<>();
  public final SparseArray<ListenerAction> quaternaryListeners = new SparseArray<>();
  public final SparseArray<ListenerConsumer> quinaryListeners = new SparseArray<>();
  public MainListener mainListener;
  public FallbackListener fallbackListener;

  public ListenerRegistry(int minWidth, int minHeight) {
    this.minWidth = minWidth;
    this.minHeight = minHeight;
  }
}
