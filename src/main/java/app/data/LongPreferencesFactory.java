/*
 * Supplies the Long Storable from DatabaseModule.provideWidgetTimestampPreference, given
 * SharedPreferences from an injected provider.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.Storable;

public final class LongPreferencesFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public LongPreferencesFactory(DatabaseModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // The provider is queried on each get(), so a different SharedPreferences binding changes
    // which store backs the returned Storable. A null Storable raises NullPointerException.
    Storable<String, Long, Long> preference = module.provideWidgetTimestampPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
