package com.zenrifen.activatecard.ui.input

import contact.Contact
import kotlinx.coroutines.flow.internal.m_2

/**
 * Sorts contacts by their order field, compared through m_2.g.
 */
class ItemOrderComparator<T> : Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int = m_2.g(o1.order, o2.order)
}
