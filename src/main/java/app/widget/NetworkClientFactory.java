/*
 * Dagger factory that assembles a new LoginManager on each get() from four providers: a Context, a
 * LoginApi, a Storable with String key and value types, and a WidgetInfoRepository.
 */
package app.widget;

import android.content.Context;

import app.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.touchin.roboswag.core.observables.storable.Storable;

public final class NetworkClientFactory implements Factory {

    public final Provider<Context> contextProvider;

    public final Provider<LoginApi> loginApiProvider;

    public final Provider<Storable<String, String, String>> mainCurrencyStorableProvider;

    public final Provider<WidgetInfoRepository> widgetInfoRepositoryProvider;

    public NetworkClientFactory(Provider<Context> provider, Provider<LoginApi> provider2, Provider<Storable<String, String, String>> provider3, Provider<WidgetInfoRepository> provider4) {
        this.contextProvider = provider;
        this.loginApiProvider = provider2;
        this.mainCurrencyStorableProvider = provider3;
        this.widgetInfoRepositoryProvider = provider4;
    }

    @Override
    public Object get() {
        // All four providers are queried again on every call, in constructor order.
        // PriceCacheFactory in this package is the class shown building a WidgetInfoRepository.
        return new LoginManager(this.contextProvider.get(), this.loginApiProvider.get(), this.mainCurrencyStorableProvider.get(), this.widgetInfoRepositoryProvider.get());
    }
}
