/*
 * A horizontally swipeable row that slides a content view sideways to reveal optional drawer views
 * on its left and right. The three children are inflated from layout resources named in XML
 * attributes. dispatchTouchEvent turns finger movement into a signed offset through updateOffset,
 * where positive reveals the left drawer and negative the right. onMeasure records each drawer's
 * width, which updateOffset uses to clamp the offset. onLayout positions all children by the
 * offset, and on release an animator settles the row fully open or closed.
 */
package com.zenrifen.core.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.zenrifen.app.R
import com.zenrifen.core.util.invisible
import com.zenrifen.core.util.show

class SwipeItemLayout(context: Context, attr: AttributeSet?) : ViewGroup(context, attr) {

    /**
     * Signed horizontal shift of the content, kept between -rightDrawerWidth and leftDrawerWidth
     * by updateOffset.
     */
    private var offset: Int = 0
    /**
     * Width of each drawer including its start and end margins; it stays 0 when that drawer is
     * absent, which blocks swiping toward that side.
     */
    private var leftDrawerWidth: Int = 0
    private var rightDrawerWidth: Int = 0
    /**
     * Vertical movement summed across MOVE events until swiping starts, so a slow vertical drag
     * can still outweigh the horizontal one.
     */
    private var lastDy: Int = 0
    private var downX: Float = 0f
    private var downY: Float = 0f
    private val animationDuration: Long = 500
    private val touchSlop = 32
    /**
     * Set by every offset change and cleared at the end of onLayout; while it is set, onMeasure
     * reuses the children's existing measurements.
     */
    private var layoutPending = false
    private var swiping: Boolean = false
    private var runningAnimator: ValueAnimator? = null

    var onLeftDrawerStateChanged: (Boolean) -> Unit = {}
    var onRightDrawerStateChanged: (Boolean) -> Unit = {}
    var onInteractiveListener: (View, MotionEvent?) -> Unit = { _, _ -> }

    var enableLeftSwipe = true
    var enableRightSwipe = true

    fun setRightOpen(rightOpen: Boolean) {
    }

    var contentView: View? = null
        private set

    var leftView: View? = null
        private set

    var rightView: View? = null
        private set

    init {
        // Attributes are read in the order they appear, so the order children are added follows
        // the XML rather than a fixed content, left, right order.
        val a = context.obtainStyledAttributes(attr, R.styleable.SwipeItemLayout)
        try {
            var childId: Int
            for (index in 0 until a.indexCount) {
                when (a.getIndex(index)) {
                    R.styleable.SwipeItemLayout_swipeItemLayoutContentView -> {
                        childId = a.getResourceId(index, 0)
                        if (childId != 0) {
                            contentView = inflateChild(childId)
                            addView(contentView)
                        }
                    }
                    R.styleable.SwipeItemLayout_swipeItemLayoutLeftView -> {
                        childId = a.getResourceId(index, 0)
                        if (childId != 0) {
                            leftView = inflateChild(childId)
                            addView(leftView)
                        }
                    }
                    R.styleable.SwipeItemLayout_swipeItemLayoutRightView -> {
                        childId = a.getResourceId(index, 0)
                        if (childId != 0) {
                            rightView = inflateChild(childId)
                            addView(rightView)
                        }
                    }
                }
            }
        } finally {
            a.recycle()
        }
    }

    /**
     * Inflating with this parent but without attaching lets the XML layout params become
     * MarginLayoutParams through generateLayoutParams, which the margin reads below rely on.
     */
    private fun inflateChild(childId: Int): View = LayoutInflater.from(context).inflate(childId, this, false)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    private fun animateOpen(newOffset: Int, offset: Int) {
        val animator = ValueAnimator.ofInt(offset, newOffset)
        // The duration scales with the remaining fraction of the way. For example, newOffset 200
        // and offset 120 give 80/200 × 500 = 200 ms. A right-side open such as -200 from -120
        // gives the same ratio.
        animator.duration = (animationDuration * ((newOffset - offset).toFloat() / newOffset)).toLong()
        animator.addUpdateListener(SwipeItemOffsetUpdaterNotify(this))
        animator.start()
        runningAnimator = animator
    }

