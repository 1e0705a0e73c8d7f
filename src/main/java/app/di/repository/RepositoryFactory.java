/*
 * Each get() wraps the HistoryApi that repositoryProvider currently returns in a new
 * TransactionDataSource.TransactionDataSourceFactory; nothing is cached between calls.
 */
package app.di.repository;

import app.api.HistoryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory {
    public final Provider<HistoryApi> repositoryProvider;

    public RepositoryFactory(Provider<HistoryApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new TransactionDataSource.TransactionDataSourceFactory(repositoryProvider.get());
    }
}
