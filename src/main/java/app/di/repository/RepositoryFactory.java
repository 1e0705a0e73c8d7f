package app.di.repository;

import app.api.HistoryApi;

/**
 * Each get() builds a new TransactionDataSourceFactory around whatever HistoryApi the provider
 * returns.
 */
public final class RepositoryFactory implements g.b.b_2 {
    public final i.a.a<HistoryApi> repositoryProvider;

    public RepositoryFactory(i.a.a<HistoryApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new TransactionDataSource.TransactionDataSourceFactory(repositoryProvider.get());
    }
}
