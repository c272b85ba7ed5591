/*
 * Registers BlogsViewModel in two Dagger map multibindings, both lazily keyed by its class.
 * BindsModule maps that key to the view model typed as ViewModel, and KeyModule maps the same key
 * to true.
 */
package app.norsanor.homepage.blogs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BlogsViewModel_HiltModules {
  private BlogsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Creates no instance; it only exposes the injected BlogsViewModel as a ViewModel under the
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BlogsViewModel.class)
    public abstract ViewModel binds(BlogsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the map entry itself is all this binding contributes.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BlogsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
