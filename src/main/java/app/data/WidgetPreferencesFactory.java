package app.data;

import android.content.SharedPreferences;

import com.dalrovel.android.api.WidgetPreferences;

import f.y.w;
import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.i_2;

public final class WidgetPreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public WidgetPreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Each call reads SharedPreferences from the provider. Unlike the other preferences here, this
    // one is typed String, WidgetPreferences, String, so its second and third type arguments
    // differ.
    i_2<String, WidgetPreferences, String> preference = module.provideWidgetPreferencesPreference(preferencesProvider.get());
    w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
