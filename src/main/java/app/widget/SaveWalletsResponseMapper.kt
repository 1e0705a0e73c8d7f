/*
 * Pushes a wallets response into the repository's BehaviorSubject, which replays it to subscribers
 * of observeWallets, and returns Unit.
 */
package app.widget

import com.dalrovel.android.api.GetWalletsResponse
import io.reactivex.functions.Function

internal class SaveWalletsResponseMapper(private val walletRepository: WalletRepository) :
        Function<GetWalletsResponse, Unit> {

    override fun apply(response: GetWalletsResponse) = walletRepository.walletsSubject.onNext(response)
}
