/*
 * Dagger Factory for RegistrationViewModel: each get() resolves the Application and LoginManager
 * Providers and passes them, in that order, to a newly built view model.
 */
package app.di.providers;

import android.app.Application;

import app.widget.LoginManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationRatesFactory implements Factory<RegistrationViewModel> {
    public final Provider<Application> application;
    public final Provider<LoginManager> ratesRepository;

    public ApplicationRatesFactory(Provider<Application> application,
                                   Provider<LoginManager> ratesRepository) {
        this.application = application;
        this.ratesRepository = ratesRepository;
    }

    @Override
    public RegistrationViewModel get() {
        // The LoginManager comes from the field named ratesRepository and must stay the second
        // argument to match the constructor.
        return new RegistrationViewModel(application.get(), ratesRepository.get());
    }
}
