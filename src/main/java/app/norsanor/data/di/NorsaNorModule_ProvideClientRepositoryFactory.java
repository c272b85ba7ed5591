/*
 * Supplies ClientRepository to Dagger by passing a ClientApi and a ResourceProvider to
 * NorsaNorModule.provideClientRepository. The factory holds providers rather than instances, so
 * neither dependency is fetched until get runs.
 */
package app.norsanor.data.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.data.api.ClientApi;
import app.norsanor.domain.repository.ClientRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideClientRepositoryFactory implements Factory<ClientRepository> {
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public NorsaNorModule_ProvideClientRepositoryFactory(Provider<ClientApi> clientApiProvider, Provider<ResourceProvider> resourceProvider) {
    this.clientApiProvider = clientApiProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ClientRepository get() {
    // Each call fetches both dependencies again and calls the module again; the factory keeps no
    // repository between calls.
    return provideClientRepository(clientApiProvider.get(), resourceProvider.get());
  }

  public static NorsaNorModule_ProvideClientRepositoryFactory create(Provider<ClientApi> clientApiProvider, Provider<ResourceProvider> resourceProvider) {
    return new NorsaNorModule_ProvideClientRepositoryFactory(clientApiProvider, resourceProvider);
  }

  public static ClientRepository provideClientRepository(ClientApi clientApi, ResourceProvider resourceProvider) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideClientRepository(clientApi, resourceProvider));
  }
}
