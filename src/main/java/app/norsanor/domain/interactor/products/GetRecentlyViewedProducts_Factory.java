/*
 * Supplies GetRecentlyViewedProducts to Dagger using providers for the saved-products repository,
 * the product repository and AppendReviews. The constructor only records them; get() resolves each
 * one and passes the results to newInstance, which creates a new use case per call.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentlyViewedProducts_Factory implements Factory<GetRecentlyViewedProducts> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  /**
   * Holds the ProductRepository provider; newInstance receives its value as productRepository.
   */
  private final Provider<ProductRepository> productsRepositoryProvider;

  private final Provider<AppendReviews> appendReviewsProvider;

  public GetRecentlyViewedProducts_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productsRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
  }

  @Override
  public GetRecentlyViewedProducts get() {
    // Each call resolves the providers afresh and yields a separate GetRecentlyViewedProducts.
    return newInstance(savedProductsRepositoryProvider.get(), productsRepositoryProvider.get(), appendReviewsProvider.get());
  }

  public static GetRecentlyViewedProducts_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productsRepositoryProvider,
      Provider<AppendReviews> appendReviewsProvider) {
    // Static wrapper around the constructor with the same three providers in the same order.
    return new GetRecentlyViewedProducts_Factory(savedProductsRepositoryProvider, productsRepositoryProvider, appendReviewsProvider);
  }

  /**
   * Usable directly with concrete dependencies, bypassing providers entirely.
   */
  public static GetRecentlyViewedProducts newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productRepository,
      AppendReviews appendReviews) {
    return new GetRecentlyViewedProducts(savedProductsRepository, productRepository, appendReviews);
  }
}
