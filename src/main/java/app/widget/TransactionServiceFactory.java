/*
 * Dagger factory that assembles a new WalletRepository on each get() from six providers: a wallets
 * API, a ticker API, an EntityMarker, a CurrencyDao and two Long-valued non-null storables.
 */
package app.widget;

import app.api.TickerApi;
import app.api.WalletsApi;
import app.database.dao.CurrencyDao;
import app.database.dao.EntityMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

/**
 * Dagger factory for WalletRepository. Two providers share the type NonNullStorable<String, Long, Long>,
 * so only their position tells them apart.
 */
public final class TransactionServiceFactory implements Factory {

    public final Provider<WalletsApi> walletsApiProvider;

    public final Provider<TickerApi> tickerApiProvider;

    /**
     * WalletDao_Impl implements EntityMarker, so a wallet DAO is one kind of object this provider
     * can supply.
     */
    public final Provider<EntityMarker> entityMarkerProvider;

    public final Provider<CurrencyDao> currencyDaoProvider;

    public final Provider<NonNullStorable<String, Long, Long>> firstStorableProvider;

    public final Provider<NonNullStorable<String, Long, Long>> secondStorableProvider;

    public TransactionServiceFactory(Provider<WalletsApi> provider, Provider<TickerApi> provider2, Provider<EntityMarker> provider3, Provider<CurrencyDao> provider4, Provider<NonNullStorable<String, Long, Long>> provider5, Provider<NonNullStorable<String, Long, Long>> provider6) {
        this.walletsApiProvider = provider;
        this.tickerApiProvider = provider2;
        this.entityMarkerProvider = provider3;
        this.currencyDaoProvider = provider4;
        // Providers five and six are both NonNullStorable<String, Long, Long>. Swapping these two
        // assignments, or the two matching arguments in get(), would still compile and silently
        // exchange the storables.
        this.firstStorableProvider = provider5;
        this.secondStorableProvider = provider6;
    }

    @Override
    public Object get() {
        return new WalletRepository(this.walletsApiProvider.get(), this.tickerApiProvider.get(), this.entityMarkerProvider.get(), this.currencyDaoProvider.get(), this.firstStorableProvider.get(), this.secondStorableProvider.get());
    }
}
