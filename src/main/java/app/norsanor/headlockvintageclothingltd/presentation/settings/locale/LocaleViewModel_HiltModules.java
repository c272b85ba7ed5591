/*
 * Adds LocaleViewModel to two class-keyed maps: KeyModule stores true to mark the key, and
 * BindsModule stores the injected LocaleViewModel as a ViewModel under that key.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocaleViewModel_HiltModules {
  private LocaleViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocaleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocaleViewModel.class)
    public abstract ViewModel binds(LocaleViewModel vm);
  }
}
