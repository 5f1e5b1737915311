/*
 * Shows cards in a ViewPager2 where the centred card is full size and neighbours shrink toward
 * pageScale, pinned near their lower-left corner. Page scrolls record currentPosition, which the
 * touch handler uses to step one page when a tap lands left or right of the pager. Page selection
 * reports the card and its index to onCardSelectedListener. setItem does not call
 * updateGuidelines, so the owner calls it to switch between single-card and multi-card framing.
 */
package com.zenrifen.core.widget.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.app.R
import app.card.CardInfo2
import app.databinding.NewCardBannerBinding

class NewCardBannerLayout : ConstraintLayout {
    val binding: NewCardBannerBinding
    internal val cardsAdapter: NewCardPageAdapter by lazy { NewCardPageAdapter() }
    /**
     * Smallest scale a side page shrinks to; setPageScale changes it, but pages only pick it up on
     * their next transform pass.
     */
    private var pageScale: Float = 0.71f
    /**
     * Set from onPageScrolled, which during a swipe reports the page on the left of the visible
     * pair, not necessarily the selected one.
     */
    internal var currentPosition: Int = 0
    var onCardSelectedListener: ((CardInfo2, position: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun notifyCardsChanged() {
        cardsAdapter.notifyDataSetChanged()
    }

    /**
     * Each of these four setters only stores the lambda in the adapter property it names; nothing
     * in this class calls them.
     */
    fun setOnItemClickListener(listener: (CardInfo2) -> Unit) {
        cardsAdapter.onClickActivateCard = listener
    }

    fun setOnItemLongClickListener(listener: (CardInfo2) -> Unit) {
        cardsAdapter.onClickBlockCard = listener
    }

    fun setOnItemDoubleClickListener(listener: (CardInfo2) -> Unit) {
        cardsAdapter.onClickReActivateCard = listener
    }

    fun setOnItemSelectListener(listener: (CardInfo2) -> Unit) {
        cardsAdapter.onClickViewCardInfo = listener
    }

    fun updateGuidelines(list: List<CardInfo2>) {
        // A single card is centred between 15% and 85% with no padding; several cards start at the
        // left edge, end at 70%, and get a default_8 left padding.
        val isSingleCard = list.size == 1
        if (isSingleCard) {
            binding.gStart.setGuidelinePercent(0.15F)
            binding.gEnd.setGuidelinePercent(0.85F)
            binding.root.setPadding(0, 0, 0, 0)
        } else {
            binding.gStart.setGuidelinePercent(0f)
            binding.gEnd.setGuidelinePercent(0.70f)
            binding.root.setPadding(
                resources.getDimensionPixelSize(R.dimen.default_8),
                0,
                0,
                0
            )
        }
    }

    fun getItemList(): List<CardInfo2> {
        return cardsAdapter.currentList
    }

    fun getPageScale(): Float {
        return pageScale
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        with(binding) {
            vpCard.adapter = cardsAdapter
            // Three offscreen pages keep neighbours laid out, so the transformer can scale them
            // before they scroll into view.
            vpCard.offscreenPageLimit = 3
            vpCard.setPageTransformer(CardPageTransformer())
            vpCard.registerOnPageChangeCallback(CardPageChangeListener2())
            // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
            // removes the edge glow at both ends.
            val recyclerView = vpCard.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, 0
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.new_card_banner_view, this, false)
        addView(view)
        val gEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.gEnd)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.gEnd)
            )
        val gStart = ViewBindings.findChildViewById<Guideline>(view, R.id.gStart)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.gStart)
            )
        val vpCard = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.vpCard)
            )
        this.binding = NewCardBannerBinding(view as ConstraintLayout, gEnd, gStart, vpCard)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return binding.vpCard.onTouchEvent(event)
        val action = event.action
        if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // A tap beside the pager moves to the neighbouring page
            val yInArea = event.y > binding.vpCard.top && event.y < binding.vpCard.bottom
            if (event.x < binding.vpCard.left && yInArea) {
                if (currentPosition > 0) {
                    binding.vpCard.setCurrentItem(currentPosition - 1, true)
                }
            } else if (event.x > binding.vpCard.right && yInArea) {
                if (currentPosition < (cardsAdapter.currentList.size - 1)) {
                    binding.vpCard.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
        return binding.vpCard.onTouchEvent(event)
    }

    fun setItem(list: List<CardInfo2>) {
        cardsAdapter.submitList(list)
    }

    fun setPageScale(pageScale: Float) {
        this.pageScale = pageScale
    }

    inner class CardPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, offset: Float) {
            val pageScale = pageScale
            val defaultCenter = 1 - kotlin.math.abs(offset)
            // Scale is the larger of pageScale and 1 - |offset|: offset 0.1 gives 0.9, while
            // offset -0.5 gives 0.5, which is below 0.71, so the scale is 0.71.
            val scale = if (pageScale < defaultCenter) defaultCenter else pageScale
            // The pivot sits default_8 above the pager's measured height and at x 0, so pages
            // shrink toward their lower-left corner.
            val pivotY = binding.vpCard.measuredHeight.toFloat() -
                    resources.getDimensionPixelSize(R.dimen.default_8)
            page.apply {
                when {
                    // Beyond one page on either side, these branches set pageScale directly, which
                    // matches the clamp because 1 - |offset| is negative there.
                    offset < -1 -> {
                        scaleY = this@NewCardBannerLayout.pageScale
                        scaleX = this@NewCardBannerLayout.pageScale
                        pivotX = 0f
                        this.pivotY = pivotY
                    }

                    offset <= 0 -> {
                        scaleY = scale
                        scaleX = scale
                        pivotX = 0f
                        this.pivotY = pivotY
                    }

                    offset <= 1 -> {
                        scaleY = scale
                        scaleX = scale
                        pivotX = 0f
                        this.pivotY = pivotY
                    }

                    else -> {
                        scaleY = this@NewCardBannerLayout.pageScale
                        scaleX = this@NewCardBannerLayout.pageScale
                        pivotX = 0f
                        this.pivotY = pivotY
                    }
                }
            }
        }
    }

    private inner class CardPageChangeListener2 : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            currentPosition = position
        }

        override fun onPageSelected(position: Int) {
            // Indexes the adapter's current list, so the position must be within it when the
            // callback fires.
            onCardSelectedListener?.invoke(cardsAdapter.currentList[position], position)
        }
    }
}
