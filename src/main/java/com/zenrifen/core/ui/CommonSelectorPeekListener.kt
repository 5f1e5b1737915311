/*
 * Sets the peek height of the CommonSelectorBottomSheetFragment's BottomSheetBehavior to the
 * measured height of the view it listens on, once, at that view's first layout change.
 */
package com.zenrifen.core.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CommonSelectorPeekListener(
    private val fragment: CommonSelectorBottomSheetFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val height = v.measuredHeight
        (fragment.view?.parent as View).run {
            // Use the measured height as the bottom sheet's peek height
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            // A container without a BottomSheetBehavior is left unchanged.
            if (behavior is BottomSheetBehavior<*>) {
                behavior.peekHeight = height
            }
        }

        // Removing itself keeps later layout passes from resetting the peek height.
        v.removeOnLayoutChangeListener(this)
    }
}
