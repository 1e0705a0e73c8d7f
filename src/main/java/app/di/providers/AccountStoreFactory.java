/*
 * Dagger Factory that builds a fresh HistoryViewModel on every get(), handing it the
 * TransactionDataSourceFactory that accountSource yields at that moment; nothing is cached between
 * calls.
 */
package app.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStoreFactory implements Factory<HistoryViewModel> {

    public final Provider<app.di.repository.TransactionDataSource.TransactionDataSourceFactory> accountSource;

    public AccountStoreFactory(Provider<app.di.repository.TransactionDataSource.TransactionDataSourceFactory> accountSource) {
        this.accountSource = accountSource;
    }

    @Override
    public HistoryViewModel get() {
        return new HistoryViewModel(accountSource.get());
    }
}
