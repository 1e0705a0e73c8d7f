package app.viewmodel

import app.data.PinEvent
import app.data.Resource
import f.o.r
import f.o.w
import h.b.b_2
import h.b.l_2
import h.b.p_2
import h.b.t.c_2

/**
 * The default dispatcher gets the same container, so both share one set of disposables.
 */
open class DisposableViewModel(
        private val destroyable: DisposableContainer = DisposableContainer(),
        private val liveDataDispatcher: LiveDataDispatcher = LiveDataDispatcher(destroyable)
) : w(), Destroyable by destroyable, ViewModelMarker {

    public override fun b() {
        destroyable.disposables.a()
    }

    /**
     * These forward to the dispatcher so subclasses can call dispatchTo without naming it.
     */
    fun <T> l_2<out T>.dispatchTo(liveData: r<Resource<T>>): c_2 {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }

    fun <T> p_2<out T>.dispatchTo(liveData: r<Resource<T>>): c_2 {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }

    fun b_2.dispatchTo(liveData: r<PinEvent>): c_2 {
        return with(liveDataDispatcher) { this@dispatchTo.dispatchTo(liveData) }
    }
}
