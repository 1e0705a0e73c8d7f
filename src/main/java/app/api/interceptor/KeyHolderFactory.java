package app.api.interceptor;

import p.a.e.b.b.c.k_2;

/**
 * Each get() wraps the provider's current three-String k_2 in a new NonceInterceptor.
 */
public final class KeyHolderFactory implements g.b.b_2 {
    public final i.a.a<k_2<String, String, String>> keyProvider;

    public KeyHolderFactory(i.a.a<k_2<String, String, String>> keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public Object get() {
        return new NonceInterceptor(keyProvider.get());
    }
}
