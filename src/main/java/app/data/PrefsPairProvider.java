package app.data;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

import javax.inject.Provider;

/**
 * Supplies the NonNullStorable from getLastCurrenciesUpdatePreference for the current
 * SharedPreferences. AppComponent wraps it in DoubleCheck, so the module method runs once per
 * component.
 */
public final class PrefsPairProvider
    implements Factory<NonNullStorable<String, Long, Long>> {
  public final ProviderModule module;

  public final Provider<SharedPreferences> prefsProvider;

  public PrefsPairProvider(ProviderModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NonNullStorable<String, Long, Long> get() {
    NonNullStorable<String, Long, Long> preference =
        module.getLastCurrenciesUpdatePreference(prefsProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
