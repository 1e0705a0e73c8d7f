/*
 * Dagger Factory for TransactionDetailViewModel: each get() resolves a HistoryRepository and a
 * WalletRepository and builds a new view model with them in that order.
 */
package app.di.providers;

import app.widget.HistoryRepository;
import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WatchlistStoreFactory implements Factory<TransactionDetailViewModel> {
    /**
     * Yields a HistoryRepository, which is the first constructor argument despite the
     * watchlistRepository name.
     */
    public final Provider<HistoryRepository> watchlistRepository;
    public final Provider<WalletRepository> walletRepository;

    public WatchlistStoreFactory(Provider<HistoryRepository> watchlistRepository,
                                 Provider<WalletRepository> walletRepository) {
        this.watchlistRepository = watchlistRepository;
        this.walletRepository = walletRepository;
    }

    @Override
    public TransactionDetailViewModel get() {
        return new TransactionDetailViewModel(watchlistRepository.get(), walletRepository.get());
    }
}
