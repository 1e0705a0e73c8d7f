package app.api.interceptor;

import p.a.e.b.b.c.k_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() wraps the provider's current three-String k_2 in a new NonceInterceptor.
 */
public final class KeyHolderFactory implements Factory {
    public final Provider<k_2<String, String, String>> keyProvider;

    public KeyHolderFactory(Provider<k_2<String, String, String>> keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public Object get() {
        return new NonceInterceptor(keyProvider.get());
    }
}
