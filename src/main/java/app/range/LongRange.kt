/*
 * A closed Long range with step 1, built on LongProgression. Every range whose first is greater
 * than last counts as empty, and all empty ranges compare equal.
 */
package app.range

/**
 * A range of values of type `Long`.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive), ClosedRange<Long> {

    override val start: Long get() = first
    override val endInclusive: Long get() = last

    override fun contains(value: Long): Boolean =
        first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Ranges are compared by emptiness first, so 1..0 equals 9..2 even though their bounds differ.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is LongRange) false
        else if ((first > last) && (other.first > other.last)) true
        else (first == other.first && last == other.last)

    override fun hashCode(): Int {
        // Each Long is folded by XOR-ing its high 32 bits into its low bits before mixing. Empty
        // ranges return -1 to match equals.
        return if  (first > last) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    }

    override fun toString(): String = "$first..$last"

    companion object {
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
