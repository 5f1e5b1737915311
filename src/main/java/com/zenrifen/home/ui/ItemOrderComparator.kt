package com.zenrifen.home.ui

import app.ktc.contact.KtcContact
import java.util.Comparator

/**
 * Both arguments must be KtcContact or a ClassCastException is thrown; a null order sorts before any
 * value.
 */
class ItemOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as KtcContact).order, (o2 as KtcContact).order)
    }
}
