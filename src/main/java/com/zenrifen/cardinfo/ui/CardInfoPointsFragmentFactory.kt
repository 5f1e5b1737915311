/*
 * Stateless singleton factory returning a new CardInfoPointsFragment per call.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.cardinfo.ui.points.CardInfoPointsFragment

object CardInfoPointsFragmentFactory : () -> CardInfoPointsFragment {
    override fun invoke(): CardInfoPointsFragment = CardInfoPointsFragment()
}
