/*
 * Two modules register RewardsViewModel under its class key. BindsModule binds the instance into
 * the ViewModel map, and KeyModule contributes true to a boolean map under that same key, so the
 * class is found and constructed on demand.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RewardsViewModel_HiltModules {
  private RewardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RewardsViewModel.class)
    public abstract ViewModel binds(RewardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RewardsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
