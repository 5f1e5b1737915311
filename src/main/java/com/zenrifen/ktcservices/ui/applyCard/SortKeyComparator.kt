/*
 * Sorts by ProductRegisterDisplay.order in ascending order, and any other element type throws
 * ClassCastException.
 */
package com.zenrifen.ktcservices.ui.applyCard

import app.product.model.ProductRegisterDisplay

class SortKeyComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as ProductRegisterDisplay
        o2 as ProductRegisterDisplay
        return compareValues(o1.order, o2.order)
    }
}
