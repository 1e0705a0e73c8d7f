/*
 * Holds the onboarding and sign-in state behind a screen. The onboarding flag lives in
 * SharedPreferences and is mirrored into onboardingCompleted. isAuthenticated, fingerprintEnabled
 * and userInfoText are each derived from the repository's user-info stream. Login and PIN checks
 * report through EventSource fields. The three storables are reset by logout and read by
 * onActionPerformed to decide on the rate-app dialog.
 */
package app.di.providers

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.data.PinEvent
import app.data.Resource
import app.widget.DecryptedUserInfoMapper
import app.widget.HasCompleteUserInfoFilter
import app.widget.HasFirstEntryFilter
import app.widget.LoginManager
import app.widget.SaveUserInfoConsumer
import app.widget.SyncUserInfoMapper
import app.widget.WidgetInfoRepository
import app.wallet.finish.ActionType
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.observables.storable.NonNullStorable

class OnboardingViewModel(
        private val userInfoRepository: WidgetInfoRepository,
        private val loginInteractor: LoginManager,
        private val sharedPreferences: SharedPreferences,
        private val rateAppDialogShownStorable: NonNullStorable<String, Boolean, Boolean>,
        private val exchangeCountStorable: NonNullStorable<String, Int, Int>,
        private val sendCountStorable: NonNullStorable<String, Int, Int>
) : DisposableViewModel() {

    val onboardingCompleted = MutableLiveData<Boolean>()

    /**
     * distinctUntilChanged drops repeated results, so observers hear only when the completeness
     * check flips. fingerprintEnabled and userInfoText lack it and re-emit on every change.
     */
    val isAuthenticated = userInfoRepository.userInfoDao
            .observeUserInfo()
            .map(HasCompleteUserInfoFilter)
            .distinctUntilChanged()
            .toLiveData()

    val fingerprintEnabled = userInfoRepository.userInfoDao
            .observeUserInfo()
            .map(HasFirstEntryFilter)
            .toLiveData()

    val loginState = EventSource<PinEvent>()

    val pinAttempts = EventSource<Resource<Pair<Boolean, Int>>>()

    val userInfoText = userInfoRepository.userInfoDao
            .observeUserInfo()
            .map(DecryptedUserInfoMapper(userInfoRepository))
            .toLiveData()

    val rateAppDialogVisible = EventSource<Boolean>()

    init {
        // Defaults to false when the key was never written, so a first launch reports onboarding
        // as not done.
        val isCompleted = sharedPreferences.getBoolean("onboarding_completed", false)
        this.onboardingCompleted.value = isCompleted
    }


    fun login(login: String, pin: String) {
        // ignoreElement drops the user info after SaveUserInfoConsumer runs with login and pin, so
        // loginState only learns success or failure.
        val whenLoginSaved = userInfoRepository.getUserInfo()
                .doOnSuccess(SaveUserInfoConsumer(userInfoRepository, login, pin))
                .ignoreElement()

        whenLoginSaved dispatchTo loginState
    }

    /**
     * andThen runs the steps strictly in order: counters, then backend sync, then clearing local
     * user info. An error at any step stops the rest, so a failed backend call keeps the cached
     * user info.
     */
    fun logout() {
        val clearCounters = rateAppDialogShownStorable.set(false)
                .andThen(exchangeCountStorable.set(0))
                .andThen(sendCountStorable.set(0))

        val logoutFromBackend = loginInteractor.userInfoRepository.getUserInfo()
                .flatMapCompletable(SyncUserInfoMapper(loginInteractor))

        val clearCache = loginInteractor.userInfoRepository.clearUserInfo()

        untilDestroy(clearCounters.andThen(logoutFromBackend.andThen(clearCache)))
    }

    fun completeOnboarding() {
        // apply writes asynchronously, so the LiveData is set directly instead of waiting for the
        // preference.
        sharedPreferences.edit().putBoolean("onboarding_completed", true).apply()
        onboardingCompleted.value = true
    }

    fun updateFingerprintEnabled(enabled: Boolean) {
        untilDestroy(userInfoRepository.setFlag(enabled))
    }

    fun verifyPin(pin: String) {
        userInfoRepository.checkPin(pin)
                .flatMap { (enabled, attempts) ->
                    // three failed attempts log the user out
                    if (!enabled && attempts == 3) {
                        logout()
                    }
                    // Emits remaining attempts, e.g. attempts 1 gives enabled to 2. The logout
                    // above is a separate subscription and does not delay this result.
                    Single.just(enabled to 3 - attempts)
                } dispatchTo pinAttempts
    }

    fun onActionPerformed(actionType: ActionType) {
        val getActionCount = when (actionType) {
            ActionType.SEND -> sendCountStorable.get()
            ActionType.EXCHANGE -> exchangeCountStorable.get()
            else -> Single.just(0)
        }

        // RateAppDialogFilter turns a false decision into an error. That skips setting the shown
        // flag and reaches the error callback, reporting the dialog hidden. Storable errors take
        // the same path.
        val showRateAppDialog = getActionCount.flatMap { transactionCount ->
                    rateAppDialogShownStorable.get().map(DialogShownFilter(transactionCount))
                }
                .flatMapCompletable(RateAppDialogFilter)
                .andThen(rateAppDialogShownStorable.set(true))

        untilDestroy(showRateAppDialog,
                { rateAppDialogVisible.emit(true) },
                { rateAppDialogVisible.emit(false) })
    }

    private object RateAppDialogFilter : Function<Boolean, Completable> {
        override fun apply(show: Boolean): Completable {
            return if (show) {
                Completable.complete()
            } else {
                Completable.error(IllegalArgumentException("rate app dialog won't be shown"))
            }
        }
    }
}
