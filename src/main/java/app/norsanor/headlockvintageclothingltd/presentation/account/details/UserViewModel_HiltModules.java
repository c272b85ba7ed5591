/*
 * Registers UserViewModel under a lazily resolved class key in two Dagger maps. One binds the
 * instance as a ViewModel, and the other stores a constant true for the same key.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserViewModel.class)
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserViewModel.class)
    public static boolean provide() {
      // The value never varies. Only the key's presence in the map matters.
      return true;
    }
  }
}
