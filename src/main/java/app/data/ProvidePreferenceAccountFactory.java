/*
 * Returns the String Storable made by ProviderModule.getNoncePreference from SharedPreferences
 * given by an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.Storable;

public final class ProvidePreferenceAccountFactory implements Factory {
  /**
   * This is a ProviderModule, unlike the DatabaseModule used by most preference factories in this
   * package, so a ProviderModule instance must be supplied here.
   */
  public final ProviderModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public ProvidePreferenceAccountFactory(ProviderModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Rebuilt on every get(); a null Storable throws NullPointerException.
    Storable<String, String, String> preference = module.getNoncePreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
