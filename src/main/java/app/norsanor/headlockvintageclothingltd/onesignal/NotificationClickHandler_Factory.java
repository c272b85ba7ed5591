/*
 * Builds NotificationClickHandler instances from three Providers: a SessionManager, a Context and
 * a CoroutineScope. A caller either uses get(), which pulls a value from each provider, or calls
 * newInstance directly with values it already holds.
 */
package app.norsanor.headlockvintageclothingltd.onesignal;

import android.content.Context;

import app.norsanor.domain.repository.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationClickHandler_Factory implements Factory<NotificationClickHandler> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public NotificationClickHandler_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public NotificationClickHandler get() {
    // Each call to get() asks every provider again, in constructor order, so whether two handlers
    // share a SessionManager or scope depends only on how those providers are scoped.
    return newInstance(sessionManagerProvider.get(), contextProvider.get(), coroutineScopeProvider.get());
  }

  public static NotificationClickHandler_Factory create(
      Provider<SessionManager> sessionManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new NotificationClickHandler_Factory(sessionManagerProvider, contextProvider, coroutineScopeProvider);
  }

  public static NotificationClickHandler newInstance(SessionManager sessionManager, Context context,
      CoroutineScope coroutineScope) {
    return new NotificationClickHandler(sessionManager, context, coroutineScope);
  }
}
