/*
 * Sizes a bottom sheet's collapsed height to its content once layout has run: on the first layout
 * change it takes the measured height of the view it listens on, sets it as peekHeight on the
 * parent's BottomSheetBehavior and unregisters itself.
 */
package com.zenrifen.cashwithdrawal.ui.interestrate

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekListener(
    private val fragment: InterestRateBottomSheetFragment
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
        val sheet = (fragment.view?.parent as View)
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.peekHeight = height
        }
        v.removeOnLayoutChangeListener(this)
    }
}
