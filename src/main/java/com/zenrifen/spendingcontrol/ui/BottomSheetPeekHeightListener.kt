/*
 * Sets a bottom sheet's peek height to a view's measured height the first time that view is laid
 * out. The behavior is found through the CoordinatorLayout params of the parent of the owner
 * fragment's view, and the listener then removes itself, so it runs once.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekHeightListener(
    val owner: SelectFormBottomSheetFragment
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
        val measuredHeight = v.measuredHeight
        val parent = owner.view?.parent
        val layoutParams = (parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as? BottomSheetBehavior<*>
        behavior?.peekHeight = measuredHeight
        v.removeOnLayoutChangeListener(this)
    }
}
