/*
 * Builds a RateDynamicsApi with ProviderModule.getAlertApi from the ApiClient of an injected
 * provider, rejecting a null result.
 */
package app.data;

import app.api.ApiClient;
import app.api.RateDynamicsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideHistoryFactory implements Factory {
  public final ProviderModule module;

  /**
   * Resolved on every get(), so each RateDynamicsApi request goes through this provider again.
   */
  public final Provider<ApiClient> sourceProvider;

  public ProvideHistoryFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    RateDynamicsApi api = module.getAlertApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
