/*
 * Builds the app's object graph by hand. A Builder takes a required DatabaseModule and an optional
 * ProviderModule, and initialize chains Provider fields so that each factory receives the
 * providers of its own dependencies. The layers run in order: context and SharedPreferences feed
 * the database and the cached preference storables, those feed one cached ApiClient, the ApiClient
 * feeds the per-service API providers, and repositories built on those APIs feed the view model
 * providers. injectApp then gives a DalrovelApp a ViewModelFactory keyed by view model class, plus
 * the database. Providers wrapped in DoubleCheck hand out one shared instance per component; the
 * others call their factory on every get().
 */
package app.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.ConverterApi;
import app.api.HistoryApi;
import app.api.LoginApi;
import app.api.NewsApi;
import app.api.NotificationsApi;
import app.api.RateDynamicsApi;
import app.api.SecurityManagerFactory;
import app.api.TemplatesApi;
import app.api.TickerApi;
import app.api.UserApi;
import app.api.WalletsApi;
import app.api.interceptor.ApiKeyInterceptor;
import app.api.interceptor.KeyHolderFactory;
import app.api.interceptor.NonceInterceptor;
import app.api.interceptor.PinManagerFactory;
import app.di.context.ContextStoreFactory;
import app.di.context.FingerprintHelper;
import app.di.repository.RepositoryFactory;
import app.di.repository.TransactionDataSource;
import app.widget.AlertStoreFactory;
import app.widget.CacheStoreFactory;
import app.widget.ChartDataFactory;
import app.widget.ConfigStoreFactory;
import app.widget.CurrencyStore;
import app.widget.HistoryRepository;
import app.widget.LoginManager;
import app.widget.NetworkClientFactory;
import app.widget.NewsRepository;
import app.widget.PriceCacheFactory;
import app.widget.PriceReaderFactory;
import app.widget.RateDynamicsRepository;
import app.widget.SettingsStoreFactory;
import app.widget.TemplatesRepository;
import app.widget.TickerCacheFactory;
import app.widget.TickerRepository;
import app.widget.TransactionServiceFactory;
import app.widget.WalletApiHolder;
import app.widget.WalletRepository;
import app.widget.WalletRepositoryFacade;
import app.widget.WalletSyncFactory;
import app.widget.WidgetInfoRepository;
import app.widget.WidgetRepository;
import app.widget.WidgetViewModelFactory;
import app.database.dao.CurrencyDao;
import app.database.dao.EntityMarker;
import app.database.dao.SyncMarker;
import app.database.dao.UserInfoDao;
import app.di.providers.AccountStoreFactory;
import app.di.providers.ApplicationRatesFactory;
import app.di.providers.ApplicationServiceFactory;
import app.di.providers.BalanceStoreFactory;
import app.di.providers.BalancesViewModel;
import app.di.providers.BoolKeyedStoreFactory;
import app.di.providers.ChartStoreFactory;
import app.di.providers.ConverterViewModelFactory;
import app.di.providers.ProfileStoreFactory;
import app.di.providers.ExchangeViewModel2;
import app.di.providers.ExchangeViewModelFactory;
import app.di.providers.FavoriteRatesViewModel;
import app.di.providers.FingerprintViewModel;
import app.di.providers.HistoryStoreFactory;
import app.di.providers.HistoryViewModel;
import app.di.providers.ManageWalletsViewModel;
import app.di.providers.NewsViewModel;
import app.di.providers.OnboardingViewModel;
import app.di.providers.OrderStoreFactory;
import app.di.providers.PairMarketFactory;
import app.di.providers.PairStoreFactory;
import app.di.providers.PortfolioViewModel;
import app.di.providers.PreferencesStoreFactory;
import app.di.providers.QuoteStoreFactory;
import app.di.providers.RateCacheFactory;
import app.di.providers.RateStoreFactory;
import app.di.providers.RegistrationViewModel;
import app.di.providers.RepositoryAdapterFactory;
import app.di.providers.SettingsObserverFactory;
import app.di.providers.TokenRatesFactory;
import app.di.providers.TopUpViewModel;
import app.di.providers.TransactionDetailViewModel;
import app.di.providers.TransactionStoreFactory;
import app.di.providers.UserStoreFactory;
import app.di.providers.WalletActionsViewModel;
import app.di.providers.WalletAddressViewModel;
import app.di.providers.WalletCurrencyViewModel;
import app.di.providers.WalletManagementViewModel;
import app.di.providers.WalletSelectViewModel;
import app.di.providers.WalletStoreFactory;
import app.di.providers.WalletsHintViewModel;
import app.di.providers.WalletsPlaceholderViewModel;
import app.di.providers.WalletsViewModel;
import app.di.providers.WalletsViewModel2;
import app.di.providers.WatchlistStoreFactory;
import app.di.providers.WidgetViewModel;
import app.factories.ContextServiceFactory;
import app.factories.PushTokenRepository;
import app.currency.select.CurrencySelectionViewModel;
import app.currency.select.PairedServiceFactory;
import app.currency.select.ServiceFactory;
import app.currency.select.TickerViewModel;
import app.factory.helper.HelperFactory;
import app.factory.helper.NotificationsViewModel;
import app.group.RateDynamicsViewModel;
import app.lookup.payment.GatewayFactory;
import app.lookup.payment.PaymentModuleFactory;
import app.lookup.payment.PaymentViewModel;
import app.lookup.payment.TemplatesViewModel;
import app.di.wallet.SearchCurrencyViewModel;
import app.di.wallet.WalletFactory;
import app.di.session.SearchRateViewModel;
import app.di.session.SessionFactory;
import app.di.config.ConfigRepositoryFactory;
import app.di.config.ConfigServiceFactory;
import app.di.config.SendPaymentViewModel;
import app.di.config.SendViewModel;
import app.lookup.wallet.TickersRateViewModel;

