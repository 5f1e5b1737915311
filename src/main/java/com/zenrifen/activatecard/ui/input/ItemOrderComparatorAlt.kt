package com.zenrifen.activatecard.ui.input

import app.ktc.contact.KtcContact

/**
 * Same ordering as ItemOrderComparator, by the order field with compareValues.
 */
class ItemOrderComparatorAlt : Comparator<KtcContact> {
    override fun compare(o1: KtcContact, o2: KtcContact): Int = compareValues(o1.order, o2.order)
}
