/*
 * Dagger factory that constructs a new TickerRepository on each get() call, passing it the
 * TickerApi fetched from its provider.
 */
package app.widget;

import app.api.TickerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory {

    public final Provider<TickerApi> tickerApiProvider;

    public SettingsStoreFactory(Provider<TickerApi> provider) {
        this.tickerApiProvider = provider;
    }

    @Override
    public Object get() {
        return new TickerRepository(this.tickerApiProvider.get());
    }
}