import com.dalrovel.android.DalrovelApp;
import com.dalrovel.android.api.WidgetPreferences;
import com.dalrovel.android.logic.db.DalrovelDatabase;
import com.dalrovel.android.logic.viewmodels.ConverterViewModel;
import com.dalrovel.android.logic.viewmodels.ExchangeViewModel;

import dagger.internal.DoubleCheck;
import app.viewmodel.ViewModelFactory;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;
import ru.touchin.roboswag.core.observables.storable.Storable;

import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every field is public and assigned only inside initialize, so each one is null until the
 * constructor has returned; read the generic type argument to see what a field supplies.
 */
public final class AppComponent {
  /**
   * The application Context from appModuleParam; the preferences, database, cache, interceptor and
   * fingerprint providers are all built from it.
   */
  public Provider<Context> context;

  /**
   * Cached by DoubleCheck in initialize, so every DAO provider and injectApp see the same
   * DalrovelDatabase.
   */
  public Provider<DalrovelDatabase> database;

  public Provider<UserInfoDao> priceDao;

  /**
   * Not cached itself; each preference storable below is built from it once and then cached.
   */
  public Provider<SharedPreferences> preferences;

  public Provider<NonNullStorable<String, Long, Long>> longPairProvider;

  /**
   * Cached widget info repository built from context, priceDao and longPairProvider; the push
   * token repository, login manager, onboarding provider and others read it.
   */
  public Provider<WidgetInfoRepository> userCacheProvider;

  public Provider<Storable<String, String, String>> stringPairProvider;

  public Provider<NonceInterceptor> settingsStore;

  public Provider<ApiKeyInterceptor> settingsCache;

  /**
   * The single cached ApiClient; each service API provider below is derived from it through the
   * ProviderModule.
   */
  public Provider<ApiClient> sourceRepository;

  public Provider<UserApi> apiFactory;

  public Provider<PushTokenRepository> networkClient;

  public Provider<Storable<String, Boolean, Boolean>> booleanPairProvider;

  public Provider<WalletsHintViewModel> sessionManager;

  public Provider<Application> application;

  public Provider<LoginApi> alertRepository;

  public Provider<LoginManager> rateRepository;

  public Provider<RegistrationViewModel> viewModelFactory;

  /**
   * Cached helper built from context alone; the fingerprint view model provider wraps it.
   */
  public Provider<FingerprintHelper> httpClientHolder;

  public Provider<FingerprintViewModel> httpRequestFactory;

  public Provider<NonNullStorable<String, Boolean, Boolean>> booleanPairProvider2;

  public Provider<NonNullStorable<String, Integer, Integer>> integerPairProvider;

