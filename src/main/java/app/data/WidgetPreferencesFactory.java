/*
 * Produces a NonNullStorable with String, WidgetPreferences and String type arguments from
 * DatabaseModule.provideWidgetPreferencesPreference, given SharedPreferences from an injected
 * provider.
 */
package app.data;

import android.content.SharedPreferences;

import com.dalrovel.android.api.WidgetPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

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
    // The only preference here whose value type is WidgetPreferences rather than a boxed primitive
    // or String. It is rebuilt on every get(), and a null Storable raises NullPointerException.
    NonNullStorable<String, WidgetPreferences, String> preference = module.provideWidgetPreferencesPreference(preferencesProvider.get());
    Preconditions.checkNotNull(preference, "Cannot return null from a non-@Nullable @Provides method");
    return preference;
  }
}
