/*
 * Wraps the wallet API's address generation, import and deletion calls and publishes their results
 * in two LiveData fields.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository
import com.dalrovel.android.api.DeleteAddressResponse
import com.dalrovel.android.api.GenerateAddressResponse
import io.reactivex.disposables.Disposable

public class WalletAddressViewModel(walletsInteractor: WalletRepository) : DisposableViewModel() {
   public final val walletsInteractor: WalletRepository
   public final val deleteAddressResult: MutableLiveData<Resource<DeleteAddressResponse>>
   public final val generateAddressResult: MutableLiveData<Resource<GenerateAddressResponse>>

   init {
      this.walletsInteractor = walletsInteractor;
      this.generateAddressResult = MutableLiveData();
      this.deleteAddressResult = MutableLiveData();
   }

   public fun generateAddress(wallet: String, label: String?): Disposable {
      // generateAddress and addAddress use the same API call and the same result LiveData. They
      // differ only in passing null or the caller's address as the address argument, so observers
      // of generateAddressResult see the results of both.
      return dispatchTo(this.walletsInteractor.api.generateAddress(wallet, null, label), this.generateAddressResult);
   }

   public fun deleteAddress(address: String): Disposable {
      // Deletion is identified by the address alone, and no wallet is passed.
      return dispatchTo(this.walletsInteractor.api.deleteAddress(address), this.deleteAddressResult);
   }

   public fun addAddress(wallet: String, address: String, label: String?): Disposable {
      return dispatchTo(this.walletsInteractor.api.generateAddress(wallet, address, label), this.generateAddressResult);
   }
}
