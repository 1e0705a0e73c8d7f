/*
 * Builds a new SendViewModel on every get() from an Application, a WalletRepository and a
 * WalletRepositoryFacade, each pulled from its own injected provider. Nothing is cached, so each
 * call yields a distinct view model.
 */
package app.di.config;

import android.app.Application;

import app.widget.WalletRepository;
import app.widget.WalletRepositoryFacade;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory {
  public final Provider<Application> contextProvider;

  public final Provider<WalletRepository> settingsProvider;

  public final Provider<WalletRepositoryFacade> preferencesProvider;

  public ConfigRepositoryFactory(Provider<Application> contextProvider,
      Provider<WalletRepository> settingsProvider,
      Provider<WalletRepositoryFacade> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are resolved in the listed order. A
    // constructor call cannot return null, hence no null check here.
    return new SendViewModel(contextProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }
}
