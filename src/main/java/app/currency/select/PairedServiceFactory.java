/*
 * Builds a CurrencySelectionViewModel on each get() call, pulling a WalletRepository and a
 * WalletRepositoryFacade from the two injected providers and holding no other state.
 */
package app.currency.select;

import app.widget.WalletRepository;
import app.widget.WalletRepositoryFacade;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedServiceFactory implements Factory {
    public final Provider<WalletRepository> firstProvider;
    public final Provider<WalletRepositoryFacade> secondProvider;

    public PairedServiceFactory(Provider<WalletRepository> firstProvider, Provider<WalletRepositoryFacade> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // Argument order matters: the repository goes first and the facade second.
        return new CurrencySelectionViewModel(firstProvider.get(), secondProvider.get());
    }
}
