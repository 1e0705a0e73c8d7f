/*
 * Dagger factory that builds a new FingerprintHelper on each get() call, passing it whatever
 * Context its provider returns at that moment.
 */
package app.di.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStoreFactory implements Factory {

    public final Provider<Context> contextProvider;

    public ContextStoreFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        return new FingerprintHelper(this.contextProvider.get());
    }
}
