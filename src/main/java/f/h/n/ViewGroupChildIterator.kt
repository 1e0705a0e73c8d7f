/*
 * Walks a ViewGroup's children by index and reads childCount on every hasNext.
 */
package f.h.n

import android.view.View
import android.view.ViewGroup

internal class ViewGroupChildIterator(private val group: ViewGroup) : MutableIterator<View> {

    private var index: Int = 0

    override fun hasNext() = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        // Example: after next() returns child 1, index is 2; remove deletes child 1 and moves
        // index back to 1, so the next call returns the former child 2.
        group.removeViewAt(--index)
    }
}
