package app.norsanor.productdetail.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the PageViewModel key in the map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the PageViewModel class key to the view model itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PageViewModel.class)
    public abstract ViewModel binds(PageViewModel vm);
  }
}
