/*
 * Sets the host's ViewPager2 to a height between the current page and the next one while
 * scrolling. Each page is measured at its current width with unbounded height, and the blended
 * height is written to the pager's layout params.
 */
package com.zenrifen.core.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

internal class ViewPager2AnimatorSetMeasureLambda(
    private val host: ViewPager2Animator,
    private val leftView: View,
    private val rightView: View?,
    private val positionOffset: Float
) : () -> ViewPager2? {

    override fun invoke(): ViewPager2? {
        // If the host has no pager, nothing is measured and null is returned.
        val vp = host.viewPager ?: return null
        leftView.measure(
            View.MeasureSpec.makeMeasureSpec(leftView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        var height = leftView.measuredHeight
        if (rightView != null) {
            rightView.measure(
                View.MeasureSpec.makeMeasureSpec(rightView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val rightHeight = rightView.measuredHeight
            // Linear blend truncated toward zero: left 200, right 300 and offset 0.25 give 225;
            // left 300 and right 200 give 275.
            val newHeight = height + ((rightHeight - height) * positionOffset).toInt()
            height = newHeight
        }
        val param = vp.layoutParams
        param.height = height
        vp.layoutParams = param
        vp.invalidate()
        return vp
    }
}
