/*
 * Dagger Factory that creates a new NewsViewModel on each get() call, from the NewsRepository that
 * its single Provider returns at that moment.
 */
package app.di.providers;

import app.widget.NewsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BalanceStoreFactory implements Factory<NewsViewModel> {

    public final Provider<NewsRepository> balanceRepository;

    public BalanceStoreFactory(Provider<NewsRepository> balanceRepository) {
        this.balanceRepository = balanceRepository;
    }

    @Override
    public NewsViewModel get() {
        return new NewsViewModel(balanceRepository.get());
    }
}
