/*
 * Dagger Factory that builds a new WalletAddressViewModel on each get(), from the WalletRepository
 * that walletRepository yields at call time.
 */
package app.di.providers;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileStoreFactory implements Factory<WalletAddressViewModel> {

    public final Provider<WalletRepository> walletRepository;

    public ProfileStoreFactory(Provider<WalletRepository> walletRepository) {
        this.walletRepository = walletRepository;
    }

    @Override
    public WalletAddressViewModel get() {
        return new WalletAddressViewModel(walletRepository.get());
    }
}
