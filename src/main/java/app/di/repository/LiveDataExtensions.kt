package app.di.repository

import androidx.lifecycle.LiveData

/** Observes forever, passing on only non-null values. */
fun <T> LiveData<T>.observeForeverNonNull(observer: (T) -> Unit) = observeForever { it?.let(observer) }
