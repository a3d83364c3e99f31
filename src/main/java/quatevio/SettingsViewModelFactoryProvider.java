/*
 * Lazy getter for a SettingsFragment's viewModelFactory. invoke returns the field once it is set,
 * and otherwise throws Kotlin's UninitializedPropertyAccessException naming the property. Modes 0
 * and 1 behave the same, with mode 1 reaching the shared code after the switch, and any other mode
 * throws NullPointerException.
 */
package quatevio;

import androidx.lifecycle.ViewModelProvider;
import com.orange.quatevio.ui.feature.settings.SettingsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsViewModelFactoryProvider extends Lambda implements Function0 {
  public final int mode;

  public final Object fragment;

  public SettingsViewModelFactoryProvider(int n, Object o) {
    super(0);
    mode = n;
    fragment = o;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      default: {
        throw null;
      }
      case 0: {
        ViewModelProvider.Factory factory = ((SettingsFragment)fragment).viewModelFactory;
        if (factory != null) {
          return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        // Never reached, because the call above always throws; it marks the end of the branch for
        // the compiler.
        throw null;
      }
      case 1: 
    }
    ViewModelProvider.Factory factory2 = ((SettingsFragment)fragment).viewModelFactory;
    if (factory2 != null) {
      return factory2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    throw null;
  }
}
