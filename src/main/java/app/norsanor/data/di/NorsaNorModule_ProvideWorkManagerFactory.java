/*
 * Supplies the app's WorkManager through Dagger: get() reads a Context from the provider and
 * passes it to the static provideWorkManager, which calls
 * NorsaNorModule.INSTANCE.provideWorkManager and rejects a null result.
 */
package app.norsanor.data.di;

import android.content.Context;
import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public NorsaNorModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static NorsaNorModule_ProvideWorkManagerFactory create(Provider<Context> contextProvider) {
    return new NorsaNorModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideWorkManager(context));
  }
}
