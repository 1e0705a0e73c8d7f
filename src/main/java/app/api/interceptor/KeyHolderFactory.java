package app.api.interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.touchin.roboswag.core.observables.storable.Storable;

/**
 * Each get() wraps the provider's current three-String Storable in a new NonceInterceptor.
 */
public final class KeyHolderFactory implements Factory {
    public final Provider<Storable<String, String, String>> keyProvider;

    public KeyHolderFactory(Provider<Storable<String, String, String>> keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public Object get() {
        return new NonceInterceptor(keyProvider.get());
    }
}