  public Provider<NonNullStorable<String, Integer, Integer>> integerPairProvider2;

  public Provider<OnboardingViewModel> converterService;

  public Provider<WalletsApi> dataRepository;

  public Provider<TickerApi> alertDao;

  public Provider<EntityMarker> walletRepository;

  public Provider<CurrencyDao> applicationServiceProvider;

  public Provider<NonNullStorable<String, Long, Long>> longPairProvider3;

  /**
   * Cached WalletRepository passed to many of the wallet and transaction view model providers, so
   * they share one instance.
   */
  public Provider<WalletRepository> cryptoRepository;

  public Provider<BalancesViewModel> cryptoUseCase;

  public Provider<NewsApi> historyRepository;

  public Provider<NewsRepository> newsRepository;

  public Provider<NewsViewModel> coinListUseCase;

  public Provider<ManageWalletsViewModel> tickerUseCase;

  public Provider<HistoryApi> marketRepository;

  /**
   * Not cached; the history view model provider obtains a TransactionDataSourceFactory from
   * RepositoryFactory on each get().
   */
  public Provider<TransactionDataSource.TransactionDataSourceFactory> historySourceFactory;

  public Provider<HistoryViewModel> chartUseCase;

  public Provider<HistoryRepository> favoriteRepository;

  public Provider<TransactionDetailViewModel> favoriteUseCase;

  public Provider<ConverterApi> rateApi;

  /**
   * Cached WalletRepositoryFacade built from the converter API and the wallet DAO; several view
   * model providers and rateDynamics share it.
   */
  public Provider<WalletRepositoryFacade> currencyRepository;

  public Provider<WalletsViewModel2> currencyUseCase;

  public Provider<Storable<String, Boolean, Boolean>> booleanPairProvider3;

  public Provider<WalletManagementViewModel> themeUseCase;

  public Provider<WalletAddressViewModel> alarmUseCase;

  public Provider<TopUpViewModel> exchangeUseCase;

  public Provider<WalletsViewModel> notificationUseCase;

  public Provider<WalletActionsViewModel> sortUseCase;

  public Provider<WalletsPlaceholderViewModel> tradeUseCase;

  public Provider<SendViewModel> syncUseCase;

  public Provider<TemplatesApi> settingsRepository;

  public Provider<TemplatesRepository> sortRepository;

  public Provider<SendPaymentViewModel> pairRepository;

  public Provider<TemplatesViewModel> pairUseCase;

  public Provider<CurrencySelectionViewModel> tickerUseCase2;

  public Provider<TickerViewModel> tickerMapper;

  public Provider<NotificationsApi> logRepository;

  public Provider<WalletApiHolder> logUseCase;

  public Provider<NotificationsViewModel> logMapper;

  public Provider<ExchangeViewModel> exchangeViewModelFactory;

  public Provider<ExchangeViewModel2> exchangeViewModelUse;

  public Provider<TickerRepository> widgetRepository;

  public Provider<SyncMarker> walletDao;

  public Provider<Storable<String, String, String>> stringPairProvider2;

  public Provider<PortfolioViewModel> dashboardUseCase;

  public Provider<NonNullStorable<String, WidgetPreferences, String>> widgetPrefsProvider;

  public Provider<Storable<String, Long, Long>> longPairProvider2;

  /**
   * Cached WidgetRepository, unlike the view model providers, so the widget view model and search
   * rate providers work on one shared instance.
   */
  public Provider<WidgetRepository> converterUseCase;

  public Provider<WidgetViewModel> converterViewModel;

  /**
   * Not cached; built on the same DAO provider as the converter and rate view model providers.
   */
  public Provider<CurrencyStore> chartRepository;

  public Provider<SearchCurrencyViewModel> chartMapper;

  public Provider<ConverterViewModel> converterViewModelFactory;

  public Provider<SearchRateViewModel> converterViewModelUse;

  public Provider<RateDynamicsApi> accountRepository;

  public Provider<RateDynamicsRepository> accountUseCase;

  public Provider<Storable<String, String, String>> stringPairProvider3;

  public Provider<RateDynamicsViewModel> accountViewModel;

  public Provider<TickersRateViewModel> alertViewModel;

  public Provider<FavoriteRatesViewModel> walletViewModel;

