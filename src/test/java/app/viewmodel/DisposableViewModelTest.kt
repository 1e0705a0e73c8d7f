/*
 * These tests use an anonymous subclass of DisposableViewModel to check its Rx-to-LiveData
 * helpers. They cover the Resource states that dispatchTo publishes for a Single and the PinEvents
 * it publishes for a Completable. They also check that EventSource hands a stored value only to
 * the first observer, and that onCleared disposes subscriptions made through untilDestroy. The
 * tests run under Robolectric with a plain Application rather than the app's own.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.data.PinEvent
import app.data.Resource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisposableViewModelTest {

    /**
     * JUnit creates a new test class object for each test method, so every test gets a fresh view
     * model.
     */
    private val viewModel = object : DisposableViewModel() {}

    private class Owner : LifecycleOwner {
        /**
         * Starting in RESUMED makes the owner active at once, so observe() delivers the current
         * value during the call itself.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun dispatchToPutsLoadingThenResultAndLoadingKeepsTheLastData() {
        val liveData = MutableLiveData<Resource<Int>>()
        val seen = mutableListOf<Resource<Int>>()
        liveData.observeForever { seen += it }

        viewModel.dispatchTo(Single.just(7), liveData)
        viewModel.dispatchTo(Single.error<Int>(IllegalStateException()), liveData)

        // The second dispatch's Loading carries 7, the data of the Success before it, while the
        // Error carries none. The list is checked right after both calls, so each dispatch must
        // have finished synchronously.
        assertEquals(listOf("ResourceLoading" to null, "ResourceSuccess" to 7, "ResourceLoading" to 7, "ResourceError" to null),
                seen.map { it.javaClass.simpleName to it.data })
        assertTrue((seen[3] as Resource.ResourceError).error is IllegalStateException)

        val events = mutableListOf<PinEvent>()
        val pinEvents = MutableLiveData<PinEvent>().apply { observeForever { events += it } }
        viewModel.dispatchTo(Completable.complete(), pinEvents)
        assertEquals(listOf(PinEvent.Loading, PinEvent.Success), events)
    }

    @Test
    fun eventSourceDeliversAValueOnce() {
        val source = EventSource<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()

        source.value = "saved"
        source.observe(Owner()) { first += it }
        // Both observers register after the value is set, yet only the first receives it. The
        // value is consumed rather than replayed to later observers.
        source.observe(Owner()) { second += it }

        assertEquals(listOf("saved"), first)
        assertTrue(second.isEmpty())
    }

    @Test
    fun onClearedDisposesWhatWasSubscribedUntilDestroy() {
        val subject = PublishSubject.create<Int>()
        // An empty handler is enough, because only the lifetime of the subscription is checked.
        viewModel.untilDestroy(subject) { }

        viewModel.onCleared()

        // The subject never completes, so it loses its observer only if the subscription made
        // through untilDestroy was disposed.
        assertFalse(subject.hasObservers())
    }
}
