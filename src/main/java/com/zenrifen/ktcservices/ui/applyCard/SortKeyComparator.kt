package com.zenrifen.ktcservices.ui.applyCard

import kotlinx.coroutines.flow.internal.m_2
import app.product.model.ProductRegisterDisplay

class SortKeyComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Elements must be ProductRegisterDisplay. Anything else throws ClassCastException here.
        o1 as ProductRegisterDisplay
        o2 as ProductRegisterDisplay
        return m_2.g(o1.order, o2.order)
    }
}
