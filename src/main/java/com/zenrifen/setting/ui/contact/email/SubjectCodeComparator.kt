package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.Subject

/**
 * Orders subjects by their code fields, compared with compareValues (nulls first).
 */
class SubjectCodeComparator : Comparator<Subject> {
    override fun compare(
        o1: Subject,
        o2: Subject,
    ): Int {
        return compareValues(o1.code, o2.code)
    }
}
