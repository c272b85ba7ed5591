/*
 * Registers SignUpViewModel in two class-keyed multibinding maps. BindsModule puts the view model
 * itself into a map of ViewModel, and KeyModule puts true under the same key to mark the class as
 * present.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignUpViewModel.class)
    public abstract ViewModel binds(SignUpViewModel signUpViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignUpViewModel.class)
    public static boolean provide() {
      // The value is always true; only the key carries information.
      return true;
    }
  }
}
