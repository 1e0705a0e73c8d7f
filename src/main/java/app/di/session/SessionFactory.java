/*
 * Constructs a fresh SearchRateViewModel on each get() from a CurrencyStore and a
 * WidgetRepository, both resolved through injected providers at call time.
 */
package app.di.session;

import app.widget.CurrencyStore;
import app.widget.WidgetRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory {
  public final Provider<CurrencyStore> clientProvider;

  public final Provider<WidgetRepository> repositoryProvider;

  public SessionFactory(Provider<CurrencyStore> clientProvider,
      Provider<WidgetRepository> repositoryProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // A constructor result is never null, so unlike the module-backed factories no check precedes
    // the return.
    return new SearchRateViewModel(clientProvider.get(), repositoryProvider.get());
  }
}
