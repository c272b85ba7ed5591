/*
 * Builds NotificationViewModel instances for the dependency graph from three providers: analytics,
 * the notification repository and an I/O coroutine dispatcher. The graph calls create once to hold
 * the providers, then calls get each time a view model is needed. get resolves every provider and
 * hands the results to newInstance, which calls the constructor.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.notifications;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<AnalyticsRepository> analyticsProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NotificationViewModel_Factory(Provider<AnalyticsRepository> analyticsProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Each call resolves all three providers again, so every call builds a new view model with
    // whatever instances the providers' scopes supply. The argument order must match the
    // constructor.
    return newInstance(analyticsProvider.get(), repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationViewModel_Factory(analyticsProvider, repositoryProvider, ioDispatcherProvider);
  }

  public static NotificationViewModel newInstance(AnalyticsRepository analytics,
      NotificationRepository repository, CoroutineDispatcher ioDispatcher) {
    return new NotificationViewModel(analytics, repository, ioDispatcher);
  }
}
