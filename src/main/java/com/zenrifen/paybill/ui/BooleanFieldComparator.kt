/*
 * Sorts CardInfo2 items so that those whose isActive is false come after all the others, including
 * those whose isActive is null; it casts any other type and fails.
 */
package com.zenrifen.paybill.ui

import app.card.CardInfo2

class BooleanFieldComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as CardInfo2).isActive == false, (b as CardInfo2).isActive == false)
    }
}
