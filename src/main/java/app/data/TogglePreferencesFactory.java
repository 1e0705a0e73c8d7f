/*
 * Exposes the NonNullStorable of Boolean created by DatabaseModule.provideAppRateShownPreference
 * from SharedPreferences obtained through an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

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
    // Unlike the Boolean factories that return plain Storable, this one returns a NonNullStorable.
    // checkNotNull guards only the Storable object, and a null causes NullPointerException.
    NonNullStorable<String, Boolean, Boolean> preference = module.provideAppRateShownPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
