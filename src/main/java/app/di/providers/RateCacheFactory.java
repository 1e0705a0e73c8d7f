/*
 * Dagger Factory for ExchangeViewModel2: each get() resolves a WalletsApi and a NonNullStorable
 * with Integer values and builds a new view model from the pair.
 */
package app.di.providers;

import app.api.WalletsApi;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RateCacheFactory implements Factory<ExchangeViewModel2> {
    public final Provider<WalletsApi> exchangeRateSource;
    /**
     * The Provider is typed as NonNullStorable, not Storable, so only a binding for exactly this
     * generic type can satisfy it.
     */
    public final Provider<NonNullStorable<String, Integer, Integer>> rateCache;

    public RateCacheFactory(Provider<WalletsApi> exchangeRateSource,
                            Provider<NonNullStorable<String, Integer, Integer>> rateCache) {
        this.exchangeRateSource = exchangeRateSource;
        this.rateCache = rateCache;
    }

    @Override
    public ExchangeViewModel2 get() {
        return new ExchangeViewModel2(
                exchangeRateSource.get(), rateCache.get());
    }
}
