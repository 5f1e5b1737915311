/*
 * Mirrors ViewPager2 page selection into the banner layout: it stores the new position, then
 * passes the adapter's item at that index, with the index, to the optional selection callback.
 */
package com.zenrifen.core.widget.card

import androidx.viewpager2.widget.ViewPager2

class CardPageChangeListener2(
    private val bannerLayout: NewCardBannerLayout
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        bannerLayout.currentPosition = position
        val data = bannerLayout.cardsAdapter.currentList[position]
        bannerLayout.onCardSelectedListener?.invoke(data, position)
    }
}
