/*
 * Dagger factory that constructs a new TemplatesRepository on each get(), wrapping the
 * TemplatesApi its provider supplies at that moment.
 */
package app.widget;

import app.api.TemplatesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartDataFactory implements Factory {

    public final Provider<TemplatesApi> templatesApiProvider;

    public ChartDataFactory(Provider<TemplatesApi> provider) {
        this.templatesApiProvider = provider;
    }

    @Override
    public Object get() {
        return new TemplatesRepository(this.templatesApiProvider.get());
    }
}
