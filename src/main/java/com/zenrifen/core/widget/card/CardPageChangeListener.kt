/*
 * Forwards each ViewPager2 page selection to the slider layout's onCardChangeListener with the
 * adapter's item at that position; an out-of-range position or a null listener does nothing.
 */
package com.zenrifen.core.widget.card

import androidx.viewpager2.widget.ViewPager2

internal class CardPageChangeListener(private val sliderLayout: CardSliderLayout) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        sliderLayout.run {
            cardSliderAdapter.currentList.getOrNull(position)?.let { item ->
                onCardChangeListener?.invoke(item)
            }
        }
    }
}
