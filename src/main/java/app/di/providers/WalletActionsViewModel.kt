/*
 * Provides two independent operations: converting an amount between tickers through the converter
 * API, and rendering a payment QR code bitmap. Each builds a Single that runs on the io scheduler
 * and delivers on the Android main thread. dispatchTo then routes each Single into its own
 * LiveData.
 */
package app.di.providers

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.qr.PaymentQrGenerator
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepositoryFacade
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.Callable

public class WalletActionsViewModel(walletsRepository: WalletRepositoryFacade) : DisposableViewModel() {
   public final val walletsRepository: WalletRepositoryFacade
   public final val convertedValue: MutableLiveData<Resource<BigDecimal>>
   public final val qrCode: MutableLiveData<Resource<Bitmap>>

   init {
      this.walletsRepository = walletsRepository;
      this.qrCode = MutableLiveData();
      this.convertedValue = MutableLiveData();
   }

   public fun convertCurrency(baseTicker: String, targetTicker: String, value: BigDecimal): Disposable {
      // The map to the response's value comes after observeOn, so it runs on the main thread, and
      // only the converted amount reaches convertedValue.
      val convertSingle = this.walletsRepository.converterApi.convert(baseTicker, targetTicker, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it.value };
      return dispatchTo(convertSingle, this.convertedValue);
   }

   public fun generateQrCode(walletAlias: String, address: String, amount: BigDecimal): Disposable {
      // fromCallable on the io scheduler keeps bitmap generation off the main thread.
      val qrSingle = Single.fromCallable(WalletActionsViewModel.QrCodeCallable(walletAlias, address, amount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      return dispatchTo(qrSingle, this.qrCode);
   }

   /**
    * Holds the QR arguments, so the QR build waits until the Single is subscribed.
    */
   public class QrCodeCallable(walletAlias: String, address: String, amount: BigDecimal) : Callable<Bitmap> {
      private final val address: String
      private final val amount: BigDecimal
      private final val walletAlias: String

      init {
         this.walletAlias = walletAlias;
         this.address = address;
         this.amount = amount;
      }

      public override fun call(): Bitmap {
         // If buildQrCode returns null, the !! throws, and fromCallable delivers that as an error
         // emission.
         return PaymentQrGenerator.buildQrCode(this.walletAlias, this.address, this.amount)!!;
      }
   }
}
