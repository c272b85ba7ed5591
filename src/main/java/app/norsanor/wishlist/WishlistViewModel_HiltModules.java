package app.norsanor.wishlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WishlistViewModel_HiltModules {
  private WishlistViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the WishlistViewModel key in the map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WishlistViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the WishlistViewModel class key to the view model itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WishlistViewModel.class)
    public abstract ViewModel binds(WishlistViewModel vm);
  }
}
