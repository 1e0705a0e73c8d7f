/*
 * Sends wallet visibility changes to the repository and publishes each response in
 * manageWalletsResult.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository
import com.dalrovel.android.api.ManageWalletsResponse

public class ManageWalletsViewModel(walletsInteractor: WalletRepository) : DisposableViewModel() {
   public final val walletsInteractor: WalletRepository
   public final val manageWalletsResult: MutableLiveData<Resource<ManageWalletsResponse>>

   init {
      this.walletsInteractor = walletsInteractor;
      this.manageWalletsResult = MutableLiveData();
   }

   /**
    * The Disposable from dispatchTo is not returned, so callers cannot cancel an update through
    * this method.
    */
   public fun updateWalletState(wallet: String, isHidden: Boolean) {
      dispatchTo(this.walletsInteractor.setWalletVisibility(wallet, isHidden), this.manageWalletsResult);
   }
}
