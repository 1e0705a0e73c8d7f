// Stand-in for lifecycle-reactivestreams-ktx's Publisher.toLiveData (not served for the lifecycle version the app uses).
package androidx.lifecycle

import androidx.arch.core.executor.ArchTaskExecutor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

/** Subscribes while the LiveData is active and posts every item; an error is thrown on the main thread. */
private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {

    @Volatile
    private var subscription: Subscription? = null

    override fun onActive() = publisher.subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
            s.request(Long.MAX_VALUE)
        }

        override fun onNext(item: T) = postValue(item)

        override fun onError(error: Throwable) = ArchTaskExecutor.getInstance().executeOnMainThread {
            throw RuntimeException("LiveData does not handle errors from publishers", error)
        }

        override fun onComplete() {}
    })

    override fun onInactive() {
        subscription?.cancel()
        subscription = null
    }
}
