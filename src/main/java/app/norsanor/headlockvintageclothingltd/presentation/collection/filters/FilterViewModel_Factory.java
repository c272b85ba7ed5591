/*
 * Builds FilterViewModel instances from five providers: a collection filters lookup, a filters use
 * case, saved state, a data store and an IO coroutine dispatcher. get resolves every provider once
 * per call and passes the values to newInstance, which calls the constructor. create offers the
 * factory constructor as a static method, and the factory stores nothing but its provider fields.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase;
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionFilters;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<GetCollectionFilters> getCollectionFiltersProvider;

  private final Provider<FiltersUseCase> filtersUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FilterViewModel_Factory(Provider<GetCollectionFilters> getCollectionFiltersProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are only stored here; their values are fetched later, in get.
    this.getCollectionFiltersProvider = getCollectionFiltersProvider;
    this.filtersUseCaseProvider = filtersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FilterViewModel get() {
    // Returns a new FilterViewModel on every call, with the five provider values passed in the
    // order of the constructor parameters.
    return newInstance(getCollectionFiltersProvider.get(), filtersUseCaseProvider.get(), savedStateHandleProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static FilterViewModel_Factory create(
      Provider<GetCollectionFilters> getCollectionFiltersProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FilterViewModel_Factory(getCollectionFiltersProvider, filtersUseCaseProvider, savedStateHandleProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  public static FilterViewModel newInstance(GetCollectionFilters getCollectionFilters,
      FiltersUseCase filtersUseCase, SavedStateHandle savedStateHandle,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher) {
    // Forwarding is by position, so any reordering of FilterViewModel's constructor parameters
    // needs the same change here. All five parameter types differ, so a mismatch fails at compile
    // time.
    return new FilterViewModel(getCollectionFilters, filtersUseCase, savedStateHandle, dataStoreManager, ioDispatcher);
  }
}
