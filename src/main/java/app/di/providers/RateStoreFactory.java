/*
 * Dagger Factory for WalletCurrencyViewModel: on every call, get() resolves the Application, a
 * SyncMarker and a WalletRepositoryFacade and passes them, in that order, to a new view model.
 */
package app.di.providers;

import android.app.Application;

import app.widget.WalletRepositoryFacade;
import app.database.dao.SyncMarker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RateStoreFactory implements Factory<WalletCurrencyViewModel> {

    public final Provider<Application> application;
    /**
     * Yields the SyncMarker, which is the second constructor argument whatever the field name
     * suggests.
     */
    public final Provider<SyncMarker> exchangeApi;
    public final Provider<WalletRepositoryFacade> marketRepository;

    public RateStoreFactory(Provider<Application> application,
                            Provider<SyncMarker> exchangeApi,
                            Provider<WalletRepositoryFacade> marketRepository) {
        this.application = application;
        this.exchangeApi = exchangeApi;
        this.marketRepository = marketRepository;
    }

    @Override
    public WalletCurrencyViewModel get() {
        return new WalletCurrencyViewModel(application.get(),
                exchangeApi.get(),
                marketRepository.get());
    }
}
