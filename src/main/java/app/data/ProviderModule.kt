package app.data

import android.content.SharedPreferences
import app.api.ApiClient
import app.api.ConverterApi
import app.api.HistoryApi
import app.api.LoginApi
import app.api.NewsApi
import app.api.NotificationsApi
import app.api.RateDynamicsApi
import app.api.TemplatesApi
import app.api.TickerApi
import app.api.UserApi
import app.api.WalletsApi
import f.y.w
import p.a.e.b.b.c.i_2
import p.a.e.b.b.c.k_2

/**
 * Each getter returns one field of ApiClient. The getter names do not match the types they return:
 * getRateApi returns ConverterApi and getHistoryApi returns LoginApi. Go by the return type.
 */
class ProviderModule {

	fun getRateApi(apiClient: ApiClient): ConverterApi {
		return apiClient.converterApi
	}

	fun getMarketApi(apiClient: ApiClient): HistoryApi {
		return apiClient.historyApi
	}

	fun getHistoryApi(apiClient: ApiClient): LoginApi {
		return apiClient.loginApi
	}

	fun getTickerApi(apiClient: ApiClient): NewsApi {
		return apiClient.newsApi
	}

	fun getWalletApi(apiClient: ApiClient): NotificationsApi {
		return apiClient.notificationsApi
	}

	fun getAlertApi(apiClient: ApiClient): RateDynamicsApi {
		return apiClient.rateDynamicsApi
	}

	fun getNewsApi(apiClient: ApiClient): TemplatesApi {
		return apiClient.templatesApi
	}

	fun getCurrencyApi(apiClient: ApiClient): TickerApi {
		return apiClient.tickerApi
	}

	fun getStatsApi(apiClient: ApiClient): UserApi {
		return apiClient.userApi
	}

	fun getAccountApi(apiClient: ApiClient): WalletsApi {
		return apiClient.walletsApi
	}

	/**
	 * These timestamps take 0L as a third argument and return i_2. getNoncePreference takes no
	 * such argument and returns k_2.
	 */
	fun getLastCurrenciesUpdatePreference(
			sharedPreferences: SharedPreferences
	): i_2<String, Long, Long> = w.a("CURRENCIES_LAST_UPDATE_TIMESTAMP", sharedPreferences, 0L)

	fun getNewsTimestampPreference(
			sharedPreferences: SharedPreferences
	): i_2<String, Long, Long> = w.a("NEWS_TIMESTAMP", sharedPreferences, 0L)

	fun getNoncePreference(
			sharedPreferences: SharedPreferences
	): k_2<String, String, String> = w.b("NONCE", sharedPreferences)

}
