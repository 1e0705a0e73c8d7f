/*
 * Creates a LoginApi by passing the ApiClient from an injected provider to
 * ProviderModule.getHistoryApi. A null from the module fails with NullPointerException.
 */
package app.data;

import app.api.ApiClient;
import app.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountFactory implements Factory {
  public final ProviderModule module;

  /**
   * Read only inside get(), so the ApiClient is resolved each time an api is requested.
   */
  public final Provider<ApiClient> sourceProvider;

  public ProvideAccountFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    LoginApi api = module.getHistoryApi(sourceProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
