/*
 * Dagger factory whose get() builds a new TemplatesViewModel on every call, passing the
 * TemplatesRepository that the held provider returns at that moment.
 */
package app.lookup.payment;

import javax.inject.Provider;

import app.widget.TemplatesRepository;
import dagger.internal.Factory;

public final class GatewayFactory implements Factory<app.lookup.payment.TemplatesViewModel> {
    public final Provider<TemplatesRepository> service;

    public GatewayFactory(Provider<TemplatesRepository> paymentGateway) {
        this.service = paymentGateway;
    }

    @Override
    public app.lookup.payment.TemplatesViewModel get() {
        return new app.lookup.payment.TemplatesViewModel(service.get());
    }
}
