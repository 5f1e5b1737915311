package com.zenrifen.core.widget.card

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.zenrifen.app.R
import com.zenrifen.core.ui.card.CardPageAdapter
import app.databinding.CardBannerLayoutBinding

/**
 * What it is:
 * A [LinearLayout] containing a [ViewPager].
 * Scales the card pages depending on their position while they scroll.
 */
class CardBannerLayout(context: Context, attr: AttributeSet?) : LinearLayout(context, attr, 0), ViewPager.OnPageChangeListener {

    /**
     * Resolved once in init; init throws if any required child view is missing.
     */
    private val binding: CardBannerLayoutBinding

    /**
     * Minimum scale applied to pages away from the centre
     */
    var pageScale = 0.71f

    /**
     * Reverses the order in which Cards are drawn onscreen
     */
    var reverseDrawingOrder = true

    /**
     * Updated only through selectPage, and used by onTouchEvent to clamp side taps.
     */
    var currentPage = 0

    /**
     * Must be set through setAdapter before any page is selected or touched, or access throws.
     */
    lateinit var cardPageAdapter: CardPageAdapter

    init {
        // Inflated with attachToRoot false and added by hand, so the inflated root becomes this
        // layout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.card_banner_view, this, false)
        addView(view)
        binding = run {
            // Resolve the required child views, remembering which one is missing
            var missingId = R.id.gEnd
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.gEnd) != null) {
                missingId = R.id.gStart
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.gStart) != null) {
                    missingId = R.id.vpCardList
                    val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.vpCardList)
                    if (pager != null) {
                        return@run CardBannerLayoutBinding(view as ConstraintLayout, pager)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        //get rid of clipping of off screen pages
        clipChildren = false

        binding.vpCardList.apply {
            setPageTransformer(reverseDrawingOrder, PageScaleTransformer())
            addOnPageChangeListener(this@CardBannerLayout)
            // Keeps three pages on each side built, so neighbours exist to be scaled and shown
            // beside the centre card.
            offscreenPageLimit = 3
        }
    }

    /**
     * Custom [ViewPager.PageTransformer] that scales the pages based on their position.
     */
    inner class PageScaleTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Effectively max(pageScale, 1 - |position|): position -0.2 gives 0.8, position 0.5
            // gives 0.71. Outside [-1,1] this is always pageScale.
            val currentScale = if (pageScale < 1 - Math.abs(position)) {
                1 - Math.abs(position)
            } else pageScale

            // Apply scale base on relative current position;
            val marginBottom = resources.getDimensionPixelSize(R.dimen.default_8)
            // Pivot sits the default_8 margin above the pager's bottom, so cards shrink toward
            // their lower-left corner.
            val pageHeight = binding.vpCardList.measuredHeight - marginBottom

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.scaleY = pageScale
                page.scaleX = pageScale
                page.pivotX = 0f
                page.pivotY = pageHeight.toFloat()

            } else if (position <= 0) { // [-1,0]
                // Scale the page on the left depending on its distance from the centre
                page.scaleY = currentScale
                page.scaleX = currentScale
                page.pivotX = 0f
                page.pivotY = pageHeight.toFloat()

            } else if (position <= 1) { // (0,1]
                // Scale the page on the right depending on its distance from the centre
                page.scaleY = currentScale
                page.scaleX = currentScale
                page.pivotX = 0f
                page.pivotY = pageHeight.toFloat()

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.scaleY = pageScale
                page.scaleX = pageScale
                page.pivotX = 0f
                page.pivotY = pageHeight.toFloat()
            }
        }
    }

    fun setSelectedItem(position: Int) {
        binding.vpCardList.setCurrentItem(position)
        // ViewPager does not call onPageSelected when the item is unchanged, so position 0 is
        // pushed by hand.
        if (position == 0) //trigger this if it's already at zero to update card details to first card
            selectPage(position)
    }

    /**
     * When a page is selected, update the card details.
     */
    fun selectPage(position: Int) {
        val adapter = cardPageAdapter
        currentPage = position
        // Throws if position is outside cards, so positions must come from the current adapter
        // data.
        adapter.pageSelectedHandler.invoke(adapter.cards[position], position)
    }

    fun setAdapter(adapter: CardPageAdapter) {
        // Stored before it reaches the pager, because selection callbacks read cardPageAdapter.
        cardPageAdapter = adapter
        binding.vpCardList.adapter = cardPageAdapter
        cardPageAdapter.registerDataSetObserver(AdapterDataObserver())
        // Tapping a card scrolls to it, which then runs onPageSelected.
        cardPageAdapter.cardClickHandler = { _, i ->
            binding.vpCardList.currentItem = i
        }
    }

    /**
     * Used to intercept touches beside the pager to change to the previous or next page.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // ACTION_MASK strips the pointer index so multi-touch up events still match.
            when (ev.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    // Only taps beside the pager, within its vertical span, step pages, and never
                    // past the first or last card.
                    val isInVerticalTouchScope = ev.y > binding.vpCardList.top && ev.y < binding.vpCardList.bottom
                    if (ev.x < binding.vpCardList.left && isInVerticalTouchScope) {
                        if (currentPage > 0)
                            binding.vpCardList.currentItem = (currentPage - 1)
                    } else if (ev.x > binding.vpCardList.right && isInVerticalTouchScope) {
                        if (currentPage < cardPageAdapter.cards.size - 1)
                            binding.vpCardList.currentItem = (currentPage + 1)
                    }
                }
            }
        }

        // Every event is still forwarded, in this layout's coordinates, to the pager.
        return binding.vpCardList.onTouchEvent(ev)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    class AdapterDataObserver : DataSetObserver(){}

    /* Layout Setters */
    fun setOffScreenLimit(i: Int) {
        binding.vpCardList.offscreenPageLimit = i
    }

    fun setPageMargin(@DimenRes i: Int){
        binding.vpCardList.pageMargin = resources.getDimensionPixelSize(i)
    }

}
