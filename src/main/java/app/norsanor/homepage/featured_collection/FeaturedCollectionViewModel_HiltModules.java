/*
 * Registers FeaturedCollectionViewModel in two Dagger map multibindings, both lazily keyed by its
 * class. BindsModule maps the key to the view model typed as ViewModel, and KeyModule maps the
 * same key to the constant true.
 */
package app.norsanor.homepage.featured_collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeaturedCollectionViewModel_HiltModules {
  private FeaturedCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding that creates nothing itself; it exposes the injected
     * FeaturedCollectionViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeaturedCollectionViewModel.class)
    public abstract ViewModel binds(FeaturedCollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so this map entry adds presence under the key and nothing else.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeaturedCollectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
