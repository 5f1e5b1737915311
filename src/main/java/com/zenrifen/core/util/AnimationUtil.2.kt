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

object AnimationUtil {
    private val animationScope = Job()
    object AnimationHelper {
        fun fadeIn(view: View) {
            val animation = AlphaAnimation(0.25f, 1.0f).apply {
                duration = 300
                fillAfter = true
            }
            view.startAnimation(animation)
        }
        fun animateDownToUp(context: Context, layout: ConstraintLayout, onAnimationEnd: (Animation) -> Unit) {
            val slideDown = AnimationUtils.loadAnimation(context, R.anim.slidedown)
            val slideUp = AnimationUtils.loadAnimation(context, R.anim.slideup)
            layout.show()
            layout.startAnimation(slideDown)
            // Slide the layout back up after a delay on the main thread
            CoroutineScope(Dispatchers.Main + animationScope).launch {
                delay(3000)
                layout.startAnimation(slideUp)
                onAnimationEnd(slideUp)
            }
        }
        fun animateDownToUpDefault(context: Context, layout: ConstraintLayout) {
            animateDownToUp(context, layout) {}
        }
        fun animateHeight(layout: LinearLayout, height: Int) {
            layout.show()
            val layoutParams = layout.layoutParams
            layoutParams.height = 0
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
