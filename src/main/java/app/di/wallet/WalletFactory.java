/*
 * Builds a new SearchCurrencyViewModel on every get() from the CurrencyStore that an injected
 * provider supplies.
 */
package app.di.wallet;

import app.widget.CurrencyStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletFactory implements Factory {
  public final Provider<CurrencyStore> sessionProvider;

  public WalletFactory(Provider<CurrencyStore> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    return new SearchCurrencyViewModel(sessionProvider.get());
  }
}
