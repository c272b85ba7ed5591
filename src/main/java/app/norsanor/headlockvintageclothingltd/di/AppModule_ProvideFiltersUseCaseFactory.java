/*
 * Supplies a FiltersUseCase from AppModule.INSTANCE.provideFiltersUseCase, which takes no inputs.
 * The factory therefore holds no state, and create() returns one shared factory instead of
 * building a new one each time.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFiltersUseCaseFactory implements Factory<FiltersUseCase> {
  @Override
  public FiltersUseCase get() {
    return provideFiltersUseCase();
  }

  public static AppModule_ProvideFiltersUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiltersUseCase provideFiltersUseCase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFiltersUseCase());
  }

  /**
   * Loaded on first access from create(), and JVM class initialization builds INSTANCE exactly
   * once even when several threads race.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFiltersUseCaseFactory INSTANCE = new AppModule_ProvideFiltersUseCaseFactory();
  }
}
