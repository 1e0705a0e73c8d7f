/*
 * Dagger factory that builds a new WidgetInfoRepository on each get() from a Context, a
 * UserInfoDao and a non-null Storable holding Long values.
 */
package app.widget;

import android.content.Context;

import app.database.dao.UserInfoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.touchin.roboswag.core.observables.storable.NonNullStorable;

public final class PriceCacheFactory implements Factory {

    public final Provider<Context> contextProvider;

    public final Provider<UserInfoDao> userInfoDaoProvider;

    public final Provider<NonNullStorable<String, Long, Long>> storableProvider;

    public PriceCacheFactory(Provider<Context> provider, Provider<UserInfoDao> provider2, Provider<NonNullStorable<String, Long, Long>> provider3) {
        this.contextProvider = provider;
        this.userInfoDaoProvider = provider2;
        this.storableProvider = provider3;
    }

    @Override
    public Object get() {
        // The providers' values pass straight through in constructor order. Each call yields a
        // separate repository instance, with no caching here.
        return new WidgetInfoRepository(this.contextProvider.get(), this.userInfoDaoProvider.get(), this.storableProvider.get());
    }
}
