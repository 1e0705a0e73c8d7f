package app.data;

import app.api.ApiClient;
import app.api.LoginApi;

import f.y.w;
import g.b.Factory;
import i.a.Provider;

public final class ProvideAccountFactory implements Factory {
  public final ProviderModule module;

  public final Provider<ApiClient> sourceProvider;

  public ProvideAccountFactory(ProviderModule module, Provider<ApiClient> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Each call fetches an ApiClient and lets the module's getHistoryApi build the LoginApi from
    // it.
    LoginApi api = module.getHistoryApi(sourceProvider.get());
    w.b(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
