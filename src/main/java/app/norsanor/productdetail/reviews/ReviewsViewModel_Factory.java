/*
 * Builds ReviewsViewModel instances for the dependency graph. The constructor stores three
 * providers. Each get() call pulls one value from each provider, in argument order, and passes
 * them to newInstance, which calls the view model constructor directly.
 */
package app.norsanor.productdetail.reviews;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReviewsViewModel_Factory implements Factory<ReviewsViewModel> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ReviewsViewModel_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReviewsViewModel get() {
    // Each call asks every provider again, so whether two view models share the manager or
    // dispatcher depends on how those providers are scoped, not on this class.
    return newInstance(norsaNorCoreProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get());
  }

  public static ReviewsViewModel_Factory create(
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ReviewsViewModel_Factory(norsaNorCoreProvider, savedStateHandleProvider, ioDispatcherProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without
   * providers.
   */
  public static ReviewsViewModel newInstance(NorsaNorCoreManager norsaNorCore,
      SavedStateHandle savedStateHandle, CoroutineDispatcher ioDispatcher) {
    return new ReviewsViewModel(norsaNorCore, savedStateHandle, ioDispatcher);
  }
}
