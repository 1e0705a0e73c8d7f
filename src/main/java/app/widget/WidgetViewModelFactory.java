/*
 * Dagger factory that builds a new WidgetRepository on each get() from six providers: a wallets
 * API, a TickerRepository, a UserInfoDao, a PortfolioViewModel, and two storables for widget
 * preferences and the main currency.
 */
package app.widget;

import app.api.WalletsApi;
import app.database.dao.UserInfoDao;
import app.di.providers.PortfolioViewModel;

import com.dalrovel.android.api.WidgetPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.touchin.roboswag.core.observables.storable.NonNullStorable;
import ru.touchin.roboswag.core.observables.storable.Storable;

public final class WidgetViewModelFactory implements Factory {

    public final Provider<WalletsApi> walletsApiProvider;

    /**
     * A TickerRepository is what SettingsStoreFactory in this package constructs.
     */
    public final Provider<TickerRepository> tickerRepositoryProvider;

    public final Provider<UserInfoDao> userInfoDaoProvider;

    public final Provider<PortfolioViewModel> portfolioViewModelProvider;

    public final Provider<NonNullStorable<String, WidgetPreferences, String>> widgetPreferencesStorableProvider;

    /**
     * This field shares its name with one in NetworkClientFactory but is typed Storable<String,
     * Long, Long> rather than String values, so the two providers are not interchangeable.
     */
    public final Provider<Storable<String, Long, Long>> mainCurrencyStorableProvider;

    public WidgetViewModelFactory(Provider<WalletsApi> provider, Provider<TickerRepository> provider2, Provider<UserInfoDao> provider3, Provider<PortfolioViewModel> provider4, Provider<NonNullStorable<String, WidgetPreferences, String>> provider5, Provider<Storable<String, Long, Long>> provider6) {
        this.walletsApiProvider = provider;
        this.tickerRepositoryProvider = provider2;
        this.userInfoDaoProvider = provider3;
        this.portfolioViewModelProvider = provider4;
        this.widgetPreferencesStorableProvider = provider5;
        this.mainCurrencyStorableProvider = provider6;
    }

    @Override
    public Object get() {
        // Arguments follow constructor order. Each call queries all six providers again and
        // returns a separate WidgetRepository.
        return new WidgetRepository(this.walletsApiProvider.get(), this.tickerRepositoryProvider.get(), this.userInfoDaoProvider.get(), this.portfolioViewModelProvider.get(), this.widgetPreferencesStorableProvider.get(), this.mainCurrencyStorableProvider.get());
    }
}
