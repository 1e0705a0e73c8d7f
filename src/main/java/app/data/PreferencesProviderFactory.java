/*
 * Turns a Context from an injected provider into SharedPreferences through
 * DatabaseModule.provideDefaultPreferences. The preference factories in this package take their
 * SharedPreferences from a Provider of this type.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesProviderFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public PreferencesProviderFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Called afresh for each get(); no instance is kept in this factory.
    SharedPreferences preferences = module.provideDefaultPreferences(contextProvider.get());
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
