/*
 * Builds a new NotificationsViewModel on every get() call from the WalletApiHolder that its one
 * provider returns at that time.
 */
package app.factory.helper;

import app.widget.WalletApiHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HelperFactory implements Factory {
    public final Provider<WalletApiHolder> provider;

    public HelperFactory(Provider<WalletApiHolder> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new NotificationsViewModel(provider.get());
    }
}
