package app.api;

import android.content.Context;

import app.api.interceptor.ApiKeyInterceptor;
import app.api.interceptor.NonceInterceptor;

/**
 * Each get() builds a new ApiClient. It takes one value from each provider, and passes them in the
 * order Context, NonceInterceptor, ApiKeyInterceptor.
 */
public final class SecurityManagerFactory implements g.b.b_2 {
    public final i.a.a<Context> contextProvider;
    public final i.a.a<NonceInterceptor> keyHolderProvider;
    public final i.a.a<ApiKeyInterceptor> pinManagerProvider;

    public SecurityManagerFactory(i.a.a<Context> contextProvider, i.a.a<NonceInterceptor> keyHolderProvider,
                                  i.a.a<ApiKeyInterceptor> pinManagerProvider) {
        this.contextProvider = contextProvider;
        this.keyHolderProvider = keyHolderProvider;
        this.pinManagerProvider = pinManagerProvider;
    }

    @Override
    public Object get() {
        return new ApiClient(contextProvider.get(), keyHolderProvider.get(),
                pinManagerProvider.get());
    }
}
