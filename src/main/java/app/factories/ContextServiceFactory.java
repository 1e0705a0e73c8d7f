/*
 * Dagger factory that builds a new PushTokenRepository on each get() call, pulling a Context, a
 * WidgetInfoRepository and a UserApi from its three providers.
 */
package app.factories;

import android.content.Context;

import app.api.UserApi;
import app.widget.WidgetInfoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<UserApi> clientProvider;
    public final Provider<WidgetInfoRepository> settingsProvider;

    /**
     * Parameters arrive as context, widget repository, then API, and are stored by that order, not
     * by field declaration order.
     */
    public ContextServiceFactory(Provider<Context> provider, Provider<WidgetInfoRepository> provider2, Provider<UserApi> provider3) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.clientProvider = provider3;
    }

    @Override
    public Object get() {
        // Providers are queried on every call, so repeated calls build separate repositories.
        return new PushTokenRepository(this.contextProvider.get(), this.settingsProvider.get(), this.clientProvider.get());
    }
}
