/*
 * Sorts cards whose isSelected is exactly false after all others, including null ones.
 */
package com.zenrifen.qrpay.ui.payment

import app.card.CardInfo2

class CardSelectedComparator<T> : Comparator<CardInfo2> {
    override fun compare(first: CardInfo2, second: CardInfo2): Int {
        return compareValues(first.isSelected == false, second.isSelected == false)
    }
}
