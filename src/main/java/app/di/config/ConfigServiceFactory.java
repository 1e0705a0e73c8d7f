/*
 * Creates a new SendPaymentViewModel per get() from a WalletRepository, a TemplatesRepository and
 * a NonNullStorable of Integer, each read from its own provider.
 */
package app.di.config;

import app.widget.TemplatesRepository;
import app.widget.WalletRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

public final class ConfigServiceFactory implements Factory {
  public final Provider<WalletRepository> settingsProvider;

  public final Provider<TemplatesRepository> exchangeProvider;

  /**
   * CounterPreferencesFactory and IntegerPreferencesFactory both produce this NonNullStorable
   * type, so which preference arrives here is decided outside this class.
   */
  public final Provider<NonNullStorable<String, Integer, Integer>> preferencesProvider;

  public ConfigServiceFactory(Provider<WalletRepository> settingsProvider,
      Provider<TemplatesRepository> exchangeProvider,
      Provider<NonNullStorable<String, Integer, Integer>> preferencesProvider) {
    this.settingsProvider = settingsProvider;
    this.exchangeProvider = exchangeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right. A new instance is always returned, so no null check
    // is needed.
    return new SendPaymentViewModel(settingsProvider.get(), exchangeProvider.get(), preferencesProvider.get());
  }
}
