/*
 * Dagger factory that produces a new TickersRateViewModel on each get() call from a
 * TickerRepository and a CurrencyDao, each taken from its provider at call time.
 */
package app.lookup.wallet;

import javax.inject.Provider;

import app.database.dao.CurrencyDao;
import app.widget.TickerRepository;
import dagger.internal.Factory;

public final class WalletFactory implements Factory<TickersRateViewModel> {
    public final Provider<TickerRepository> repository;
    public final Provider<CurrencyDao> rateSource;

    public WalletFactory(Provider<TickerRepository> repository, Provider<CurrencyDao> RateSource) {
        this.repository = repository;
        this.rateSource = RateSource;
    }

    @Override
    public TickersRateViewModel get() {
        // The repository is resolved before the DAO, matching the order of the constructor's
        // arguments.
        return new TickersRateViewModel(repository.get(), rateSource.get());
    }
}
