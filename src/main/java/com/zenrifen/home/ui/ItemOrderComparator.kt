package com.zenrifen.home.ui

import contact.Contact
import java.util.Comparator

/**
 * Both arguments must be Contact or a ClassCastException is thrown; a null order sorts before any
 * value.
 */
class ItemOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as Contact).order, (o2 as Contact).order)
    }
}
