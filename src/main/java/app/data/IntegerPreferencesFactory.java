package app.data;

import android.content.SharedPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.i_2;

public final class IntegerPreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public IntegerPreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider, and provideSendCountPreference builds
    // from them a preference typed String, Integer, Integer.
    i_2<String, Integer, Integer> preference = module.provideSendCountPreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