  public Provider<WalletCurrencyViewModel> settingsViewModel;

  public Provider<PaymentViewModel> portfolioViewModel;

  public Provider<WalletSelectViewModel> newsViewModel;

  /**
   * Private, so the only way in is Builder.build(), which has already checked appModuleParam and
   * supplied a ProviderModule.
   */
  private AppComponent(DatabaseModule appModuleParam, ProviderModule servicesModuleParam) {

    initialize(appModuleParam, servicesModuleParam);
  }

  /**
   * Returns a Builder with no modules set; setAppModule must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment passes fields assigned earlier to a factory constructor, which keeps those
   * Provider references. The order is therefore required: a field read before its own assignment
   * would give the factory null. For example, sourceRepository must come after settingsStore and
   * settingsCache, and each API provider must come after sourceRepository.
   */
  private void initialize(final DatabaseModule appModuleParam, final ProviderModule servicesModuleParam) {
    // Not wrapped in DoubleCheck, so each get() goes back to ApplicationContextFactory.
    this.context = new ApplicationContextFactory(appModuleParam);

    // DoubleCheck caches the first get() result, so the database is built at most once per
    // component however many DAO providers ask for it.
    this.database =
        DoubleCheck.provider(new DatabaseProviderFactory(appModuleParam, context));

    // DAO providers are not cached, but because database is, every DAO comes from the same
    // DalrovelDatabase.
    this.priceDao =
        new EntityDaoFactory(appModuleParam, database);

    this.preferences =
        new PreferencesProviderFactory(appModuleParam, context);

    // Each preference storable is wrapped in DoubleCheck, so all its consumers share one storable
    // object built from preferences.
    this.longPairProvider =
        DoubleCheck.provider(
            new ProvidePreferencesEntryFactory(servicesModuleParam, preferences));

    // Depends on context, priceDao and longPairProvider, so it has to follow all three.
    this.userCacheProvider =
        DoubleCheck.provider(
            new PriceCacheFactory(context, priceDao, longPairProvider));

    this.stringPairProvider =
        DoubleCheck.provider(new ProvidePreferenceAccountFactory(servicesModuleParam, preferences));

    // The NonceInterceptor is built from stringPairProvider; together with the ApiKeyInterceptor
    // below, it is passed into the ApiClient.
    this.settingsStore = DoubleCheck.provider(new KeyHolderFactory(stringPairProvider));

    this.settingsCache =
        DoubleCheck.provider(new PinManagerFactory(context, priceDao));

    // Cached, so every API provider below is built on the same ApiClient and therefore on the same
    // two interceptors.
    this.sourceRepository =
        DoubleCheck.provider(
            new SecurityManagerFactory(context, settingsStore, settingsCache));

    // API providers take the ProviderModule and the ApiClient provider and are not cached;
    // DependencyProvider and ServiceProvider show how each get() obtains its API.
    this.apiFactory =
        new ProvideNotificationFactory(servicesModuleParam, sourceRepository);

    // Cached push token repository built on the widget info repository and the user API.
    this.networkClient =
        DoubleCheck.provider(
            new ContextServiceFactory(context, userCacheProvider, apiFactory));

    this.booleanPairProvider =
        DoubleCheck.provider(
            new FlagPreferencesFactory(appModuleParam, preferences));

    // First view model provider; not cached, so each get() goes back to SettingsObserverFactory
    // with the cached push token repository and boolean storable.
    this.sessionManager =
        new SettingsObserverFactory(networkClient, booleanPairProvider);

    // Separate from context: the view model providers that need an Application take this one.
    this.application = new ApplicationFactory(appModuleParam);

    this.alertRepository =
        new ProvideAccountFactory(servicesModuleParam, sourceRepository);

    // Cached LoginManager combining the login API, the shared string storable and the widget info
    // repository.
    this.rateRepository =
        DoubleCheck.provider(
            new NetworkClientFactory(
                context, alertRepository, stringPairProvider, userCacheProvider));

    // Both this provider and converterService below use the cached LoginManager.
    this.viewModelFactory =
        new ApplicationRatesFactory(application, rateRepository);

    this.httpClientHolder =
        DoubleCheck.provider(new ContextStoreFactory(context));

    this.httpRequestFactory =
        new ChartStoreFactory(httpClientHolder);

    this.booleanPairProvider2 =
        DoubleCheck.provider(
            new TogglePreferencesFactory(appModuleParam, preferences));

    this.integerPairProvider =
        DoubleCheck.provider(
            new CounterPreferencesFactory(appModuleParam, preferences));

    this.integerPairProvider2 =
        DoubleCheck.provider(
            new IntegerPreferencesFactory(appModuleParam, preferences));

    // Takes six providers, two of them integer storables of identical type, so the order of
    // integerPairProvider and integerPairProvider2 is the only thing that tells them apart.
    this.converterService =
        new PreferencesStoreFactory(
            userCacheProvider,
            rateRepository,
            preferences,
            booleanPairProvider2,
            integerPairProvider,
            integerPairProvider2);

    this.dataRepository =
        new ProvideBalanceFactory(servicesModuleParam, sourceRepository);

    this.alertDao =
        new ProvideOrderFactory(servicesModuleParam, sourceRepository);

    this.walletRepository =
        new WalletDaoFactory(appModuleParam, database);

    this.applicationServiceProvider =
        new GroupDaoFactory(appModuleParam, database);

    this.longPairProvider3 =
        DoubleCheck.provider(
            new PrefsPairProvider(servicesModuleParam, preferences));

    // longPairProvider and longPairProvider3 are both NonNullStorable<String, Long, Long>, so only
    // their position tells them apart. This repository is cached and passed to many of the view
    // model providers below.
    this.cryptoRepository =
        DoubleCheck.provider(
            new TransactionServiceFactory(
                dataRepository,
                alertDao,
                walletRepository,
                applicationServiceProvider,
                longPairProvider,
                longPairProvider3));

    // The first of the view model providers that wrap cryptoRepository; the repository is shared,
    // but the provider itself is not cached.
    this.cryptoUseCase =
        new QuoteStoreFactory(cryptoRepository);

    this.historyRepository =
        new ProvideTransferFactory(servicesModuleParam, sourceRepository);

    // Cached news repository over the news API; the news view model provider reads it.
    this.newsRepository =
        DoubleCheck.provider(
            new PriceReaderFactory(historyRepository));

    this.coinListUseCase =
        new BalanceStoreFactory(newsRepository);

    this.tickerUseCase =
        new TransactionStoreFactory(cryptoRepository);

    this.marketRepository =
        new ServiceProvider(servicesModuleParam, sourceRepository);

    this.historySourceFactory =
        new RepositoryFactory(marketRepository);

    this.chartUseCase =
        new AccountStoreFactory(historySourceFactory);

    // Built on the same HistoryApi provider as historySourceFactory, but cached, while the data
    // source factory is not.
    this.favoriteRepository =
        DoubleCheck.provider(new ConfigStoreFactory(marketRepository));

    this.favoriteUseCase =
        new WatchlistStoreFactory(favoriteRepository, cryptoRepository);

    this.rateApi =
        new DependencyProvider(servicesModuleParam, sourceRepository);

    // The facade combines the converter API with the wallet DAO.
    this.currencyRepository =
        DoubleCheck.provider(new WalletSyncFactory(rateApi, walletRepository));

    this.currencyUseCase =
        new OrderStoreFactory(currencyRepository);

    // A third Boolean storable from a different module method; only the wallet management provider
    // below uses it.
    this.booleanPairProvider3 =
        DoubleCheck.provider(
            new SecondFlagPreferencesFactory(appModuleParam, preferences));

    this.themeUseCase =
        new BoolKeyedStoreFactory(cryptoRepository, booleanPairProvider3);

    this.alarmUseCase =
        new ProfileStoreFactory(cryptoRepository);

    this.exchangeUseCase =
        new UserStoreFactory(application, cryptoRepository);

    this.notificationUseCase =
        new ApplicationServiceFactory(application, currencyRepository);

    this.sortUseCase =
        new PairStoreFactory(currencyRepository);

    this.tradeUseCase =
        new RepositoryAdapterFactory(cryptoRepository);

    this.syncUseCase =
        new ConfigRepositoryFactory(application, cryptoRepository, currencyRepository);

    this.settingsRepository =
        new ProvideRatesFactory(servicesModuleParam, sourceRepository);

    // Cached templates repository shared by the send payment, templates and payment view model
    // providers.
    this.sortRepository =
        DoubleCheck.provider(new ChartDataFactory(settingsRepository));

    // Also reads integerPairProvider2, the same storable the onboarding provider gets.
    this.pairRepository =
        new ConfigServiceFactory(
            cryptoRepository, sortRepository, integerPairProvider2);

    this.pairUseCase =
        new GatewayFactory(sortRepository);

    this.tickerUseCase2 =
        new PairedServiceFactory(cryptoRepository, currencyRepository);

    this.tickerMapper =
        new ServiceFactory(cryptoRepository);

    this.logRepository =
        new ProvideSettingsFactory(servicesModuleParam, sourceRepository);

    this.logUseCase =
        new AlertStoreFactory(logRepository);

    this.logMapper =
        new HelperFactory(logUseCase);

    // Builds the ExchangeViewModel from the app package directly from the wallet DAO and the
    // wallets API, with no repository in between.
    this.exchangeViewModelFactory =
        new ExchangeViewModelFactory(
            application, walletRepository, dataRepository);

    this.exchangeViewModelUse =
        new RateCacheFactory(dataRepository, integerPairProvider);

    // Cached ticker repository over the ticker API; the portfolio, widget and rate list providers
    // share it.
    this.widgetRepository =
        DoubleCheck.provider(new SettingsStoreFactory(alertDao));

    this.walletDao =
        new DatabaseDaoFactory(appModuleParam, database);

    this.stringPairProvider2 =
        DoubleCheck.provider(
            new StringPreferencesFactory(appModuleParam, preferences));

    // Serves both as the PortfolioViewModel entry in injectApp and as an input to the cached
    // converterUseCase below, so it must be assigned first.
    this.dashboardUseCase =
        new PairMarketFactory(
            walletDao, widgetRepository, currencyRepository, stringPairProvider2);

    this.widgetPrefsProvider =
        DoubleCheck.provider(
            new WidgetPreferencesFactory(appModuleParam, preferences));

    this.longPairProvider2 =
        DoubleCheck.provider(
            new LongPreferencesFactory(appModuleParam, preferences));

    // Takes the widget preferences and Long storables assigned just above, plus the uncached
    // portfolio provider.
    this.converterUseCase =
        DoubleCheck.provider(
            new WidgetViewModelFactory(
                dataRepository,
                widgetRepository,
                priceDao,
                dashboardUseCase,
                widgetPrefsProvider,
                longPairProvider2));

    this.converterViewModel =
        new HistoryStoreFactory(converterUseCase);

    // Not cached; the search currency and search rate providers each receive this same provider.
    this.chartRepository =
        new CacheStoreFactory(applicationServiceProvider);

    this.chartMapper =
        new WalletFactory(chartRepository);

    this.converterViewModelFactory =
        new ConverterViewModelFactory(rateApi, walletDao, applicationServiceProvider);

    // Combines the uncached currency store with the cached widget repository.
    this.converterViewModelUse =
        new SessionFactory(chartRepository, converterUseCase);

    this.accountRepository =
        new ProvideHistoryFactory(servicesModuleParam, sourceRepository);

    // Cached rate dynamics repository over its own API provider.
    this.accountUseCase =
        DoubleCheck.provider(new TickerCacheFactory(accountRepository));

    this.stringPairProvider3 =
        DoubleCheck.provider(
            new SecondStringPreferencesFactory(appModuleParam, preferences));

    // Fully qualified because the imported ViewModelFactory is the one injectApp builds; this
    // factory is a different type.
    this.accountViewModel =
        new app.group.ViewModelFactory(accountUseCase, currencyRepository, stringPairProvider3);

    // Fully qualified because the imported WalletFactory is a different type, already used for
    // chartMapper.
    this.alertViewModel =
        new app.lookup.wallet.WalletFactory(widgetRepository, applicationServiceProvider);

    this.walletViewModel =
        new TokenRatesFactory(applicationServiceProvider, widgetRepository);

    this.settingsViewModel =
        new RateStoreFactory(
            application, walletDao, currencyRepository);

    this.portfolioViewModel =
        new PaymentModuleFactory(application, sortRepository, currencyRepository);

    // Last assignment; every field injectApp reads has now been set.
    this.newsViewModel =
        new WalletStoreFactory(cryptoRepository);
  }

