package app.data;

import app.api.ApiClient;
import app.api.WalletsApi;

import f.y.w;
import g.b.Factory;
import i.a.Provider;

public final class ProvideBalanceFactory implements Factory {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ProvideBalanceFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Each call fetches an ApiClient and lets the module's getAccountApi build the WalletsApi from
    // it.
    WalletsApi api = module.getAccountApi(sourceProvider.get());
    w.b(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
