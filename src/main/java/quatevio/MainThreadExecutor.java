/*
 * Executor that posts each runnable to a main-looper Handler, so the runnable runs later on the
 * main thread.
 */
package quatevio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void execute(final Runnable runnable) {
    mainHandler.post(runnable);
  }
}
