/*
 * Dagger Factory that makes a new WalletsPlaceholderViewModel on every get(), passing it the
 * WalletRepository that walletRepository resolves at that time.
 */
package app.di.providers;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryAdapterFactory implements Factory<WalletsPlaceholderViewModel> {
    public final Provider<WalletRepository> walletRepository;

    public RepositoryAdapterFactory(Provider<WalletRepository> walletRepository) {
        this.walletRepository = walletRepository;
    }

    @Override
    public WalletsPlaceholderViewModel get() {
        return new WalletsPlaceholderViewModel(walletRepository.get());
    }
}
