/*
 * Immutable, serializable holder of two values, compared by value; hashCode multiplies first's
 * hash by 31, adds second's, and treats null as 0.
 */
package j

import java.io.Serializable

public class Pair<A, B>(
    public val first: A,
    public val second: B
) : Serializable {

    override fun toString(): String = "($first, $second)"
    
	override fun equals(other: Any?): Boolean = this === other || other is Pair<*, *> && first == other.first && second == other.second
    
	override fun hashCode(): Int = 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
}
