/*
 * Creates GetProductRecommendationsByOrder for Dagger from three providers: the latest-order use
 * case, the product repository and the AppendReviews use case. The constructor and create() only
 * store these providers; get() resolves all three and hands them to newInstance, which calls the
 * use case constructor with them in that order.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.interactor.customer.GetLatestOrder;
import app.norsanor.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByOrder_Factory implements Factory<GetProductRecommendationsByOrder> {
  private final Provider<GetLatestOrder> getLatestOrderProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AppendReviews> appendReviewsProvider;

  public GetProductRecommendationsByOrder_Factory(Provider<GetLatestOrder> getLatestOrderProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    this.getLatestOrderProvider = getLatestOrderProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
  }

  @Override
  public GetProductRecommendationsByOrder get() {
    // Providers are read left to right, so GetLatestOrder is resolved first; each call builds a
    // new GetProductRecommendationsByOrder.
    return newInstance(getLatestOrderProvider.get(), productRepositoryProvider.get(), appendReviewsProvider.get());
  }

  public static GetProductRecommendationsByOrder_Factory create(
      Provider<GetLatestOrder> getLatestOrderProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    // Equivalent to calling the constructor directly; it exists as a static entry point for wiring
    // code.
    return new GetProductRecommendationsByOrder_Factory(getLatestOrderProvider, productRepositoryProvider, appendReviewsProvider);
  }

  /**
   * Argument order follows the GetProductRecommendationsByOrder constructor; the three types
   * differ, so a swapped pair fails to compile instead of wiring the wrong dependency.
   */
  public static GetProductRecommendationsByOrder newInstance(GetLatestOrder getLatestOrder,
      ProductRepository productRepository, AppendReviews appendReviews) {
    return new GetProductRecommendationsByOrder(getLatestOrder, productRepository, appendReviews);
  }
}
