package com.zenrifen.paybill.ui.account

import app.card.CardInfo2
import java.util.Comparator

/** Orders items whose flag is not false before items whose flag is false. */
class BooleanFlagComparator<T> : Comparator<T> {
    /**
     * Both items must be CardInfo2. A null flag counts as not false.
     */
    override fun compare(a: T, b: T): Int =
            compareValues((a as CardInfo2).isActive == false, (b as CardInfo2).isActive == false)
}
