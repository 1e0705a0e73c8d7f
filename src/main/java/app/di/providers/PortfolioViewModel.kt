/*
 * Holds portfolio screen state: the main currency, the wallet list, converted portfolio items and
 * their total. On creation it loads the stored main currency together with all wallets. When no
 * currency is saved, it stores the first wallet's ticker as the default. loadPortfolio reads
 * stored entities and converts them in one batch call against a target currency. loadTotal and
 * getPortfolioTotal sum the result with sumPortfolio.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.database.dao.SyncMarker
import app.database.entity.WalletEntity
import app.model.ChooseWalletModel
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.TickerRepository
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.PortfolioItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Collections
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.roboswag.core.utils.Optional

class PortfolioViewModel(
    private val portfolioDao: SyncMarker,
    private val tickersRateRepository: TickerRepository,
    private val walletsRepository: WalletRepositoryFacade,
    private val mainCurrencyStorable: Storable<String, String, String>
) : DisposableViewModel() {

    val portfolioResult: MutableLiveData<Resource<List<PortfolioItem>>> = MutableLiveData()
    val wallets: MutableLiveData<List<WalletEntity>> = MutableLiveData()
    val totalAmount: MutableLiveData<AmountCurrency> = MutableLiveData()
    val mainCurrency: MutableLiveData<String> = MutableLiveData()

    /**
     * Results are applied on the main thread, and load errors are ignored. totalAmount is seeded
     * with zero only if nothing was posted yet, so an already computed total is kept.
     */
    init {
        untilDestroy(getCurrencyAndWallets().observeOn(AndroidSchedulers.mainThread()), { (mainCurrencyFromDb, wallets: List<WalletEntity>) ->
            this.wallets.value = wallets
            this.mainCurrency.value = mainCurrencyFromDb
            if (totalAmount.value == null) totalAmount.value = AmountCurrency(BigDecimal.ZERO, mainCurrencyFromDb)
        }, {})
    }

    private object CurrencyWalletsZipper : BiFunction<Optional<String>, List<WalletEntity>, Pair<Optional<String>, List<WalletEntity>>> {
        override fun apply(t1: Optional<String>, t2: List<WalletEntity>): Pair<Optional<String>, List<WalletEntity>> = t1 to t2
    }

    /**
     * The stored currency read and the wallet query are zipped, so both must succeed. The chain
     * subscribes on the io scheduler and emits a ticker paired with the wallet list.
     */
    fun getCurrencyAndWallets() =
        Single.zip(
            mainCurrencyStorable.get(),
            walletsRepository.getAllWallets(),
            CurrencyWalletsZipper
        )
            .flatMap { (mainCurrency, wallets) ->
                val currency = mainCurrency.value

                currency
                    ?.let { Single.just(it to wallets) }
                    ?: run {
                        // No main currency stored yet: store the first wallet's ticker as the default
                        val defaultCurrency = wallets[0].ticker
                        // The pair is emitted only after set completes, so the default is
                        // persisted before any subscriber sees it.
                        mainCurrencyStorable.set(defaultCurrency)
                            .andThen(Single.just(defaultCurrency to wallets))}
            }.subscribeOn(Schedulers.io())

    /**
     * Marks as chosen the wallet whose ticker equals the current main currency. Returns an empty
     * list before wallets have loaded.
     */
    fun getWalletItems(): List<ChooseWalletModel> {
        return wallets.value?.map {
            val chosen = mainCurrency.value == it.ticker
            ChooseWalletModel(chosen, it.alias, it.name, it.ticker)
        }
            ?: emptyList()
    }

    /**
     * Updates the LiveData immediately, then persists the ticker in a subscription tied to the
     * view model's lifetime.
     */
    fun setMainCurrency(ticker: String) {
        mainCurrency.value = ticker
        untilDestroy(mainCurrencyStorable.set(ticker))
    }

    fun loadPortfolio(vsCurrency: String) =
        portfolioDao.getAll()
            .flatMap {
                // An empty portfolio yields an empty list without calling the ticker API.
                if (it.isEmpty()) Single.just(emptyList<PortfolioItem>())
                else {
                    val convertFrom = it.map { it.amount }
                    val fromCurrency = it.map { it.code }
                    // The three lists are parallel: index i converts amount i from code i into
                    // vsCurrency. For example, two entities give vsCurrencies [vsCurrency,
                    // vsCurrency].
                    val vsCurrencies = Collections.nCopies(it.size, vsCurrency)
                    tickersRateRepository.tickerApi.convertMulti(convertFrom, fromCurrency, vsCurrencies)
                        .map(PortfolioItemMapper(it))
                }
            }
            .subscribeOn(Schedulers.io())

    fun sumPortfolio(it: List<PortfolioItem>): BigDecimal {
        var total = BigDecimal.ZERO
        // Adds amount times rate for each item, and a missing rate counts as zero. For example,
        // amounts 2 and 3 with rates 10 and null give 20.
        it.map { total += (it.amount) * (it.rate?: BigDecimal.ZERO) }
        return total
    }

    /**
     * Uses postValue because the success callback may run off the main thread. The currency label
     * is empty if mainCurrency has not loaded yet. The items are dispatched to portfolioResult.
     */
    fun loadTotal(vsCurrency: String) = loadPortfolio(vsCurrency).doOnSuccess { totalAmount.postValue(AmountCurrency(sumPortfolio(it), mainCurrency.value.orEmpty())) }.dispatchTo(portfolioResult)

    /**
     * Resolves the main currency, storing the default if needed, then totals the portfolio
     * converted into it without writing any LiveData.
     */
    fun getPortfolioTotal(): Single<AmountCurrency> =
        getCurrencyAndWallets()
            .flatMap { (vsCurrency, _) ->
                loadPortfolio(vsCurrency).map(TotalAmountMapper(this, vsCurrency))
            }
}
