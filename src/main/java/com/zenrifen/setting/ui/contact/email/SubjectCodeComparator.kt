package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.Subject
import kotlinx.coroutines.flow.internal.m_2

/**
 * Orders subjects by their code fields, delegating the comparison to m_2.g.
 */
class SubjectCodeComparator : Comparator<Subject> {
    override fun compare(
        o1: Subject,
        o2: Subject,
    ): Int {
        return m_2.g(o1.code, o2.code)
    }
}
