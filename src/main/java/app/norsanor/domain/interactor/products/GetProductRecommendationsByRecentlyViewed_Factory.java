/*
 * Produces GetProductRecommendationsByRecentlyViewed for Dagger by combining the saved-products
 * repository, the product repository and the AppendReviews use case. Nothing is resolved when the
 * factory is built; get() asks each stored provider for a value and passes the three results to
 * newInstance, which constructs the use case with them.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByRecentlyViewed_Factory implements Factory<GetProductRecommendationsByRecentlyViewed> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AppendReviews> appendReviewsProvider;

  public GetProductRecommendationsByRecentlyViewed_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
  }

  @Override
  public GetProductRecommendationsByRecentlyViewed get() {
    // Resolution order is saved-products repository, product repository, then AppendReviews; every
    // call returns a distinct use case object.
    return newInstance(savedProductsRepositoryProvider.get(), productRepositoryProvider.get(), appendReviewsProvider.get());
  }

  public static GetProductRecommendationsByRecentlyViewed_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    // Static shortcut for the constructor, used by wiring code that holds providers rather than
    // instances.
    return new GetProductRecommendationsByRecentlyViewed_Factory(savedProductsRepositoryProvider, productRepositoryProvider, appendReviewsProvider);
  }

  /**
   * Takes already resolved dependencies, so the use case can be built outside the provider path,
   * for example in tests, with the same argument order.
   */
  public static GetProductRecommendationsByRecentlyViewed newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productRepository,
      AppendReviews appendReviews) {
    return new GetProductRecommendationsByRecentlyViewed(savedProductsRepository, productRepository, appendReviews);
  }
}
