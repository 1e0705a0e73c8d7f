/*
 * Backs the widget. It stores and reads WidgetPreferences through widgetPreferencesStorable, turns
 * a theme and a transparency into a WidgetThemeModel made of a drawable and three colours, and
 * fetches quotes for the rate pairs the user enabled. For tickers, this class only filters the
 * rates and unwraps the response. TickerRepository builds the pair query.
 */
package app.widget

import android.content.Context
import androidx.core.content.ContextCompat
import app.api.WalletsApi
import app.database.dao.UserInfoDao
import app.database.entity.FavoriteRateEntity
import app.di.providers.PortfolioViewModel
import app.model.WidgetThemeModel
import com.dalrovel.android.R
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme
import io.reactivex.Completable
import io.reactivex.Single
import ru.touchin.roboswag.core.observables.storable.NonNullStorable
import ru.touchin.roboswag.core.observables.storable.Storable

class WidgetRepository(
    val walletsApi: WalletsApi,
    private val tickersRateRepository: TickerRepository,
    val userInfoDao: UserInfoDao,
    val portfolioViewModel: PortfolioViewModel,
    val widgetPreferencesStorable: NonNullStorable<String, WidgetPreferences, String>,
    val widgetTimestampStorable: Storable<String, Long, Long>
) {

    /**
     * Returns the storable's Completable directly. If a later loadPreferences must see this write,
     * the caller has to chain it after this Completable.
     */
    fun savePreferences(preferences: WidgetPreferences): Completable {
        return widgetPreferencesStorable.set(preferences)
    }

    fun loadPreferences(): Single<WidgetPreferences> {
        return widgetPreferencesStorable.get()
    }

    /**
     * The theme picks the light or the dark drawable family, and the transparency picks a level
     * within that family in steps of 5. Every theme other than WidgetTheme.LIGHT takes the dark
     * branch, and the colours are resolved from the given context on each call.
     */
    fun getBackgroundStyle(context: Context, widgetPreferences: WidgetPreferences): WidgetThemeModel {
        val widgetTheme = widgetPreferences.theme
        // Transparency 0 and 1 fall back to the lowest available background level
        val widgetTransparency = widgetPreferences.getTransparency()
        // For example, LIGHT with transparency 35 gives global_rounded_light35_background. A value
        // with no case, such as 37 or 100, falls to else and gets global_rounded_light_background.
        return if (widgetTheme == WidgetTheme.LIGHT) {
            // Arguments are the drawable, then black, global_black_50 and global_black_15.
            WidgetThemeModel(
                when (widgetTransparency) {
                    0, 1, 5 -> R.drawable.global_rounded_light5_background
                    10 -> R.drawable.global_rounded_light10_background
                    15 -> R.drawable.global_rounded_light15_background
                    20 -> R.drawable.global_rounded_light20_background
                    25 -> R.drawable.global_rounded_light25_background
                    30 -> R.drawable.global_rounded_light30_background
                    35 -> R.drawable.global_rounded_light35_background
                    40 -> R.drawable.global_rounded_light40_background
                    45 -> R.drawable.global_rounded_light45_background
                    50 -> R.drawable.global_rounded_light50_background
                    55 -> R.drawable.global_rounded_light55_background
                    60 -> R.drawable.global_rounded_light60_background
                    65 -> R.drawable.global_rounded_light65_background
                    70 -> R.drawable.global_rounded_light70_background
                    75 -> R.drawable.global_rounded_light75_background
                    80 -> R.drawable.global_rounded_light80_background
                    85 -> R.drawable.global_rounded_light85_background
                    90 -> R.drawable.global_rounded_light90_background
                    95 -> R.drawable.global_rounded_light95_background
                    else -> R.drawable.global_rounded_light_background
                },
                ContextCompat.getColor(context, android.R.color.black),
                ContextCompat.getColor(context, R.color.global_black_50),
                ContextCompat.getColor(context, R.color.global_black_15)
            )
        } else {
            // The dark branch mirrors the light one with white and global_white_50, but its third
            // colour is global_white_5 rather than a 15 level.
            WidgetThemeModel(
                when (widgetTransparency) {
                    0, 1, 5 -> R.drawable.global_rounded_dark5_background
                    10 -> R.drawable.global_rounded_dark10_background
                    15 -> R.drawable.global_rounded_dark15_background
                    20 -> R.drawable.global_rounded_dark20_background
                    25 -> R.drawable.global_rounded_dark25_background
                    30 -> R.drawable.global_rounded_dark30_background
                    35 -> R.drawable.global_rounded_dark35_background
                    40 -> R.drawable.global_rounded_dark40_background
                    45 -> R.drawable.global_rounded_dark45_background
                    50 -> R.drawable.global_rounded_dark50_background
                    55 -> R.drawable.global_rounded_dark55_background
                    60 -> R.drawable.global_rounded_dark60_background
                    65 -> R.drawable.global_rounded_dark65_background
                    70 -> R.drawable.global_rounded_dark70_background
                    75 -> R.drawable.global_rounded_dark75_background
                    80 -> R.drawable.global_rounded_dark80_background
                    85 -> R.drawable.global_rounded_dark85_background
                    90 -> R.drawable.global_rounded_dark90_background
                    95 -> R.drawable.global_rounded_dark95_background
                    else -> R.drawable.global_rounded_dark_background
                },
                ContextCompat.getColor(context, android.R.color.white),
                ContextCompat.getColor(context, R.color.global_white_50),
                ContextCompat.getColor(context, R.color.global_white_5)
            )
        }
    }

    /**
     * Only rates marked enabled are requested, in the order they appear in
     * widgetPreferences.rates, and the response is reduced to its tickers list.
     */
    fun fetchTickers(widgetPreferences: WidgetPreferences): Single<List<ShortTickerDescription>> {
        val selectedCurrencies = widgetPreferences.rates.filter { it.enabled }

        return if (selectedCurrencies.isNotEmpty()) {
            // The from and to codes are passed positionally to FavoriteRateEntity.
            // TickerRepository writes its primaryCurrency and secondaryCurrency as one pair per
            // rate.
            val favoriteRates = selectedCurrencies.map { rate -> FavoriteRateEntity(rate.from.code, rate.to.code) }

            tickersRateRepository.fetchTickers(favoriteRates).map { response ->
                response.tickers
            }
        } else {
            // When no rate is enabled, no request is made and an empty list is emitted, so
            // WidgetAmountFlatMapper still succeeds and pairs the amount with no tickers.
            Single.just(listOf())
        }
    }
}
