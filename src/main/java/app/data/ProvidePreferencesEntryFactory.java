/*
 * Supplies the NonNullStorable of Long that ProviderModule.getNewsTimestampPreference creates from
 * SharedPreferences obtained through an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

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
    // Uses ProviderModule, not DatabaseModule, while its type arguments match no other preference
    // factory shown here. The provider is read on each call, and a null Storable raises
    // NullPointerException.
    NonNullStorable<String, Long, Long> preference = module.getNewsTimestampPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
