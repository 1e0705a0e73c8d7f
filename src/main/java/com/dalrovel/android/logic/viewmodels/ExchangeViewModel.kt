/*
 * Backs an exchange between two of the user's wallets, held in baseWallet and targetWallet. Any
 * change through loadWallets or swapWallets ends in refreshPreview, which requests an exchange
 * preview for the pair into previewResult. Construction starts observeWallets, which reads stored
 * wallets into allWallets. loadWallets fetches wallets from the server, picks defaults, and
 * replaces any selected wallet that the server now marks hidden. validateAmount checks user input
 * against the preview's base balance and posts a ValidationException when the check fails.
 */
package com.dalrovel.android.logic.viewmodels

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.api.WalletsApi
import app.database.dao.EntityMarker
import app.database.entity.WalletEntity
import app.model.ChooseWalletModel
import app.talvonex.formatToString
import com.dalrovel.android.R
import com.dalrovel.android.api.ExchangePreviewResponse
import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.api.GetWalletsResponse
import com.dalrovel.android.api.Wallet
import com.dalrovel.android.api.WalletType
import com.dalrovel.android.ui.ValidationException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.viewmodel.EventSource
import app.data.Resource
import app.viewmodel.DisposableViewModel

class ExchangeViewModel(
    private val application: Application,
    private val walletDao: EntityMarker,
    private val walletsApi: WalletsApi
) : DisposableViewModel(), LifecycleObserver {

  val baseWallet = MutableLiveData<ChooseWalletModel>()

  val targetWallet = MutableLiveData<ChooseWalletModel>()

  val previewResult = MutableLiveData<Resource<ExchangePreviewResponse>>()

  val allWallets = MutableLiveData<Resource<List<WalletEntity>>>()

  val extendedWallets = MutableLiveData<Resource<List<ExtendedWallet>>>()

  val validationErrors = EventSource<ValidationException>()

  init {
    observeWallets()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private fun updateRate() {
    // Runs on resume only once both wallets are chosen; refreshPreview repeats the same checks.
    baseWallet.value ?: return
    targetWallet.value ?: return

    refreshPreview()
  }

  fun refreshPreview() {
    val from = baseWallet.value ?: return
    val to = targetWallet.value ?: return
    // The preview is requested by wallet alias. A missing side means no request, and previewResult
    // keeps its last value.
    dispatchTo(walletsApi.previewExchange(from.alias, to.alias), previewResult)
  }

  fun loadWallets() {
    val disposable = walletsApi
        .getWallets()
        .map(GetWalletsResponse::getWallets)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { t ->
          val defaultBase = t.firstOrNull { !it.hidden && it.type == WalletType.CRYPTO }
          val defaultTarget = t.firstOrNull { !it.hidden && it != defaultBase }

          val currentBaseWallet = baseWallet.value
          if (currentBaseWallet != null) {
            // Example: with base alias "A" selected, the base switches to the default only if the
            // server lists "A" as hidden. If "A" is visible or missing from the list, the
            // selection is kept.
            if (t.any { it.hidden && currentBaseWallet.alias == it.alias }) {
              baseWallet.value = defaultBase?.toWalletItem()
            }
          } else {
            baseWallet.value = defaultBase?.toWalletItem()
          }

          val currentTargetWallet = targetWallet.value
          if (currentTargetWallet != null) {
            if (t.any { it.hidden && currentTargetWallet.alias == it.alias }) {
              targetWallet.value = defaultTarget?.toWalletItem()
            }
          } else {
            targetWallet.value = defaultTarget?.toWalletItem()
          }

          // Runs after both selections are settled, on the main thread because of the earlier
          // observeOn.
          refreshPreview()
        }
    dispatchTo(disposable, extendedWallets)
  }

  fun swapWallets() {
    val from = baseWallet.value ?: return
    val to = targetWallet.value ?: return
    baseWallet.value = to
    targetWallet.value = from

    refreshPreview()
  }

  fun validateAmount(amountString: String): Boolean {
    // Input that is not a plain decimal, such as "1,5" or an empty string, gives null and fails
    // validation.
    val amountDecimal = amountString.toBigDecimalOrNull()
    val availableBalance = previewResult.value?.data?.baseBalance
    // Validation also fails when no preview has loaded yet. An amount equal to the balance passes:
    // with a balance of 2.0, "2.00" passes and "2.01" fails.
    if (amountDecimal == null || availableBalance == null || amountDecimal > availableBalance) {
      val baseBalance = previewResult.value?.data?.baseBalance?.formatToString()
      // With no base wallet selected, the message shows an empty ticker.
      val ticker = baseWallet.value?.ticker ?: ""
      val validationException = ValidationException(
          application.getString(
              R.string.common_exchange_validation_error, baseBalance, ticker
          )
      )
      validationErrors.postValue(validationException)
      return false
    } else {
      return true
    }
  }

  fun observeWallets() {
    // Reads all stored wallets on the io scheduler and delivers them on the main thread.
    val single = walletDao.getAll()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    dispatchTo(single, allWallets)
  }

  /**
   * Maps a server Wallet to the selection model, always passing true as the first argument.
   */
  private fun Wallet.toWalletItem() = ChooseWalletModel(true, alias, name, ticker)
}
