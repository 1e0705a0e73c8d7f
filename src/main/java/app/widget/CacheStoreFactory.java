/*
 * Dagger factory that makes a new CurrencyStore on each get() call, handing it the CurrencyDao
 * fetched from its provider at call time.
 */
package app.widget;

import app.database.dao.CurrencyDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStoreFactory implements Factory {

    public final Provider<CurrencyDao> currencyDaoProvider;

    public CacheStoreFactory(Provider<CurrencyDao> provider) {
        this.currencyDaoProvider = provider;
    }

    @Override
    public Object get() {
        return new CurrencyStore(this.currencyDaoProvider.get());
    }
}
