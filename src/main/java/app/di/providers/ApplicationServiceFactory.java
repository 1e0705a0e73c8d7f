/*
 * Dagger Factory for WalletsViewModel: each get() resolves the Application and
 * WalletRepositoryFacade Providers and builds a new view model from them, keeping no instance
 * between calls.
 */
package app.di.providers;

import android.app.Application;

import app.widget.WalletRepositoryFacade;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationServiceFactory implements Factory<WalletsViewModel> {
    public final Provider<Application> application;
    public final Provider<WalletRepositoryFacade> marketRepository;

    public ApplicationServiceFactory(Provider<Application> application,
                                     Provider<WalletRepositoryFacade> marketRepository) {
        this.application = application;
        this.marketRepository = marketRepository;
    }

    @Override
    public WalletsViewModel get() {
        // The marketRepository field supplies the WalletRepositoryFacade, which the constructor
        // takes as its second argument.
        return new WalletsViewModel(application.get(), marketRepository.get());
    }
}
