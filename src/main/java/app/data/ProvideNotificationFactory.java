/*
 * Obtains a UserApi from ProviderModule.getStatsApi, handing it the ApiClient that an injected
 * provider supplies.
 */
package app.data;

import app.api.ApiClient;
import app.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNotificationFactory implements Factory {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ProvideNotificationFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Each call repeats the provider lookup and the module call. If the module yields null,
    // checkNotNull throws NullPointerException.
    UserApi api = module.getStatsApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
