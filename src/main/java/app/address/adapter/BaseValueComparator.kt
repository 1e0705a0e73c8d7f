/*
 * Orders items, cast to Wallet, by baseValue from largest to smallest, because compareValues gets
 * the second item's value first.
 */
package app.address.adapter

import com.dalrovel.android.api.Wallet
import java.util.Comparator

class BaseValueComparator<T> : Comparator<T> {
    override fun compare(item1: T, item2: T): Int {
        val val1 = (item1 as Wallet).baseValue
        val val2 = (item2 as Wallet).baseValue
        return compareValues(val2, val1)
    }
}
