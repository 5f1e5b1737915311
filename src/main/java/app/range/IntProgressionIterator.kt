package app.range

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, val last: Int, private val step: Int) : IntIterator() {
    /**
     * The iterator is empty when first is already past last in the step's direction. In that case
     * nextValue parks at last.
     */
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    private var nextValue: Int = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = nextValue
        // Iteration ends on reaching last and never steps past it, so 1..Int.MAX_VALUE does not
        // overflow.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value
    }
}
