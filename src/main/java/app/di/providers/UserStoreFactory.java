/*
 * Dagger Factory for TopUpViewModel: each get() resolves the Application and WalletRepository
 * Providers and passes them, Application first, to a new view model, keeping no instance between
 * calls.
 */
package app.di.providers;

import android.app.Application;

import app.widget.WalletRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserStoreFactory implements Factory<TopUpViewModel> {

    public final Provider<Application> application;
    public final Provider<WalletRepository> walletRepository;

    public UserStoreFactory(Provider<Application> application,
                            Provider<WalletRepository> walletRepository) {
        this.application = application;
        this.walletRepository = walletRepository;
    }

    @Override
    public TopUpViewModel get() {
        return new TopUpViewModel(application.get(), walletRepository.get());
    }
}
