package app.di.config;

import app.widget.TemplatesRepository;
import app.widget.WalletRepository;

import g.b.Factory;
import i.a.Provider;
import p.a.e.b.b.c.i_2;

/**
 * Builds a new SendPaymentViewModel on every get(). The provider order must match its constructor:
 * WalletRepository, then TemplatesRepository, then the String/Integer/Integer preference.
 */
public final class ConfigServiceFactory implements Factory {
  public final Provider<WalletRepository> settingsProvider;

  public final Provider<TemplatesRepository> exchangeProvider;

  public final Provider<i_2<String, Integer, Integer>> preferencesProvider;

  public ConfigServiceFactory(Provider<WalletRepository> settingsProvider,
      Provider<TemplatesRepository> exchangeProvider,
      Provider<i_2<String, Integer, Integer>> preferencesProvider) {
    this.settingsProvider = settingsProvider;
    this.exchangeProvider = exchangeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new SendPaymentViewModel(settingsProvider.get(), exchangeProvider.get(), preferencesProvider.get());
  }
}
