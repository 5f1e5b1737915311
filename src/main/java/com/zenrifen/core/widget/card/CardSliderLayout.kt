/*
 * Wraps a ViewPager2 of card pages fed by an adapter, with methods to replace the list, refresh
 * it, and jump to a page by index or card number without animation. The two-argument constructor
 * delegates to the three-argument one, which inflates the layout and builds the binding. Only
 * after that does the two-argument body attach the adapter, the default 38 padding and the page
 * callback. A view built through the three-argument constructor alone gets none of those.
 */
package com.zenrifen.core.widget.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.app.R
import app.databinding.CardSliderBinding
import app.model.slider.CardSliderDisplay
import com.zenrifen.core.util.applyPagerPadding

class CardSliderLayout : ConstraintLayout {
    private val binding: CardSliderBinding
    internal val cardSliderAdapter by lazy { CardSliderAdapter() }
    var onCardChangeListener: ((CardSliderDisplay) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun notifyCardsChanged() {
        cardSliderAdapter.notifyDataSetChanged()
    }

    fun setCurrentPage(position: Int) {
        binding.vpCardSlider.setCurrentItem(position, false)
    }

    /**
     * Scans every card rather than stopping at the first hit, so with duplicate numbers the last
     * match ends up selected; no match leaves the page unchanged.
     */
    fun selectCardById(cardId: String) {
        cardList.forEachIndexed { index, item ->
            if (item.cardNoDecrypt == cardId) {
                binding.vpCardSlider.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Reads the adapter's current list on each access rather than holding a copy.
     */
    val cardList: List<CardSliderDisplay> get() = cardSliderAdapter.currentList

    fun setItem(list: List<CardSliderDisplay>) {
        cardSliderAdapter.submitList(list)
        // One card gets 16 instead of the 38 set at construction. A later list with more cards
        // gets 38 again.
        if (list.size == 1) binding.vpCardSlider.applyPagerPadding(16)
        else binding.vpCardSlider.applyPagerPadding(38)
    }

    fun setPointLabel(@StringRes resId: Int) {
        cardSliderAdapter.defaultLabelRes = resId
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        binding.vpCardSlider.adapter = cardSliderAdapter
        binding.vpCardSlider.applyPagerPadding(38)

        binding.vpCardSlider.registerOnPageChangeCallback(CardPageChangeListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, 0
    ) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.card_silder_view, this, false)
        addView(view)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpCardSlider)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.vpCardSlider)
            )
        this.binding = CardSliderBinding(view as ConstraintLayout, pager)
    }
}
