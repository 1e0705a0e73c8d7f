/*
 * Dagger Factory that makes a new WalletSelectViewModel on every get(), using the WalletRepository
 * that walletRepository supplies when called.
 */
package app.di.providers;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletStoreFactory implements Factory<WalletSelectViewModel> {
    public final Provider<WalletRepository> walletRepository;

    public WalletStoreFactory(Provider<WalletRepository> walletRepository) {
        this.walletRepository = walletRepository;
    }

    @Override
    public WalletSelectViewModel get() {
        return new WalletSelectViewModel(walletRepository.get());
    }
}
