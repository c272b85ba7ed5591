/*
 * Builds AppendReviews objects for Dagger: the constructor only stores a NorsaNorCoreManager
 * provider, and get() reads it and passes the result to newInstance, so each get() call yields a
 * new AppendReviews.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppendReviews_Factory implements Factory<AppendReviews> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  public AppendReviews_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
  }

  @Override
  public AppendReviews get() {
    // The provider is read here, per request, not when the factory is built.
    return newInstance(norsaNorCoreProvider.get());
  }

  public static AppendReviews_Factory create(Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    return new AppendReviews_Factory(norsaNorCoreProvider);
  }

  public static AppendReviews newInstance(NorsaNorCoreManager norsaNorCore) {
    return new AppendReviews(norsaNorCore);
  }
}
