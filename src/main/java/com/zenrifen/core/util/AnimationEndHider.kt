/*
 * Animator listener that hides the given view when an animation reports its end; the start, cancel
 * and repeat callbacks do nothing.
 */
package com.zenrifen.core.util

import android.animation.Animator
import android.view.View

internal class AnimationEndHider(val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        view.hide()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
