/*
 * Builds the NotificationClickHandler for the Dagger graph from three dependencies: a
 * SessionManager, an Android Context and a CoroutineScope. get() pulls each dependency from its
 * Provider and hands them, in that order, to AppModule.INSTANCE.provideOneSignalClickHandler. The
 * result is null-checked before it is returned. AppModule_ProvideOneSignalManagerFactory takes a
 * Provider of this same handler type as its only input.
 */
package app.norsanor.headlockvintageclothingltd.di;

import android.content.Context;

import app.norsanor.domain.repository.SessionManager;
import app.norsanor.headlockvintageclothingltd.onesignal.NotificationClickHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideOneSignalClickHandlerFactory implements Factory<NotificationClickHandler> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds whatever scope the graph binds for CoroutineScope; nothing in this factory creates or
   * cancels that scope.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public AppModule_ProvideOneSignalClickHandlerFactory(
      Provider<SessionManager> sessionManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public NotificationClickHandler get() {
    // All three Providers are queried on every call and nothing is cached at this level, so
    // whether callers share one handler depends on the graph's scoping and the module method.
    return provideOneSignalClickHandler(sessionManagerProvider.get(), contextProvider.get(), applicationScopeProvider.get());
  }

  public static AppModule_ProvideOneSignalClickHandlerFactory create(
      Provider<SessionManager> sessionManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AppModule_ProvideOneSignalClickHandlerFactory(sessionManagerProvider, contextProvider, applicationScopeProvider);
  }

  /**
   * A null from the module method raises a NullPointerException here, so callers of get() never
   * receive null.
   */
  public static NotificationClickHandler provideOneSignalClickHandler(SessionManager sessionManager,
      Context context, CoroutineScope applicationScope) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOneSignalClickHandler(sessionManager, context, applicationScope));
  }
}
