/*
 * Dagger factory whose get() builds a fresh WalletApiHolder from the NotificationsApi its provider
 * returns. Nothing is cached, so each call constructs a new holder.
 */
package app.widget;

import app.api.NotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertStoreFactory implements Factory {

    public final Provider<NotificationsApi> notificationsApiProvider;

    public AlertStoreFactory(Provider<NotificationsApi> provider) {
        this.notificationsApiProvider = provider;
    }

    @Override
    public Object get() {
        return new WalletApiHolder(this.notificationsApiProvider.get());
    }
}
