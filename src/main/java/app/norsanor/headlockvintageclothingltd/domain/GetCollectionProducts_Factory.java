/*
 * Builds GetCollectionProducts from three dependencies: a NorsaNorCoreManager, a ProductRepository
 * and an AppendReviews interactor. get() reads each from its Provider in that order and passes
 * them to the constructor through newInstance. Nothing is cached, so every call creates a fresh
 * GetCollectionProducts; any sharing of the three inputs depends on how the graph scopes them.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.products.AppendReviews;
import app.norsanor.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionProducts_Factory implements Factory<GetCollectionProducts> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * AppendReviews comes from the shared domain interactor package, and this factory only forwards
   * it to the constructor.
   */
  private final Provider<AppendReviews> appendReviewsProvider;

  public GetCollectionProducts_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
  }

  @Override
  public GetCollectionProducts get() {
    // All three Providers are queried every time; a Provider that throws stops construction before
    // the constructor runs.
    return newInstance(norsaNorCoreProvider.get(), productRepositoryProvider.get(), appendReviewsProvider.get());
  }

  public static GetCollectionProducts_Factory create(
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    return new GetCollectionProducts_Factory(norsaNorCoreProvider, productRepositoryProvider, appendReviewsProvider);
  }

  /**
   * Static so a component holding all three resolved dependencies can construct directly, skipping
   * the Provider indirection.
   */
  public static GetCollectionProducts newInstance(NorsaNorCoreManager norsaNorCore,
      ProductRepository productRepository, AppendReviews appendReviews) {
    return new GetCollectionProducts(norsaNorCore, productRepository, appendReviews);
  }
}
