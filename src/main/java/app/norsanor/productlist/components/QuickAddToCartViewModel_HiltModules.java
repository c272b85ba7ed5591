/*
 * Registers QuickAddToCartViewModel in two maps keyed by its class. KeyModule contributes a
 * constant true marker for that key, while BindsModule contributes the view model instance, upcast
 * to ViewModel, under the same key.
 */
package app.norsanor.productlist.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuickAddToCartViewModel_HiltModules {
  private QuickAddToCartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuickAddToCartViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding without a body: the QuickAddToCartViewModel instance that the container builds fills
     * this key's ViewModel entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuickAddToCartViewModel.class)
    public abstract ViewModel binds(QuickAddToCartViewModel vm);
  }
}
