/*
 * Dagger factory for PaymentViewModel: each get() call resolves the Application,
 * TemplatesRepository and WalletRepositoryFacade providers and passes the results to a new view
 * model. The three providers are fixed at construction and never replaced.
 */
package app.lookup.payment;

import android.app.Application;

import javax.inject.Provider;

import app.widget.TemplatesRepository;
import app.widget.WalletRepositoryFacade;
import dagger.internal.Factory;

public final class PaymentModuleFactory implements Factory<PaymentViewModel> {
    public final Provider<Application> application;
    public final Provider<TemplatesRepository> service;
    public final Provider<WalletRepositoryFacade> repository;

    public PaymentModuleFactory(Provider<Application> application,
                                Provider<TemplatesRepository> paymentService,
                                Provider<WalletRepositoryFacade> ratesRepository) {
        this.application = application;
        this.service = paymentService;
        this.repository = ratesRepository;
    }

    @Override
    public PaymentViewModel get() {
        // Java evaluates the arguments left to right, so the application provider is resolved
        // first and the wallet facade last.
        return new PaymentViewModel(application.get(), service.get(), repository.get());
    }
}
