/*
 * Supplies the ConverterApi behind AppComponent's rateApi field: each get() takes the ApiClient
 * from its provider, passes it to ProviderModule.getRateApi and throws a NullPointerException if
 * that returns null.
 */
package app.data;

import app.api.ApiClient;
import app.api.ConverterApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependencyProvider implements Factory<ConverterApi> {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public DependencyProvider(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ConverterApi get() {
    ConverterApi converterApi = module.getRateApi(sourceProvider.get());
    Preconditions.checkNotNull(converterApi, "Cannot return null from a non-@Nullable @Provides method");
    return converterApi;
  }
}
