/*
 * Supplies the HistoryApi behind AppComponent's marketRepository field: each get() takes the
 * ApiClient from its provider, passes it to ProviderModule.getMarketApi and throws a
 * NullPointerException if that returns null.
 */
package app.data;

import app.api.ApiClient;
import app.api.HistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<HistoryApi> {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ServiceProvider(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HistoryApi get() {
    HistoryApi historyApi = module.getMarketApi(sourceProvider.get());
    Preconditions.checkNotNull(historyApi, "Cannot return null from a non-@Nullable @Provides method");
    return historyApi;
  }
}
