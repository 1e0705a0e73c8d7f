/*
 * Produces a NewsApi by handing the provider's ApiClient to ProviderModule.getTickerApi, and
 * rejects a null return.
 */
package app.data;

import app.api.ApiClient;
import app.api.NewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTransferFactory implements Factory {
  public final ProviderModule module;

  /**
   * Resolved lazily in get(), so the ApiClient is requested once per api request rather than at
   * construction.
   */
  public final Provider<ApiClient> sourceProvider;

  public ProvideTransferFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    NewsApi api = module.getTickerApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
