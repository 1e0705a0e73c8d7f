/*
 * Dagger Factory that makes a new ManageWalletsViewModel on every get(), from the WalletRepository
 * that walletRepository supplies at call time.
 */
package app.di.providers;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransactionStoreFactory implements Factory<ManageWalletsViewModel> {
    public final Provider<WalletRepository> walletRepository;

    public TransactionStoreFactory(Provider<WalletRepository> walletRepository) {
        this.walletRepository = walletRepository;
    }

    @Override
    public ManageWalletsViewModel get() {
        return new ManageWalletsViewModel(walletRepository.get());
    }
}
