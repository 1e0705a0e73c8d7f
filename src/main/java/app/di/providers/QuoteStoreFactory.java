/*
 * Dagger Factory that builds a new BalancesViewModel on each get() call, from the WalletRepository
 * resolved through its one Provider.
 */
package app.di.providers;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuoteStoreFactory implements Factory<BalancesViewModel> {
    public final Provider<WalletRepository> walletRepository;

    public QuoteStoreFactory(Provider<WalletRepository> walletRepository) {
        this.walletRepository = walletRepository;
    }

    @Override
    public BalancesViewModel get() {
        return new BalancesViewModel(walletRepository.get());
    }
}
