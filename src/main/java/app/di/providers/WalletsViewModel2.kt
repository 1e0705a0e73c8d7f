/*
 * Loads all wallets on demand. The repository query runs on the io scheduler, results are observed
 * on the main thread and dispatched into walletsResult. Nothing loads until loadWallets is called.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.database.entity.WalletEntity
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepositoryFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletsViewModel2(private val walletsRepository: WalletRepositoryFacade) : DisposableViewModel() {

    val walletsResult: MutableLiveData<Resource<List<WalletEntity>>> = MutableLiveData()

    fun loadWallets() = walletsRepository.getAllWallets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .dispatchTo(walletsResult)
}
