package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.Type

/**
 * Orders types by their code fields, compared with compareValues (nulls first).
 */
class TypeCodeComparator : Comparator<Type> {
    override fun compare(
        o1: Type,
        o2: Type,
    ): Int {
        return compareValues(o1.code, o2.code)
    }
}
