/*
 * Singleton no-argument function whose every invoke builds a new CardInfoSpendingFragment, so
 * callers share the factory but never a fragment.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.cardinfo.ui.spending.CardInfoSpendingFragment
import kotlin.jvm.internal.Lambda

internal object CardInfoSpendingFactory : Lambda<CardInfoSpendingFragment>(0), Function0<CardInfoSpendingFragment> {
    public override fun invoke(): CardInfoSpendingFragment {
        return CardInfoSpendingFragment()
    }
}
