package app.data;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import kit.base.data.local.prefs.item.PairStorable;

import javax.inject.Provider;

/**
 * Supplies the PairStorable from getLastCurrenciesUpdatePreference for the current
 * SharedPreferences. AppComponent wraps it in DoubleCheck, so the module method runs once per
 * component.
 */
public final class PrefsPairProvider
    implements Factory<PairStorable<String, Long, Long>> {
  public final ProviderModule module;

  public final Provider<SharedPreferences> prefsProvider;

  public PrefsPairProvider(ProviderModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PairStorable<String, Long, Long> get() {
    PairStorable<String, Long, Long> preference =
        module.getLastCurrenciesUpdatePreference(prefsProvider.get());
    f.y.w.b(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
