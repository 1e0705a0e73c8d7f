/*
 * Keeps wallet and address responses in BehaviorSubjects and joins them into visible wallets with
 * their addresses, refreshes the stored currency list at most once a day, and forwards visibility,
 * address and auto-exchange calls to the wallets API. observeWallets emits nothing until
 * walletsSubject has been fed from outside and fetchAddresses has run.
 */
package app.widget

import app.api.TickerApi
import app.api.WalletsApi
import app.database.dao.CurrencyDao
import app.database.dao.EntityMarker
import app.database.entity.CurrencyEntity
import com.dalrovel.android.api.Address
import com.dalrovel.android.api.AutoexchangeResponse
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.api.GetAddressesResponse
import com.dalrovel.android.api.GetWalletsResponse
import com.dalrovel.android.api.ManageWalletsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.touchin.roboswag.core.observables.storable.NonNullStorable

class WalletRepository(
        val api: WalletsApi,
        private val currenciesApi: TickerApi,
        val walletDao: EntityMarker,
        private val currencyDao: CurrencyDao,
        val newsTimestampStorable: NonNullStorable<String, Long, Long>,
        val currenciesLastUpdateTimestampStorable: NonNullStorable<String, Long, Long>
) {
    /**
     * Holds the latest wallets response, fed for example by SaveWalletsResponseMapper, and replays
     * it to each new subscriber.
     */
    val walletsSubject: BehaviorSubject<GetWalletsResponse> = BehaviorSubject.create()
    val addressesSubject = BehaviorSubject.create<GetAddressesResponse>()

    private object VisibleWalletsMapper :
            Function<GetWalletsResponse, List<ExtendedWallet>> {

        override fun apply(response: GetWalletsResponse): List<ExtendedWallet> =
                response.wallets.filter { !it.isHidden() }
    }

    private object AddressesExtractor :
            Function<GetAddressesResponse, Map<String, List<Address>>> {

        override fun apply(response: GetAddressesResponse): Map<String, List<Address>> =
                response.addresses
    }

    private object WalletAddressCombiner :
            BiFunction<List<ExtendedWallet>, Map<String, List<Address>>, List<ExtendedWallet>> {

        /**
         * Calls setAddresses on each wallet with its alias's entry, or null when the map lacks
         * that alias, and returns the same list; the list built by map is dropped.
         */
        override fun apply(wallets: List<ExtendedWallet>, addresses: Map<String, List<Address>>) = wallets.apply {
            map { it.setAddresses(addresses[it.alias]) }
        }
    }

    /**
     * Any error from getCurrencies becomes an empty list, so updateCurrencies completes normally
     * and skips saving.
     */
    private object IgnoreErrorMapper : Function<Throwable, List<Currency>> {
        override fun apply(t: Throwable): List<Currency> = emptyList()
    }

    // Reloads the currency list when it was never loaded or the last load is at least a day old.
    fun updateCurrencies(lastUpdateTimestamp: Long) =
            if (lastUpdateTimestamp == 0L || !DateTime(lastUpdateTimestamp).plusDays(1).isAfterNow) {
                // Example: timestamp 0 loads; a load 23 hours ago gives a cutoff still in the
                // future, so nothing is requested; a load exactly 24 hours ago loads again.
                currenciesApi.getCurrencies()
                        .onErrorReturn(IgnoreErrorMapper)
                        .flatMapCompletable {
                            // An empty result, including a failed request, leaves the stored
                            // currencies and timestamp as they are, so the next call tries again.
                            if (it.isNotEmpty()) {
                                currencyDao.replaceCurrencies(it.map { CurrencyEntity(code = it.code, name = it.name) }.toMutableList())
                                // The timestamp is taken when the list arrives, and its
                                // Completable is what the stream waits on.
                                currenciesLastUpdateTimestampStorable.set(System.currentTimeMillis())
                            } else {
                                Completable.complete()
                            }
                        }
            } else {
                Completable.complete()
            }

    /**
     * Emits only after both subjects hold a value, then again whenever either changes, combining
     * the latest of each.
     */
    fun observeWallets(): Observable<List<ExtendedWallet>> =
            Observable.combineLatest(walletsSubject.map(VisibleWalletsMapper),
                    addressesSubject.map(AddressesExtractor),
                    WalletAddressCombiner)

    fun setWalletVisibility(wallet: String, visible: Boolean): Single<ManageWalletsResponse> =
            api.manageWallets(wallet, if (visible) "show" else "hide")

    fun observeWalletsResponse(): Observable<GetWalletsResponse> = walletsSubject

    /**
     * Emits Unit after pushing the response into addressesSubject, so observeWallets gets
     * addresses only once this has run.
     */
    fun fetchAddresses(wallet: String): Single<Unit> =
            api.getAddresses(wallet)
                    .map { addressesSubject.onNext(it) }

    fun setAutoexchange(fromWallet: String, toWallet: String, activate: Boolean):
            Single<AutoexchangeResponse> = api.autoExchange(fromWallet, toWallet, if (activate) "activate" else "deactivate")
}
