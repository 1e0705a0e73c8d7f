/*
 * Dagger factory that builds a new WalletRepositoryFacade on each get() from a ConverterApi and an
 * EntityMarker. EntityMarker is the same interface WalletDao_Impl implements.
 */
package app.widget;

import app.api.ConverterApi;
import app.database.dao.EntityMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletSyncFactory implements Factory {

    public final Provider<ConverterApi> converterApiProvider;

    public final Provider<EntityMarker> entityMarkerProvider;

    public WalletSyncFactory(Provider<ConverterApi> provider, Provider<EntityMarker> provider2) {
        this.converterApiProvider = provider;
        this.entityMarkerProvider = provider2;
    }

    @Override
    public Object get() {
        return new WalletRepositoryFacade(this.converterApiProvider.get(), this.entityMarkerProvider.get());
    }
}
