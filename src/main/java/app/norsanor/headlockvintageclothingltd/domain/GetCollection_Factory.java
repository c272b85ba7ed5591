/*
 * Builds GetCollection by calling its constructor with a CollectionRepository taken from its
 * Provider. A new GetCollection is created on every get() call.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.domain.repository.CollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollection_Factory implements Factory<GetCollection> {
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public GetCollection_Factory(Provider<CollectionRepository> collectionRepositoryProvider) {
    // The Provider is only stored here, and the repository is not resolved until get() runs.
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public GetCollection get() {
    return newInstance(collectionRepositoryProvider.get());
  }

  public static GetCollection_Factory create(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new GetCollection_Factory(collectionRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a CollectionRepository; it does no null check
   * because a constructor never yields null.
   */
  public static GetCollection newInstance(CollectionRepository collectionRepository) {
    return new GetCollection(collectionRepository);
  }
}
