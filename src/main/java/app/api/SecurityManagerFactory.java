/*
 * Builds a new ApiClient on every get() call from the Context, NonceInterceptor and
 * ApiKeyInterceptor that the three providers return at that moment. Java evaluates the constructor
 * arguments left to right, so each call asks the providers once each, in that order, and nothing
 * is cached between calls.
 */
package app.api;

import android.content.Context;

import app.api.interceptor.ApiKeyInterceptor;
import app.api.interceptor.NonceInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecurityManagerFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<NonceInterceptor> keyHolderProvider;
    public final Provider<ApiKeyInterceptor> pinManagerProvider;

    public SecurityManagerFactory(Provider<Context> contextProvider, Provider<NonceInterceptor> keyHolderProvider,
                                  Provider<ApiKeyInterceptor> pinManagerProvider) {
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
