/*
 * Wraps a long reading as a comparable time mark and computes the raw duration between two marks,
 * using the low-bit unit encoding described in Duration. compareTo takes the sign of elapsedSince,
 * while equality and hashing use only the reading.
 */
package time

import kotlin.reflect.r_2
import kotlin.time.DurationUnit
import app.range.g_2

class ValueTimeMark(val reading: Long) : ComparableTimeMark {

    /** Returns the raw duration value between [other] and this mark. */
    fun elapsedSince(other: ComparableTimeMark): Long {
        // Only marks of this class can be subtracted, so any other ComparableTimeMark is rejected.
        if (other !is ValueTimeMark)
            throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")

        val otherReading = other.reading
        var result = 0L
        // This matches exactly Long.MAX_VALUE and Long.MIN_VALUE: MIN_VALUE minus 1 wraps to
        // MAX_VALUE, and MAX_VALUE minus 1, or 1, gives MAX_VALUE again.
        if ((otherReading - 1L or 1L) == Long.MAX_VALUE) {
            // the other reading is infinite; equal infinite readings give zero
            if (reading != otherReading) {
                val otherDuration = r_2.U1(otherReading, DurationUnit.DAYS)
                // Negates the value bits but keeps the unit bit, because the elapsed time is this
                // reading minus the other.
                result = (-(otherDuration shr 1) shl 1) + (otherDuration.toInt() and 1)
            }
        } else if ((1L or reading - 1L) == Long.MAX_VALUE) {
            // this reading is infinite
            result = r_2.U1(reading, DurationUnit.DAYS)
        } else {
            val difference = reading - otherReading
            // The subtraction overflowed when the sign of difference differs from reading's and
            // matches otherReading's. For example, 9e18 minus -1e18 wraps to a negative long.
            if (((difference xor reading) and (difference xor otherReading).inv()) < 0L) {
                // the subtraction overflowed: subtract milliseconds and nanoseconds separately and add them up
                val nanosInMilli = 1000000L
                // Splitting at milliseconds keeps both parts small: readings 3500000 and 1200000
                // give millisPart 2 and nanosPart 300000.
                val millisPart = reading / nanosInMilli - otherReading / nanosInMilli
                val nanosPart = reading % nanosInMilli - otherReading % nanosInMilli
                result = r_2.U1(millisPart, DurationUnit.MILLISECONDS)
                val nanosDuration = r_2.U1(nanosPart, DurationUnit.NANOSECONDS)
                if (Duration.isInfinite(result)) {
                    // Infinite parts with opposite sign bits have no defined sum; otherwise the
                    // infinite part wins.
                    if (Duration.isInfinite(nanosDuration) && (nanosDuration xor result) < 0L) {
                        throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    }
                } else if (Duration.isInfinite(nanosDuration)) {
                    result = nanosDuration
                } else {
                    val unit = result.toInt() and 1
                    if (unit == (nanosDuration.toInt() and 1)) {
                        val sum = (result shr 1) + (nanosDuration shr 1)
                        if (unit == 0) {
                            if (g_2(-4611686018426999999L, 4611686018426999999L).a(sum)) {
                                result = sum shl 1
                            } else {
                                result = r_2.d0(sum / nanosInMilli)
                            }
                        } else if (g_2(-4611686018426L, 4611686018426L).a(sum)) {
                            // A millisecond sum accepted here is rescaled to nanoseconds with unit
                            // bit 0, so a sum of 5 becomes 5000000 shl 1.
                            result = (sum * nanosInMilli) shl 1
                        } else {
                            result = r_2.d0(r_2.N(sum))
                        }
                    } else if (unit == 1) {
                        // sumMillisAndNanos takes the millisecond value first, so the arguments
                        // swap depending on which part carries unit bit 1.
                        result = Duration.sumMillisAndNanos(result shr 1, nanosDuration shr 1)
                    } else {
                        result = Duration.sumMillisAndNanos(nanosDuration shr 1, result shr 1)
                    }
                }
            } else {
                result = r_2.U1(difference, DurationUnit.NANOSECONDS)
            }
        }
        return result
    }

    override fun compareTo(other: ComparableTimeMark): Int = Duration.compareToZero(elapsedSince(other))

    override fun equals(other: Any?): Boolean = other is ValueTimeMark && this.reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
