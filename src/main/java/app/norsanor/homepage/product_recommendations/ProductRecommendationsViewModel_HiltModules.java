/*
 * Registers ProductRecommendationsViewModel in two Dagger map multibindings, both lazily keyed by
 * its class. BindsModule maps the key to the view model typed as ViewModel, and KeyModule maps the
 * same key to the constant true.
 */
package app.norsanor.homepage.product_recommendations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductRecommendationsViewModel_HiltModules {
  private ProductRecommendationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding that creates no instance; it exposes the injected
     * ProductRecommendationsViewModel as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductRecommendationsViewModel.class)
    public abstract ViewModel binds(ProductRecommendationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so this entry contributes only its presence under the class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProductRecommendationsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
