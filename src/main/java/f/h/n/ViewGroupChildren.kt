/*
 * Presents a ViewGroup's children as a Sequence; each iterator() call starts again at the first
 * child.
 */
package f.h.n

import android.view.View
import android.view.ViewGroup

internal class ViewGroupChildren(private val group: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> = ViewGroupChildIterator(group)
}
