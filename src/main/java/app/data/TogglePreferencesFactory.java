package app.data;

import android.content.SharedPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.i_2;

public final class TogglePreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public TogglePreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider, and provideAppRateShownPreference
    // builds from them a preference typed String, Boolean, Boolean.
    i_2<String, Boolean, Boolean> preference = module.provideAppRateShownPreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
