package app.data;

import android.content.SharedPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.k_2;

public final class ProvidePreferenceAccountFactory implements Factory {
  public final ProviderModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public ProvidePreferenceAccountFactory(ProviderModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider and hands them to getNoncePreference,
    // which builds a preference typed String, String, String.
    k_2<String, String, String> preference = module.getNoncePreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
