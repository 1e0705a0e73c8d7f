package app.viewmodel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * Subscribes sources for the lifetime of the owner. An error without its own handler goes to
 * RxJavaPlugins, as with a plain subscribe. For an Observable onNext comes last, so a trailing lambda
 * is the item handler.
 */
interface Destroyable {

    fun <T> untilDestroy(
            observable: Observable<T>,
            onError: (Throwable) -> Unit = RxJavaPlugins::onError,
            onComplete: () -> Unit = {},
            onNext: (T) -> Unit = {}
    ): Disposable

    fun <T> untilDestroy(
            single: Single<T>,
            onSuccess: (T) -> Unit = {},
            onError: (Throwable) -> Unit = RxJavaPlugins::onError
    ): Disposable

    fun untilDestroy(
            completable: Completable,
            onComplete: () -> Unit = {},
            onError: (Throwable) -> Unit = RxJavaPlugins::onError
    ): Disposable
}
