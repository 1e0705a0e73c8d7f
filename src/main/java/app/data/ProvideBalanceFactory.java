/*
 * Creates a WalletsApi by passing the ApiClient from an injected provider to
 * ProviderModule.getAccountApi.
 */
package app.data;

import app.api.ApiClient;
import app.api.WalletsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBalanceFactory implements Factory {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ProvideBalanceFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here: each get() resolves the client and calls the module again, and a
    // null result triggers the NullPointerException below.
    WalletsApi api = module.getAccountApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
