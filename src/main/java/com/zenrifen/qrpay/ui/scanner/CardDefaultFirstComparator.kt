/*
 * Puts cards whose isDefault is not false first; every element must be a CardInfo2.
 */
package com.zenrifen.qrpay.ui.scanner

import app.card.CardInfo2
import java.util.Comparator

class CardDefaultFirstComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = ((a as CardInfo2).isDefault == false).compareTo((b as CardInfo2).isDefault == false)
}
