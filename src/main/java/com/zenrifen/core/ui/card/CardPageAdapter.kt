/*
 * Supplies ViewPager pages for a list of cards. Each page inflates CardItemBinding, loads the
 * card's artwork, and wires a CardTouchListener on the root and a CardActivateTouchListener on
 * btnActivate; both call back through this adapter's handler properties. The page root itself is
 * the key object, so isViewFromObject compares against it and destroyItem removes it. Callers set
 * cards and the handlers, and getCount reads cards.size on each call.
 */
package com.zenrifen.core.ui.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.zenrifen.core.util.loadImage
import app.databinding.CardItemBinding
import kotlin.jvm.internal.Ref
import app.card.CardInfo2

class CardPageAdapter : PagerAdapter() {
    var cards: List<CardInfo2> = ArrayList()
    var cardClickHandler: ((CardInfo2, Int) -> Unit) = { _, _ -> }
    var pageSelectedHandler: ((CardInfo2, Int) -> Unit) = { _, _ -> }

    var activateHandler: ((CardInfo2) -> Unit) = { _ -> }

    private lateinit var inflater: LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is built once from the first container's context and reused for later
        // pages.
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(container.context)
        }

        val binding = CardItemBinding.inflate(inflater, container)

        binding.ivCardArtwork.loadImage(cards[position].artworkUrl)

        binding.root.apply {
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            // Each page gets fresh FloatRefs, so the start points of different pages never mix.
            val startXRef = Ref.FloatRef()
            isClickable = true
            val startYRef = Ref.FloatRef()

            setOnTouchListener(CardTouchListener(startXRef, startYRef, touchSlop, this, this@CardPageAdapter, cards[position], position))
        }

        // The layout also holds the new card page's activate button (NewCardPageAdapter); this page's is btnActivate.
        binding.btActivate.isVisible = false
        binding.btnActivate.apply {
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            val startXRef = Ref.FloatRef()
            isClickable = true
            val startYRef = Ref.FloatRef()

            setOnTouchListener(CardActivateTouchListener(startXRef, startYRef, touchSlop, this, this@CardPageAdapter, cards[position]))
        }

        binding.layoutActivate.apply {
            // Shown when activated is false or null; hidden only when it is true.
            isVisible = cards[position].activated != true
        }

        container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This cast holds because instantiateItem returns the root view it added.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Out-of-range positions give null rather than throwing.
        if (position >= 0 && position < cards.size) {
            return cards[position].cardName
        }

        return null
    }
}
