/*
 * Dagger Factory for FavoriteRatesViewModel: each get() resolves a CurrencyDao and a
 * TickerRepository and passes them, DAO first, to a new view model.
 */
package app.di.providers;

import app.widget.TickerRepository;
import app.database.dao.CurrencyDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRatesFactory implements Factory<FavoriteRatesViewModel> {
    public final Provider<CurrencyDao> converterUseCase;
    public final Provider<TickerRepository> accountRepository;

    public TokenRatesFactory(Provider<CurrencyDao> converterUseCase,
                             Provider<TickerRepository> accountRepository) {
        this.converterUseCase = converterUseCase;
        this.accountRepository = accountRepository;
    }

    @Override
    public FavoriteRatesViewModel get() {
        // converterUseCase yields the CurrencyDao and accountRepository yields the
        // TickerRepository, so the argument order follows the constructor's types.
        return new FavoriteRatesViewModel(converterUseCase.get(), accountRepository.get());
    }
}
