/*
 * Builds OrdersViewModel instances from providers of the customer-orders interactor, a resource
 * provider and a default coroutine dispatcher. create stores the providers once. Each get resolves
 * them in constructor order and passes them to newInstance, which can also be called directly with
 * ready instances.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.orders;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.interactor.customer.GetCustomerOrders;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<GetCustomerOrders> getCustomerOrdersProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public OrdersViewModel_Factory(Provider<GetCustomerOrders> getCustomerOrdersProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getCustomerOrdersProvider = getCustomerOrdersProvider;
    this.resourceProvider = resourceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Providers are read on every call and nothing is cached here, so two calls give two view
    // models. The third argument is the default dispatcher, not an I/O one.
    return newInstance(getCustomerOrdersProvider.get(), resourceProvider.get(), defaultDispatcherProvider.get());
  }

  public static OrdersViewModel_Factory create(
      Provider<GetCustomerOrders> getCustomerOrdersProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new OrdersViewModel_Factory(getCustomerOrdersProvider, resourceProvider, defaultDispatcherProvider);
  }

  public static OrdersViewModel newInstance(GetCustomerOrders getCustomerOrders,
      ResourceProvider resourceProvider, CoroutineDispatcher defaultDispatcher) {
    return new OrdersViewModel(getCustomerOrders, resourceProvider, defaultDispatcher);
  }
}
