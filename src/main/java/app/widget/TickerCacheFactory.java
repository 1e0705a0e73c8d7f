/*
 * Dagger factory that constructs a new RateDynamicsRepository on each get(), wrapping the
 * RateDynamicsApi its provider returns at call time.
 */
package app.widget;

import app.api.RateDynamicsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TickerCacheFactory implements Factory {

    public final Provider<RateDynamicsApi> rateDynamicsApiProvider;

    public TickerCacheFactory(Provider<RateDynamicsApi> provider) {
        this.rateDynamicsApiProvider = provider;
    }

    @Override
    public Object get() {
        return new RateDynamicsRepository(this.rateDynamicsApiProvider.get());
    }
}
