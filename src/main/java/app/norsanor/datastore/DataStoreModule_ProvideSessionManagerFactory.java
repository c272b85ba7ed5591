/*
 * A Dagger factory for SessionManager: get() takes a Context from its provider and calls
 * DataStoreModule.provideSessionManager, which builds a SessionManagerImpl.
 */
package app.norsanor.datastore;

import android.content.Context;
import app.norsanor.domain.repository.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(contextProvider.get());
  }

  public static DataStoreModule_ProvideSessionManagerFactory create(Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideSessionManagerFactory(contextProvider);
  }

  public static SessionManager provideSessionManager(Context context) {
    // A null from the module ends in a NullPointerException. Nothing is cached here, so each get()
    // call builds a fresh manager.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideSessionManager(context));
  }
}
