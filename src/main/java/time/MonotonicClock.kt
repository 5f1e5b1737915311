package time

/**
 * Holds the [System.nanoTime] reading taken when the clock is first used.
 */
object MonotonicClock {

    /**
     * Read once, when MonotonicClock is first accessed, and meaningful only in differences.
     */
    val startNanos: Long = System.nanoTime()
}
