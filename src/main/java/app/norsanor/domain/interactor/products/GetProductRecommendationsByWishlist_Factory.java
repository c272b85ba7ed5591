/*
 * Builds GetProductRecommendationsByWishlist for Dagger from a saved-products repository, a
 * product repository and the AppendReviews use case. The three providers are captured at
 * construction or through create(), and each get() resolves them and forwards the values to
 * newInstance, so the factory itself keeps no use case between calls.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByWishlist_Factory implements Factory<GetProductRecommendationsByWishlist> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AppendReviews> appendReviewsProvider;

  public GetProductRecommendationsByWishlist_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
  }

  @Override
  public GetProductRecommendationsByWishlist get() {
    // All three providers are queried on each call, in the order the use case constructor expects
    // them.
    return newInstance(savedProductsRepositoryProvider.get(), productRepositoryProvider.get(), appendReviewsProvider.get());
  }

  public static GetProductRecommendationsByWishlist_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    // Behaves exactly like the constructor; provided as a static entry point.
    return new GetProductRecommendationsByWishlist_Factory(savedProductsRepositoryProvider, productRepositoryProvider, appendReviewsProvider);
  }

  /**
   * The saved-products repository comes first, matching the GetProductRecommendationsByWishlist
   * constructor.
   */
  public static GetProductRecommendationsByWishlist newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productRepository,
      AppendReviews appendReviews) {
    return new GetProductRecommendationsByWishlist(savedProductsRepository, productRepository, appendReviews);
  }
}
