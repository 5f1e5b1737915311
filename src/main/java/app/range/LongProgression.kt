package app.range

/**
 * A progression of values of type `Long`.
 * @property first first value of the progression
 * @property last last value of the progression
 * @property step increment of the progression, always 1.
 */
public open class LongProgression(
        first: Long,
        last: Long) : Iterable<Long> {
    public val first: Long = first
    /**
     * Last is moved back onto the progression so the iterator's check against last can match. With
     * step 1 it stays at end.
     */
    public val last: Long = getProgressionLastElement(first, last.toLong(), 1.toLong())
    public val step: Long = 1.toLong()

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)
}

// Moves end back onto the progression that starts at first with a positive step
internal fun getProgressionLastElement(first: Long, end: Long, step: Long): Long {
    // When first >= end, end is returned unchanged. This covers empty and single-value
    // progressions.
    if (first >= end) return end
    val endMod = end % step
    val firstMod = first % step
    // Both remainders are shifted into 0..step-1 because % keeps the dividend's sign. For example,
    // with first 1, end 10 and step 4, the difference is 2 - 1 = 1, which gives 9.
    val difference = ((if (endMod >= 0) endMod else endMod + step) -
            (if (firstMod >= 0) firstMod else firstMod + step)) % step
    return end - (if (difference >= 0) difference else difference + step)
}
