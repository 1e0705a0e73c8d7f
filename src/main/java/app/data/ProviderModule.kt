/*
 * Gives access to the API interfaces held by ApiClient and to three SharedPreferences-backed
 * storables. Method names do not match what they return, so go by the return type: for example,
 * getRateApi returns converterApi and getNewsApi returns templatesApi.
 */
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
import ru.touchin.roboswag.components.utils.storable.longStorable
import ru.touchin.roboswag.components.utils.storable.stringStorable
import ru.touchin.roboswag.core.observables.storable.NonNullStorable
import ru.touchin.roboswag.core.observables.storable.Storable

/**
 * Every API getter simply reads one ApiClient property, keeps no state, and returns whatever
 * instance the client holds.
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

	/**
	 * The last two getters return the user and wallets APIs, despite their names.
	 */
	fun getStatsApi(apiClient: ApiClient): UserApi {
		return apiClient.userApi
	}

	fun getAccountApi(apiClient: ApiClient): WalletsApi {
		return apiClient.walletsApi
	}

	/**
	 * These timestamps take 0L as a third argument and return a NonNullStorable. getNoncePreference
	 * takes no such argument and returns a Storable.
	 */
	fun getLastCurrenciesUpdatePreference(
			sharedPreferences: SharedPreferences
	): NonNullStorable<String, Long, Long> = longStorable("CURRENCIES_LAST_UPDATE_TIMESTAMP", sharedPreferences, 0L)

	/**
	 * NEWS_TIMESTAMP reads 0 until it is first written, so a first comparison against it treats
	 * news as never fetched.
	 */
	fun getNewsTimestampPreference(
			sharedPreferences: SharedPreferences
	): NonNullStorable<String, Long, Long> = longStorable("NEWS_TIMESTAMP", sharedPreferences, 0L)

	/**
	 * NONCE has no default value, so callers must handle null before one is stored.
	 */
	fun getNoncePreference(
			sharedPreferences: SharedPreferences
	): Storable<String, String, String> = stringStorable("NONCE", sharedPreferences)

}
