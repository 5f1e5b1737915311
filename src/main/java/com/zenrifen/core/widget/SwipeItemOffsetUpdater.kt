/*
 * Each animation frame passes the animated Int to the layout's updateOffset with false, then
 * requests a new layout.
 */
package com.zenrifen.core.widget

import android.animation.ValueAnimator

class SwipeItemOffsetUpdater(
    val swipeItemLayout: SwipeItemLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        swipeItemLayout.updateOffset(animation.animatedValue as Int, false)
        swipeItemLayout.requestLayout()
    }
}