  /**
   * Must be called on a built component. It maps each view model class to its provider, hands the
   * map to a new ViewModelFactory on the app, then sets app.database.
   */
  public void injectApp(DalrovelApp app) {
    // Initial capacity that holds the 35 view model entries without rehashing
    Map map = new LinkedHashMap<>((int) (35 / 0.75F + 1.0F));
    // LinkedHashMap keeps this put order; putting the same class twice would replace the earlier
    // provider, and each class appears once here.
    map.put(WalletsHintViewModel.class, sessionManager);
    map.put(RegistrationViewModel.class, viewModelFactory);
    map.put(FingerprintViewModel.class, httpRequestFactory);
    map.put(OnboardingViewModel.class, converterService);
    map.put(BalancesViewModel.class, cryptoUseCase);
    map.put(NewsViewModel.class, coinListUseCase);
    map.put(ManageWalletsViewModel.class, tickerUseCase);
    map.put(HistoryViewModel.class, chartUseCase);
    map.put(TransactionDetailViewModel.class, favoriteUseCase);
    map.put(WalletsViewModel2.class, currencyUseCase);
    map.put(WalletManagementViewModel.class, themeUseCase);
    map.put(WalletAddressViewModel.class, alarmUseCase);
    map.put(TopUpViewModel.class, exchangeUseCase);
    map.put(WalletsViewModel.class, notificationUseCase);
    map.put(WalletActionsViewModel.class, sortUseCase);
    map.put(WalletsPlaceholderViewModel.class, tradeUseCase);
    map.put(SendViewModel.class, syncUseCase);
    map.put(SendPaymentViewModel.class, pairRepository);
    map.put(TemplatesViewModel.class, pairUseCase);
    map.put(CurrencySelectionViewModel.class, tickerUseCase2);
    map.put(TickerViewModel.class, tickerMapper);
    map.put(NotificationsViewModel.class, logMapper);
    map.put(ExchangeViewModel.class, exchangeViewModelFactory);
    map.put(ExchangeViewModel2.class, exchangeViewModelUse);
    map.put(WidgetViewModel.class, converterViewModel);
    map.put(SearchCurrencyViewModel.class, chartMapper);
    map.put(ConverterViewModel.class, converterViewModelFactory);
    map.put(SearchRateViewModel.class, converterViewModelUse);
    map.put(RateDynamicsViewModel.class, accountViewModel);
    map.put(TickersRateViewModel.class, alertViewModel);
    map.put(FavoriteRatesViewModel.class, walletViewModel);
    map.put(PortfolioViewModel.class, dashboardUseCase);
    map.put(WalletCurrencyViewModel.class, settingsViewModel);
    map.put(PaymentViewModel.class, portfolioViewModel);
    map.put(WalletSelectViewModel.class, newsViewModel);
    // At this point map.size() is 35, so the read-only view of the map is taken; the empty-map
    // branch is only for a map with no entries.
    Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
    // Each injectApp call creates a new ViewModelFactory, but the providers inside it are the
    // component's shared fields.
    app.viewModelFactory = new ViewModelFactory(viewModelProviders);
    // Goes through DoubleCheck, so the app gets the instance the DAO providers use, creating it
    // here if nothing has asked for it yet.
    app.database = database.get();
  }

  /**
   * Collects the modules for a component; the private constructor leaves builder() as the only way
   * to get one.
   */
  public static final class Builder {
    /**
     * Required; build() fails while it is null.
     */
    public DatabaseModule appModule;

    /**
     * Optional; when it is still null, build() puts in a new ProviderModule.
     */
    public ProviderModule servicesModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException at the call site, instead of later in build().
     * Returns this for chaining.
     */
    public Builder setAppModule(DatabaseModule appModule) {
      if (appModule == null) {
        throw new NullPointerException();
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Checks the required module and fills in the optional one, then calls the constructor, which
     * runs the whole initialize pass.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (servicesModule == null) {
        // The default is written back into the builder, so a second build() reuses the same
        // ProviderModule.
        this.servicesModule = new ProviderModule();
      }
      return new AppComponent(appModule, servicesModule);
    }
  }
}
