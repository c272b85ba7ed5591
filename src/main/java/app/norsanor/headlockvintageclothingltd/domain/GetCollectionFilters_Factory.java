/*
 * Builds GetCollectionFilters by calling its constructor with a NorsaNorCoreManager and a
 * GetCollection, each taken from a Provider on every get(). GetCollection_Factory in this package
 * is one source of the GetCollection input. No module method is involved, so unlike the module
 * factories no null check is applied.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionFilters_Factory implements Factory<GetCollectionFilters> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * The GetCollection dependency is fetched per call, so any scoping of it comes from the graph,
   * not from this field.
   */
  private final Provider<GetCollection> getCollectionProvider;

  public GetCollectionFilters_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<GetCollection> getCollectionProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.getCollectionProvider = getCollectionProvider;
  }

  @Override
  public GetCollectionFilters get() {
    return newInstance(norsaNorCoreProvider.get(), getCollectionProvider.get());
  }

  public static GetCollectionFilters_Factory create(
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<GetCollection> getCollectionProvider) {
    return new GetCollectionFilters_Factory(norsaNorCoreProvider, getCollectionProvider);
  }

  /**
   * Static so a component that already resolved both inputs can construct the object without a
   * factory; argument order follows the constructor.
   */
  public static GetCollectionFilters newInstance(NorsaNorCoreManager norsaNorCore,
      GetCollection getCollection) {
    return new GetCollectionFilters(norsaNorCore, getCollection);
  }
}
