/*
 * Each animation frame passes the animated Int to the layout's updateOffset with true, then
 * requests a new layout.
 */
package com.zenrifen.core.widget

import android.animation.ValueAnimator

class SwipeItemOffsetUpdaterNotify(
    val swipeItemLayout: SwipeItemLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        swipeItemLayout.updateOffset((animation.animatedValue as Int), true)
        swipeItemLayout.requestLayout()
    }
}
