/*
 * Runs view animations from static helpers: delayed slide-ups started from a coroutine on the main
 * thread, a slide-down/slide-up pair loaded from animation resources, a short fade-in and a height
 * animation driven by a ValueAnimator. The companion functions either do the work themselves or
 * forward to AnimationHelper, adapting its callback so callers get the layout rather than the
 * Animation.
 */
package com.zenrifen.core.util

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationUtil {

    companion object {

        /**
         * Waits on the main thread, then plays the animation and hides the view when it ends. The returned Job
         * is not kept, so the delay cannot be cancelled here.
         */
        fun animateDownToUp(
            milliSecond: Long,
            targetView: View,
            slideUp: Animation,
            onAnimationEnd: (View) -> Unit = { _ -> }
        ) {
            // A new scope is built for each call, so nothing outside can cancel the wait; the
            // listener is set after the delay, and setting it replaces any listener an earlier
            // call left on the same Animation object.
            CoroutineScope(Dispatchers.Main).launch {
                delay(milliSecond)
                slideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        targetView.hide()
                        onAnimationEnd.invoke(targetView)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        // No action needed at start
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // No action needed for repeat
                    }
                })
                targetView.startAnimation(slideUp)
            }
        }
        fun fadeIn(view: View) = AnimationHelper.fadeIn(view)

        /**
         * The helper's callback receives the Animation; this wrapper drops it and passes the
         * layout instead.
         */
        fun animateDownToUp(context: Context, layout: ConstraintLayout, onAnimationEnd: (View) -> Unit) =
            AnimationHelper.animateDownToUp(context, layout) { onAnimationEnd(layout) }

        fun animateDownToUpDefault(context: Context, layout: ConstraintLayout) =
            AnimationHelper.animateDownToUpDefault(context, layout)
    }

    object AnimationHelper {
        /**
         * Every coroutine launched in animateDownToUp becomes a child of this one Job, so
         * cancelling it would stop all pending slide-ups together.
         */
        private val animationScope = Job()
        fun fadeIn(view: View) {
            // Starts at 25% opacity rather than fully transparent; fillAfter keeps the view at
            // full opacity once the 300 ms run ends.
            val animation = AlphaAnimation(0.25f, 1.0f).apply {
                duration = 300
                fillAfter = true
            }
            view.startAnimation(animation)
        }
        fun animateDownToUp(context: Context, layout: ConstraintLayout, onAnimationEnd: (Animation) -> Unit) {
            val slideDown = AnimationUtils.loadAnimation(context, R.anim.slidedown)
            val slideUp = AnimationUtils.loadAnimation(context, R.anim.slideup)
            // The layout is made visible before sliding down; nothing here hides it after the
            // slide-up, so that is left to onAnimationEnd.
            layout.show()
            layout.startAnimation(slideDown)
            // Slide the layout back up after a delay on the main thread
            CoroutineScope(Dispatchers.Main + animationScope).launch {
                delay(3000)
                slideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        onAnimationEnd(slideUp)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        // No action needed at start
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // No action needed for repeat
                    }
                })
                layout.startAnimation(slideUp)
            }
        }
        fun animateDownToUpDefault(context: Context, layout: ConstraintLayout) {
            animateDownToUp(context, layout) {}
        }
        fun animateHeight(layout: LinearLayout, height: Int) {
            layout.show()
            val layoutParams = layout.layoutParams
            // Height is reset to 0 so the layout starts from the animator's first value.
            layoutParams.height = 0
            // Values run 0 → height → 0 over 3000 ms with a linear interpolator, so the peak comes
            // halfway, at about 1500 ms, and the layout shrinks back to 0 by the end.
            ValueAnimator.ofObject(IntStepEvaluator(5), 0, height, 0).apply {
                addUpdateListener(HeightAnimatorUpdateListener(layout, layoutParams))
                addListener(AnimationEndHider(layout))
                duration = 3000
                interpolator = LinearInterpolator()
                start()
            }
        }
    }
}
