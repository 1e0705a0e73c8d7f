/*
 * Produces a TickerApi by passing the provider's ApiClient to ProviderModule.getCurrencyApi; a
 * null return fails fast.
 */
package app.data;

import app.api.ApiClient;
import app.api.TickerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideOrderFactory implements Factory {
  public final ProviderModule module;

  /**
   * Queried lazily inside get(), not in the constructor, so the ApiClient does not have to exist
   * when this factory is built.
   */
  public final Provider<ApiClient> sourceProvider;

  public ProvideOrderFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    TickerApi api = module.getCurrencyApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
