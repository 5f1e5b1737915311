package com.zenrifen.core.util

import android.view.View
import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationUtil {

    companion object {

        /**
         * Waits on the main thread, then hides the view and plays the animation. The returned Job
         * is not kept, so the delay cannot be cancelled here.
         */
        fun animateDownToUp(
            milliSecond: Long,
            targetView: View,
            slideUp: Animation,
            onAnimationEnd: (View) -> Unit = { _ -> }
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(milliSecond)
                targetView.hide()
                // This replaces any listener already set on this Animation, so reusing one
                // instance across calls keeps only the latest callback.
                slideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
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
    }
}
