/*
 * Animates a ViewPager2's height during swipes, blending the measured heights of the current and
 * next pages. setViewPager registers the page callback. On each scroll, the callback reaches the
 * pager's inner RecyclerView, measures both pages at the pager's width and sets the pager height.
 * A GlobalLayoutRunner is also registered so the height is recomputed whenever those pages lay out
 * again. Only the most recent runner is kept in layoutRunner, and it is removed when the pager
 * changes.
 */
package com.zenrifen.core.widget

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Animator {
    internal var viewPager: ViewPager2? = null
    private var layoutRunner: GlobalLayoutRunner? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            viewPager?.run {
                // This takes the pager's first child to be its RecyclerView; if it is not, the
                // layout manager is null and nothing is resized.
                val layoutManager = getChildAt( 0 ).let {
                    it as? RecyclerView
                }?.run {
                    this.layoutManager as? LinearLayoutManager
                }
                layoutManager?.let {
                    val currentView = it.findViewByPosition( position )
                    // The current page view is null when it is not laid out yet, and that scroll
                    // event is then skipped.
                    if( currentView != null ) {
                        val nextView = it.findViewByPosition( position + 1 )

                        // Interpolates the pager height between the current and the next page.
                        val setMeasure: () -> ViewPager2? = {
                            this@ViewPager2Animator.viewPager?.apply {
                                // An exact width with an unspecified height makes each page report
                                // its natural height at the pager's width.
                                val widthSpec = View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.EXACTLY )
                                val heightSpec = View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED )
                                currentView.measure( widthSpec, heightSpec )
                                nextView?.measure( widthSpec, heightSpec )
                                val currentHeight = currentView.measuredHeight
                                // On the last page there is no next view, so the height stays at
                                // the current page's height.
                                val nextHeight = nextView?.measuredHeight ?: currentHeight
                                // For example, heights of 400 and 600 at offset 0.25 give 400 +
                                // (200 × 0.25) = 450.
                                val targetHeight = currentHeight + ( ( nextHeight - currentHeight ) * positionOffset ).toInt()
                                // Setting layoutParams requests a new layout, so skipping
                                // unchanged heights stops needless layout passes that would run
                                // the runner again.
                                if( layoutParams.height != targetHeight ) {
                                    layoutParams = layoutParams.also { params -> params.height = targetHeight }
                                }
                            }
                        }

                        val callable = GlobalLayoutRunner {
                            setMeasure()
                        }

                        // Only the latest scroll's runner stays: an older one sizes the pager to its
                        // own page, and the two would undo each other on every layout pass.
                        layoutRunner?.let { old -> repeat( 2 ) { viewTreeObserver.removeOnGlobalLayoutListener( old ) } }
                        layoutRunner = callable
                        currentView.viewTreeObserver.addOnGlobalLayoutListener( callable )
                        nextView?.viewTreeObserver?.addOnGlobalLayoutListener( callable )

                        // The height is applied right away instead of waiting for the next layout
                        // pass.
                        setMeasure()
                    }
                }
            }
        }
    }

    fun setViewPager( viewPager: ViewPager2? ) {
        // Passing the same pager does nothing, so its callback is never registered twice.
        if( this.viewPager != viewPager ) {
            this.viewPager?.unregisterOnPageChangeCallback( pageCallback )
            // The old runner is removed through the old pager before the swap, so it stops
            // resizing a pager that is no longer tracked.
            layoutRunner?.let { old -> this.viewPager?.viewTreeObserver?.let { vto -> repeat( 2 ) { vto.removeOnGlobalLayoutListener( old ) } } }
            layoutRunner = null
            this.viewPager = viewPager
            // Passing null only detaches the animator.
            viewPager?.registerOnPageChangeCallback( pageCallback )
        }
    }
}
