package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.Type
import kotlinx.coroutines.flow.internal.m_2

/**
 * Orders types by their code fields, delegating the comparison to m_2.g.
 */
class TypeCodeComparator : Comparator<Type> {
    override fun compare(
        o1: Type,
        o2: Type,
    ): Int {
        return m_2.g(o1.code, o2.code)
    }
}
