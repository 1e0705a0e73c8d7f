/*
 * Creates a TemplatesApi through ProviderModule.getNewsApi from the ApiClient of an injected
 * provider, failing on a null result.
 */
package app.data;

import app.api.ApiClient;
import app.api.TemplatesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRatesFactory implements Factory {
  public final ProviderModule module;

  /**
   * Read inside get() only, so every request for the api resolves the client again.
   */
  public final Provider<ApiClient> sourceProvider;

  public ProvideRatesFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    TemplatesApi api = module.getNewsApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
