/*
 * Applies each animated Int value as the view's layout height; the params are reassigned on every
 * frame so the view lays out again.
 */
package com.zenrifen.core.util

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

internal class HeightAnimatorUpdateListener(
    val targetView: View,
    val layoutParams: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.height = animation.animatedValue as Int
        targetView.layoutParams = layoutParams
    }
}
