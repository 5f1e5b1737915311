package time

/**
 * A time mark that can be compared with other time marks.
 */
interface ComparableTimeMark : TimeMark, Comparable<ComparableTimeMark>
