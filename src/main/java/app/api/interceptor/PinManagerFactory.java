/*
 * Each get() builds a new ApiKeyInterceptor from the Context and UserInfoDao its two providers
 * return at that moment, so no interceptor instance is kept or shared between calls.
 */
package app.api.interceptor;

import android.content.Context;

import app.database.dao.UserInfoDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinManagerFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<UserInfoDao> daoProvider;

    public PinManagerFactory(Provider<Context> contextProvider, Provider<UserInfoDao> daoProvider) {
        this.contextProvider = contextProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public Object get() {
        return new ApiKeyInterceptor(contextProvider.get(), daoProvider.get());
    }
}
