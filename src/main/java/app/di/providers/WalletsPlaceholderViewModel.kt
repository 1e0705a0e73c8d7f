/*
 * Declares a view model that takes a wallet repository but keeps no state and offers no
 * operations.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository

public class WalletsPlaceholderViewModel(walletsInteractor: WalletRepository) : DisposableViewModel() {
   init {
      // Created but not kept.
      MutableLiveData<Any>();
   }
}
