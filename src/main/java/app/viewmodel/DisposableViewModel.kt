/*
 * Base view model that sends Rx streams into LiveData through a LiveDataDispatcher. Subscriptions
 * are held in a DisposableContainer, which the dispatcher shares by default, and they are cleared
 * when the view model is cleared.
 */
package app.viewmodel

import app.data.PinEvent
import app.data.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * By default the dispatcher is built on the same container this class delegates Destroyable to, so
 * onCleared clears that shared set.
 */
open class DisposableViewModel(
        private val destroyable: DisposableContainer = DisposableContainer(),
        private val liveDataDispatcher: LiveDataDispatcher = LiveDataDispatcher(destroyable)
) : ViewModel(), Destroyable by destroyable, ViewModelMarker {

    public override fun onCleared() {
        destroyable.disposables.clear()
    }

    /**
     * Inside with, the dispatcher is the innermost implicit receiver, so the qualified call
     * resolves to its dispatchTo and not back to this method.
     */
    infix fun <T> Observable<out T>.dispatchTo(liveData: MutableLiveData<Resource<T>>): Disposable {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }

    infix fun <T> Single<out T>.dispatchTo(liveData: MutableLiveData<Resource<T>>): Disposable {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }

    infix fun Completable.dispatchTo(liveData: MutableLiveData<PinEvent>): Disposable {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }

    // The two-argument forms need another JVM name: on the JVM they have the same signature as the
    // extension forms.
    @JvmName("dispatch")
    fun <T> dispatchTo(source: Observable<out T>, liveData: MutableLiveData<Resource<T>>) = source.dispatchTo(liveData)

    @JvmName("dispatch")
    fun <T> dispatchTo(source: Single<out T>, liveData: MutableLiveData<Resource<T>>) = source.dispatchTo(liveData)

    @JvmName("dispatch")
    fun dispatchTo(source: Completable, liveData: MutableLiveData<PinEvent>) = source.dispatchTo(liveData)
}
