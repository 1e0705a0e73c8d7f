/*
 * Dagger factory that constructs a new HistoryRepository on each get() call, passing it the
 * HistoryApi fetched from its provider at call time.
 */
package app.widget;

import app.api.HistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory {

    public final Provider<HistoryApi> historyApiProvider;

    public ConfigStoreFactory(Provider<HistoryApi> provider) {
        this.historyApiProvider = provider;
    }

    @Override
    public Object get() {
        return new HistoryRepository(this.historyApiProvider.get());
    }
}
