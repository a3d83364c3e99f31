/*
 * Base type for objects that can dump their state to a writer. The factory pairs a source with the
 * manifest it exposes.
 */
package quatevio;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class DumpableHolder {

  public interface Callback<D> {
  }

  public static <T extends Dumpable & ManifestSource4> DumpableHolder create(T dumpable) {
    // The bound on T guarantees that the cast succeeds. The manifest is read once, when create is
    // called.
    return new DumpableHolderImpl(dumpable, ((ManifestSource4) dumpable).getManifest());
  }

  @Deprecated
  public abstract void dump(String s, FileDescriptor fileDescriptor, PrintWriter writer, String[] strings);
}
