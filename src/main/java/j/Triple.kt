/*
 * Immutable, serializable holder of three values, with equality decided by all three.
 */
package j

import java.io.Serializable

public class Triple<A, B, C>(
    public val first: A,
    public val second: B,
    public val third: C
) : Serializable {

    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    override fun toString(): String = "($first, $second, $third)"

    override fun equals(other: Any?): Boolean = this === other || other is Triple<*, *, *> && first == other.first && second == other.second && third == other.third
    
	/**
	 * Combines the three hashes with factor 31 and counts null as 0; for example, hashes 1, 2 and
	 * 3 give (31·1+2)·31+3 = 1026.
	 */
	override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }
}
