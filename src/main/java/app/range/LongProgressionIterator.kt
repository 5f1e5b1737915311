/*
 * Yields each Long from first to last by step, then stops once last has been returned.
 */
package app.range

class LongProgressionIterator(first: Long, val last: Long, private val step: Long) : LongIterator() {
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    private var nextValue: Long = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextLong(): Long {
        val value = nextValue
        // If the range is empty, nextValue was set to last at creation, so the first call throws.
        // Example: 1..3 with step 1 yields 1, 2, 3, and then the flag goes false.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value
    }
}
