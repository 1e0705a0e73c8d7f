/*
 * Builds a new TickerViewModel on each get() call from the WalletRepository that the single
 * injected provider supplies at that moment.
 */
package app.currency.select;

import app.widget.WalletRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider<WalletRepository> provider;

    public ServiceFactory(Provider<WalletRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new TickerViewModel(provider.get());
    }
}
