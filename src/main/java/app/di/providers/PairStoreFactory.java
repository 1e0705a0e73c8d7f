/*
 * Dagger Factory that makes a new WalletActionsViewModel on every get(), passing it the
 * WalletRepositoryFacade that marketRepository supplies when get() runs.
 */
package app.di.providers;

import app.widget.WalletRepositoryFacade;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairStoreFactory implements Factory<WalletActionsViewModel> {

    public final Provider<WalletRepositoryFacade> marketRepository;

    public PairStoreFactory(Provider<WalletRepositoryFacade> marketRepository) {
        this.marketRepository = marketRepository;
    }

    @Override
    public WalletActionsViewModel get() {
        return new WalletActionsViewModel(marketRepository.get());
    }
}
