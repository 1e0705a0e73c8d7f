/*
 * Dagger Factory that returns a new WalletsViewModel2 on each get(), built from the
 * WalletRepositoryFacade that marketRepository resolves at call time.
 */
package app.di.providers;

import app.widget.WalletRepositoryFacade;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderStoreFactory implements Factory<WalletsViewModel2> {
    public final Provider<WalletRepositoryFacade> marketRepository;

    public OrderStoreFactory(Provider<WalletRepositoryFacade> marketRepository) {
        this.marketRepository = marketRepository;
    }

    @Override
    public WalletsViewModel2 get() {
        return new WalletsViewModel2(marketRepository.get());
    }
}
