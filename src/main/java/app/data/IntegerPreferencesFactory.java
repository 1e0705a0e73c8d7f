/*
 * Exposes the NonNullStorable of Integer built by DatabaseModule.provideSendCountPreference, using
 * SharedPreferences obtained from an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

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
    // This result has the same type arguments as CounterPreferencesFactory's, so the two factories
    // differ only in which module method they call. Swapping the calls would hand out the other
    // preference with no type error.
    NonNullStorable<String, Integer, Integer> preference = module.provideSendCountPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
