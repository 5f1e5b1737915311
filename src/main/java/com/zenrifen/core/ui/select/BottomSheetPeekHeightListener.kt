/*
 * Sets the bottom sheet's peek height to the measured height of the view it watches, on that
 * view's first layout change, then removes itself.
 */
package com.zenrifen.core.ui.select

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekHeightListener(private val fragment: SelectCardBottomSheetFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = v.measuredHeight

        val param = (fragment.view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (param.behavior as? BottomSheetBehavior<*>)?.apply { peekHeight = height }

        // Removing itself means later layouts leave the peek height set here untouched.
        v.removeOnLayoutChangeListener(this)
    }
}
