/*
 * Dagger Factory for ConverterViewModel: the constructor only stores three Providers, and get()
 * resolves each one and passes the results to a newly built view model.
 */
package app.di.providers;

import com.dalrovel.android.logic.viewmodels.ConverterViewModel;

import app.api.ConverterApi;
import app.database.dao.CurrencyDao;
import app.database.dao.SyncMarker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConverterViewModelFactory implements Factory<ConverterViewModel> {

    public final Provider<ConverterApi> converterSource;
    public final Provider<SyncMarker> exchangeApi;
    public final Provider<CurrencyDao> converterUseCase;

    public ConverterViewModelFactory(Provider<ConverterApi> converterSource,
                                     Provider<SyncMarker> exchangeApi,
                                     Provider<CurrencyDao> converterUseCase) {
        this.converterSource = converterSource;
        this.exchangeApi = exchangeApi;
        this.converterUseCase = converterUseCase;
    }

    @Override
    public ConverterViewModel get() {
        // Arguments follow the constructor's types rather than the field names: ConverterApi, then
        // the SyncMarker held in exchangeApi, then the CurrencyDao held in converterUseCase.
        return new ConverterViewModel(converterSource.get(),
                exchangeApi.get(),
                converterUseCase.get());
    }
}
