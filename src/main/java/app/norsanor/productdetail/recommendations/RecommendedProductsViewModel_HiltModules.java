package app.norsanor.productdetail.recommendations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecommendedProductsViewModel_HiltModules {
  private RecommendedProductsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the RecommendedProductsViewModel key in the map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RecommendedProductsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the RecommendedProductsViewModel class key to the view model itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RecommendedProductsViewModel.class)
    public abstract ViewModel binds(RecommendedProductsViewModel vm);
  }
}
