/*
 * Dagger Factory for PortfolioViewModel, which needs four collaborators: a SyncMarker, a
 * TickerRepository, a WalletRepositoryFacade and a Storable keyed and valued by String. The
 * constructor only stores the Providers, so all resolution work happens when get() runs.
 */
package app.di.providers;

import app.widget.TickerRepository;
import app.widget.WalletRepositoryFacade;
import app.database.dao.SyncMarker;
import ru.touchin.roboswag.core.observables.storable.Storable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairMarketFactory implements Factory<PortfolioViewModel> {
    public final Provider<SyncMarker> exchangeApi;
    public final Provider<TickerRepository> accountRepository;
    public final Provider<WalletRepositoryFacade> marketRepository;
    /**
     * Dagger matches bindings by the full generic type, so only a Storable with all three type
     * parameters set to String can satisfy this Provider.
     */
    public final Provider<Storable<String, String, String>> symbolMap;

    public PairMarketFactory(Provider<SyncMarker> exchangeApi,
                             Provider<TickerRepository> accountRepository,
                             Provider<WalletRepositoryFacade> marketRepository,
                             Provider<Storable<String, String, String>> symbolMap) {
        this.exchangeApi = exchangeApi;
        this.accountRepository = accountRepository;
        this.marketRepository = marketRepository;
        this.symbolMap = symbolMap;
    }

    @Override
    public PortfolioViewModel get() {
        // Four Providers are resolved on every call, in constructor order: SyncMarker,
        // TickerRepository, facade, then the String-typed Storable. Each call returns
        // a new PortfolioViewModel, and nothing is cached here.
        return new PortfolioViewModel(
                exchangeApi.get(),
                accountRepository.get(),
                marketRepository.get(),
                symbolMap.get());
    }
}
