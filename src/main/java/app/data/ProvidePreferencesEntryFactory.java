package app.data;

import android.content.SharedPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.i_2;

public final class ProvidePreferencesEntryFactory implements Factory {
  public final ProviderModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public ProvidePreferencesEntryFactory(ProviderModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider and hands them to
    // getNewsTimestampPreference, which builds a preference typed String, Long, Long.
    i_2<String, Long, Long> preference = module.getNewsTimestampPreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
