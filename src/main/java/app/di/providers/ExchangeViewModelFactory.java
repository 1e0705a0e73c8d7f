/*
 * Dagger Factory for ExchangeViewModel: get() resolves three Providers on every call and builds a
 * new view model with the Application, the EntityMarker and the WalletsApi, in that order.
 */
package app.di.providers;

import android.app.Application;

import com.dalrovel.android.logic.viewmodels.ExchangeViewModel;

import app.api.WalletsApi;
import app.database.dao.EntityMarker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExchangeViewModelFactory implements Factory<ExchangeViewModel> {

    public final Provider<Application> application;
    public final Provider<EntityMarker> exchangeUseCase;
    public final Provider<WalletsApi> exchangeRateSource;

    public ExchangeViewModelFactory(Provider<Application> application,
                                    Provider<EntityMarker> exchangeUseCase,
                                    Provider<WalletsApi> exchangeRateSource) {
        this.application = application;
        this.exchangeUseCase = exchangeUseCase;
        this.exchangeRateSource = exchangeRateSource;
    }

    @Override
    public ExchangeViewModel get() {
        // exchangeUseCase holds the EntityMarker and exchangeRateSource holds the WalletsApi, so
        // the arguments follow the types in constructor order, not the field names.
        return new ExchangeViewModel(application.get(),
                exchangeUseCase.get(),
                exchangeRateSource.get());
    }
}
