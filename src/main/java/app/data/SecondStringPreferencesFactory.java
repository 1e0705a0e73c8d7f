/*
 * Returns the String Storable built by DatabaseModule.provideRateDynamicsWalletPreference from
 * SharedPreferences provided by an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.Storable;

public final class SecondStringPreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public SecondStringPreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // This result shares its type with StringPreferencesFactory's and
    // ProvidePreferenceAccountFactory's results; only the module method called differs. A null
    // Storable throws NullPointerException.
    Storable<String, String, String> preference = module.provideRateDynamicsWalletPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
