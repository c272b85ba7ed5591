/*
 * Supplies an AnalyticsWriter to Dagger by passing the injected Context to
 * Analytics.provideNorsaNorAnalytics. Each get fetches the Context and calls the module again,
 * because the factory keeps nothing but the provider.
 */
package app.norsanor.core.di;

import android.content.Context;

import app.norsanor.storelabcore.analytics.AnalyticsWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Analytics_ProvideNorsaNorAnalyticsFactory implements Factory<AnalyticsWriter> {
  private final Provider<Context> contextProvider;

  public Analytics_ProvideNorsaNorAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsWriter get() {
    return provideNorsaNorAnalytics(contextProvider.get());
  }

  public static Analytics_ProvideNorsaNorAnalyticsFactory create(Provider<Context> contextProvider) {
    return new Analytics_ProvideNorsaNorAnalyticsFactory(contextProvider);
  }

  public static AnalyticsWriter provideNorsaNorAnalytics(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, rather
    // than letting null be injected.
    return Preconditions.checkNotNullFromProvides(Analytics.INSTANCE.provideNorsaNorAnalytics(context));
  }
}
