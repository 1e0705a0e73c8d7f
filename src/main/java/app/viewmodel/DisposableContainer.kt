/*
 * Implements Destroyable by subscribing each source with the given callbacks and adding the
 * returned Disposable to disposables. Clearing or disposing that one composite ends every
 * subscription together.
 */
package app.viewmodel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/** Keeps every subscription in one CompositeDisposable that the owner clears when it is destroyed. */
class DisposableContainer : Destroyable {

    val disposables = CompositeDisposable()

    /**
     * The parameter order differs from Observable.subscribe: the interface takes onNext last, and
     * subscribe takes it first.
     */
    override fun <T> untilDestroy(observable: Observable<T>, onError: (Throwable) -> Unit, onComplete: () -> Unit, onNext: (T) -> Unit): Disposable =
            observable.subscribe(onNext, onError, onComplete).addTo(disposables)

    override fun <T> untilDestroy(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
            single.subscribe(onSuccess, onError).addTo(disposables)

    override fun untilDestroy(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
            completable.subscribe(onComplete, onError).addTo(disposables)
}
