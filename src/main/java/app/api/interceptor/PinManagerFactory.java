package app.api.interceptor;

import android.content.Context;

import app.database.dao.UserInfoDao;

/**
 * Each get() builds a new ApiKeyInterceptor from whatever Context and UserInfoDao the providers
 * return at that moment.
 */
public final class PinManagerFactory implements g.b.b_2 {
    public final i.a.a<Context> contextProvider;
    public final i.a.a<UserInfoDao> daoProvider;

    public PinManagerFactory(i.a.a<Context> contextProvider, i.a.a<UserInfoDao> daoProvider) {
        this.contextProvider = contextProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public Object get() {
        return new ApiKeyInterceptor(contextProvider.get(), daoProvider.get());
    }
}
