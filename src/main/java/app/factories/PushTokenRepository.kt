/*
 * Keeps this device's push token registration in step with the logged-in user. The user id comes
 * from the user info dao through DecryptedUserInfoMapper, and the token comes from
 * currentTokenSubject, which the Firebase listener in init fills. For each user/token pair the
 * chain watches the stored registration and decides whether to clear it, to call addFirebase and
 * store the new PushToken, or to do nothing. The chain only runs while registeredPushToken has a
 * subscriber, and replay(1).refCount() shares one run among all subscribers.
 */
package app.factories

import android.content.Context
import android.preference.PreferenceManager
import app.api.UserApi
import app.widget.DecryptedUserInfoMapper
import app.widget.WidgetInfoRepository
import com.dalrovel.android.api.OSType
import com.dalrovel.android.fcm.PushToken
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.touchin.roboswag.components.utils.storable.PreferenceStore
import ru.touchin.roboswag.core.observables.storable.BaseStorable
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.roboswag.core.utils.Optional
import ru.touchin.templates.logansquare.LoganSquareJsonConverter

class PushTokenRepository(
        context: Context,
        private val userInfoRepository: WidgetInfoRepository,
        private val userApi: UserApi
) {

    /**
     * The registration is kept as JSON under "PUSH_TOKEN_PREFERENCES". The switchMap below watches
     * observe() on this storable, so each set() written by the chain is fed back through the
     * decision.
     */
    val registeredPushTokenStorage = Storable<String, PushToken, String>(
            Storable.Builder<String, PushToken, String>(
                    "PUSH_TOKEN_PREFERENCES",
                    PushToken::class.java,
                    String::class.java,
                    PreferenceStore(PreferenceManager.getDefaultSharedPreferences(context)),
                    LoganSquareJsonConverter()
            ).apply { observeStrategy = BaseStorable.ObserveStrategy.CACHE_ACTUAL_VALUE }
    )
    /**
     * A BehaviorSubject hands the last token to a new subscriber, and the distinctUntilChanged
     * below drops repeats of the same token.
     */
    val currentTokenSubject = BehaviorSubject.create<Optional<String>>()

    /**
     * combineLatest emits nothing until both the user info and a token have arrived. switchMap
     * then stops watching storage for the old pair once either input changes.
     */
    val registeredPushToken = Observable.combineLatest(
            userInfoRepository.userInfoDao.observeUserInfo()
                    .map(DecryptedUserInfoMapper(userInfoRepository))
                    .toObservable(),
            currentTokenSubject.distinctUntilChanged(),
            BiFunction { currentUserId: Optional<String>, currentToken: Optional<String> ->
                currentUserId to currentToken
            }).subscribeOn(Schedulers.io())
            .switchMap { (currentUserId, currentToken) ->
                registeredPushTokenStorage.observe()
                        .distinctUntilChanged()
                        .map { registeredPushToken ->
                            Triple(registeredPushToken.value, currentUserId.value, currentToken.value)
                        }
            }.concatMap { (registeredToken, userId, currentToken) ->
                when {
                    // The user is gone but a token is still stored, so the storage is cleared
                    // without any server call.
                    userId == null && registeredToken != null -> {
                        //User has logged out
                        registeredPushTokenStorage.set(null).toObservable<Optional<String>>()
                    }
                    // Storage is written only after addFirebase completes. If the call fails, the
                    // registration stays null and the retry tries again.
                    userId != null && currentToken != null && registeredToken == null -> {
                        userApi.addFirebase(currentToken, OSType.ANDROID)
                                .andThen(registeredPushTokenStorage.set(PushToken(id = userId, token = currentToken)))
                                .toObservable<Optional<String>>()
                    }
                    // The token has changed, for example from stored "a" to current "b", so "b" is
                    // registered.
                    currentToken != null && registeredToken != null && currentToken != registeredToken.token && userId != null -> {
                        userApi.addFirebase(currentToken, OSType.ANDROID)
                                .andThen(registeredPushTokenStorage.set(PushToken(id = userId, token = currentToken)))
                                .toObservable<Optional<String>>()
                    }
                    else -> {
                        // Covers a missing token and a stored token that equals the current one.
                        Observable.just(Optional<String>(null))
                    }
                }
            }.retryWhen { attempts ->
                // Retries after a fixed delay on every error
                attempts.flatMap { _ ->
                    Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
                }
            }.replay(1)
            .refCount()


    init {
        // Only success is handled, so if this fails the subject never emits and neither does the
        // chain.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            currentTokenSubject.onNext(Optional(it.token))
        }
    }

    companion object {

        /**
         * This is 30 000 ms, waited before each restart after an error, with no cap on the number
         * of retries.
         */
        private val retryDelayMillis = TimeUnit.SECONDS.toMillis(30)
    }
}
