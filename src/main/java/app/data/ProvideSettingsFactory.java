/*
 * Obtains a NotificationsApi from ProviderModule.getWalletApi using the ApiClient supplied by an
 * injected provider.
 */
package app.data;

import app.api.ApiClient;
import app.api.NotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ProvideSettingsFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Nothing is stored between calls; each get() asks for the client and the module anew. A null
    // result raises NullPointerException.
    NotificationsApi api = module.getWalletApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
