/*
 * Builds four empty DoubleArray ThreadLocal holders the first time the object is accessed.
 */
package time

object DurationCache {
    init {
        val locals = arrayOfNulls<ThreadLocal<DoubleArray>>(4)
        for (i in 0 until 4) {
            locals[i] = ThreadLocal()
        }
    }
}
