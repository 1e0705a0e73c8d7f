package app.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.data.PinEvent
import app.data.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes a source through the destroyable and puts Loading into the LiveData first, then each
 * result or the error.
 */
class LiveDataDispatcher(private val destroyable: Destroyable) {

    fun <T> Observable<out T>.dispatchTo(liveData: MutableLiveData<Resource<T>>): Disposable {
        liveData.update(Resource.ResourceLoading(liveData.value?.data))
        return destroyable.untilDestroy(this, onError = { liveData.update(Resource.ResourceError(it)) }) { liveData.update(Resource.ResourceSuccess(it)) }
    }

    fun <T> Single<out T>.dispatchTo(liveData: MutableLiveData<Resource<T>>): Disposable {
        liveData.update(Resource.ResourceLoading(liveData.value?.data))
        return destroyable.untilDestroy(this, { liveData.update(Resource.ResourceSuccess(it)) }, { liveData.update(Resource.ResourceError(it)) })
    }

    fun Completable.dispatchTo(liveData: MutableLiveData<PinEvent>): Disposable {
        liveData.update(PinEvent.Loading)
        return destroyable.untilDestroy(this, { liveData.update(PinEvent.Success) }, { liveData.update(PinEvent.Error(it)) })
    }

    // Set at once on the main thread, so no state is skipped; posted from any other thread.
    private fun <V> MutableLiveData<V>.update(value: V) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
