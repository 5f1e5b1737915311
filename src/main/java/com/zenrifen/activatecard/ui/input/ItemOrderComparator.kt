package com.zenrifen.activatecard.ui.input

import app.ktc.contact.KtcContact

/**
 * Sorts contacts by their order field, compared with compareValues.
 */
class ItemOrderComparator : Comparator<KtcContact> {
    override fun compare(o1: KtcContact, o2: KtcContact): Int = compareValues(o1.order, o2.order)
}
