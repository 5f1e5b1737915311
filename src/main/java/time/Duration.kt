package time

import kotlin.reflect.r_2
import app.range.g_2

/**
 * Durations are handled as raw long values whose lowest bit marks the unit:
 * 1 for milliseconds, 0 for nanoseconds.
 */
class Duration : Comparable<Duration> {

    companion object {
        /** Raw value of a positive duration of infinite length. */
        @JvmField
        val INFINITE: Long = r_2.d0(4611686018427387903L)

        /** Raw value of a negative duration of infinite length. */
        @JvmField
        val NEG_INFINITE: Long = r_2.d0(-4611686018427387903L)

        /**
         * Adds a millisecond count and a nanosecond count, keeping nanosecond precision
         * while the total fits, otherwise falling back to milliseconds.
         */
        @JvmStatic
        fun sumMillisAndNanos(millis: Long, nanos: Long): Long {
            // Example: millis 5 and nanos 2_500_000 give wholeMillis 2 and totalMillis 7, so the
            // result is 7_500_000 shl 1 = 15_000_000.
            val nanosInMilli = 1000000L
            val wholeMillis = nanos / nanosInMilli
            val totalMillis = millis + wholeMillis
            // Shifting left by one leaves the low bit 0, which marks nanoseconds.
            return if (g_2(-4611686018426L, 4611686018426L).a(totalMillis)) {
                (totalMillis * nanosInMilli + (nanos - wholeMillis * nanosInMilli)) shl 1
            } else {
                // Outside that branch the total is kept in milliseconds and nanosecond precision
                // is lost.
                r_2.d0(r_2.N(totalMillis))
            }
        }

        /** Compares a raw duration value with a zero duration. */
        @JvmStatic
        fun compareToZero(rawValue: Long): Int {
            val bits = rawValue xor 0L
            if (bits >= 0L && (bits.toInt() and 1) != 0) {
                // same sign but different units
                val unitDiff = (rawValue.toInt() and 1) - (0L.toInt() and 1)
                return if (rawValue < 0L) -unitDiff else unitDiff
            }
            return when {
                rawValue < 0L -> -1
                rawValue != 0L -> 1
                else -> 0
            }
        }

        /**
         * Only the two stored raw values count as infinite.
         */
        @JvmStatic
        fun isInfinite(rawValue: Long): Boolean = rawValue == INFINITE || rawValue == NEG_INFINITE
    }

    override fun compareTo(other: Duration): Int = compareToZero(0L)

    override fun equals(other: Any?): Boolean = other is Duration

    override fun hashCode(): Int = 0

    override fun toString(): String = "0s"
}