    private fun animateClose(offset: Int) {
        val animator = ValueAnimator.ofInt(offset, 0)
        // The sign of the offset tells which drawer is showing, so the duration scales with that
        // drawer's width. For example, offset -60 with a right width of 120 takes 250 ms.
        val width = if (offset > 0) leftDrawerWidth else rightDrawerWidth
        animator.duration = (animationDuration * (Math.abs(offset).toFloat() / width)).toLong()
        animator.addUpdateListener(SwipeItemOffsetUpdater(this))
        animator.start()
        runningAnimator = animator
    }

    /**
     * Clamps the requested offset to the drawer widths. Opened-state callbacks fire only when the
     * offset first reaches a full width, and both closed callbacks fire on every request of
     * exactly 0. For example, with leftDrawerWidth 200, a request of 250 stores 200. A positive
     * request with no left drawer stores 0.
     */
    internal fun updateOffset(offset: Int, notify: Boolean = false) {
        if (offset == NO_OFFSET && !notify) {
            // Hide the drawers once fully closed
            leftView?.invisible()
            rightView?.invisible()
        }

        layoutPending = true
        if (offset >= leftDrawerWidth && leftDrawerWidth != 0) {
            if (this.offset != leftDrawerWidth) onLeftDrawerStateChanged(true)
            this.offset = leftDrawerWidth
        } else if (offset <= rightDrawerWidth * -1 && rightDrawerWidth != 0) {
            if (this.offset != rightDrawerWidth * -1) onRightDrawerStateChanged(true)
            this.offset = rightDrawerWidth * -1
        } else {
            if (offset == NO_OFFSET) {
                onLeftDrawerStateChanged(false)
                onRightDrawerStateChanged(false)
            }
            if (offset > 0 && leftDrawerWidth == 0) {
                this.offset = 0
            } else if (offset < 0 && rightDrawerWidth == 0) {
                this.offset = 0
            } else {
                this.offset = offset
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The listener sees every event, including null ones, before any handling.
        onInteractiveListener(this, event)
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any settle animation so the finger takes over from the current
                // offset.
                runningAnimator?.cancel()
                lastDy = 0
                downX = event.getX(event.actionIndex)
                downY = event.getY(event.actionIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                // downX and downY are reset after each accepted move, so dx and dy are deltas
                // since the previous move rather than since the press.
                val x = event.getX(event.actionIndex)
                val y = event.getY(event.actionIndex)
                val dx = x - downX
                val dy = y - downY
                var interceptDy = lastDy + dy.toInt()
                val currOffset = this.offset
                val interceptDx = currOffset + dx.toInt()

                // The side the proposed offset falls on must be enabled. A leftward move is also
                // blocked when there is no attached right view, unless a swipe is already under
                // way.
                if ((if (interceptDx > 0) enableLeftSwipe else (interceptDx == 0 || enableRightSwipe)) && (rightView?.parent != null || !(dx < 0) || swiping)) {
                    // When a drawer is already fully open, the distance is measured from that open
                    // position, so a closing drag must also cross the slop before it counts as a
                    // swipe.
                    val differenceDx = when {
                        this.offset == leftDrawerWidth -> currOffset - interceptDx
                        Math.abs(this.offset) == rightDrawerWidth -> (Math.abs(this.offset) - Math.abs(interceptDx)) * -1
                        else -> interceptDx
                    }
                    // Start swiping once the horizontal move passes the touch slop and outweighs the vertical one
                    if (Math.abs(differenceDx) >= touchSlop && Math.abs(interceptDx) > Math.abs(interceptDy)) {
                        swiping = true
                        // Stops the parent, for example a scrolling list, from taking the gesture
                        // away mid-swipe. Disabling clicks on the children keeps the drag from
                        // ending as a tap.
                        this.parent.requestDisallowInterceptTouchEvent(true)
                        interceptDy = 0
                        leftView?.show()
                        rightView?.show()
                        leftView?.isClickable = false
                        contentView?.isClickable = false
                        rightView?.isClickable = false
                    }
                    lastDy = interceptDy
                    // The offset follows the finger even before the slop is crossed.
                    updateOffset(interceptDx)

                    requestLayout()
                    downX = x
                    downY = y
                }
                // Every MOVE is consumed here and never reaches the children.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = 0f
                downY = 0f
                when {
                    // The row snaps to whichever state is nearer. For example, with a right width
                    // of 160, an offset of -90 passes the 80 threshold and opens to -160.
                    offset > 0 -> if (offset >= leftDrawerWidth / 2) {
                        animateOpen(leftDrawerWidth, offset)
                    } else {
                        animateClose(offset)
                    }
                    Math.abs(offset) >= rightDrawerWidth / 2 -> {
                        animateOpen(rightDrawerWidth * -1, offset)
                    }
                    else -> animateClose(offset)
                }
                if (swiping) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    leftView?.isClickable = true
                    contentView?.isClickable = true
                    rightView?.isClickable = true
                    swiping = false
                    // The release that ends a swipe is consumed so children do not treat it as a
                    // click.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val innerView = contentView
        if (innerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // An offset-only change keeps the same size, so the children are not measured again.
        if (layoutPending) {
            val width = innerView.marginStart +
                    innerView.measuredWidth +
                    innerView.marginEnd +
                    paddingLeft +
                    paddingRight

            val height = innerView.marginTop +
                    innerView.measuredHeight +
                    innerView.marginBottom +
                    paddingTop +
                    paddingBottom

            setMeasuredDimension(width, height)
        } else {
            measureChildWithMargins(innerView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            // Drawers are forced to the content's measured height, and their width is left free so
            // they take their natural size.
            val childHeightSpec = MeasureSpec.makeMeasureSpec(innerView.measuredHeight, MeasureSpec.EXACTLY)
            val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            leftView?.let { left ->
                measureChildWithMargins(left, childWidthSpec, 0, childHeightSpec, 0)
                leftDrawerWidth = left.measuredWidth + left.marginStart + left.marginEnd
            }
            rightView?.let { right ->
                measureChildWithMargins(right, childWidthSpec, 0, childHeightSpec, 0)
                rightDrawerWidth = right.measuredWidth + right.marginStart + right.marginEnd
            }

            val width = innerView.marginStart +
                    innerView.measuredWidth +
                    innerView.marginEnd +
                    paddingLeft +
                    paddingRight

            val height = innerView.marginTop +
                    innerView.measuredHeight +
                    innerView.marginBottom +
                    paddingTop +
                    paddingBottom

            setMeasuredDimension(width, height)
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childLeft = paddingLeft
        val childRight = r - l - paddingRight
        // Every child moves by the same offset. The left drawer ends at the content's left edge,
        // and the right drawer starts at its right edge.
        val offsetChildLeft = childLeft + offset
        val offsetChildRight = childRight + offset
        val topOffset = 0
        val childTop = topOffset + paddingTop
        val childBottom = measuredHeight - paddingBottom
        leftView?.let { left ->
            left.layout(
                    offsetChildLeft - left.measuredWidth - left.marginEnd,
                    childTop + left.marginTop,
                    offsetChildLeft - left.marginEnd,
                    childBottom - left.marginBottom
            )
        }

        contentView?.let { view ->
            view.layout(
                    offsetChildLeft + view.marginStart,
                    childTop + view.marginTop,
                    offsetChildRight - view.marginEnd,
                    childBottom - view.marginBottom
            )
        }
        rightView?.let { right ->
            right.layout(
                    offsetChildRight + right.marginStart,
                    childTop + right.marginTop,
                    offsetChildRight + right.measuredWidth + right.marginStart,
                    childBottom - right.marginBottom)
        }
        layoutPending = false
    }

    companion object {
        const val NO_OFFSET = 0
    }

}
