package app.data;

import android.content.SharedPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.k_2;

public final class SecondFlagPreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public SecondFlagPreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider, and provideMainButtonHintPreference
    // builds from them a preference typed String, Boolean, Boolean.
    k_2<String, Boolean, Boolean> preference = module.provideMainButtonHintPreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
