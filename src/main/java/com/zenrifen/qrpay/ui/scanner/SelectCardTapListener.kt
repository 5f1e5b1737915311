/*
 * Opens the card picker bottom sheet when the layout is tapped. A tap is told from a scroll by
 * whether the pointer left a touchSlop box around its down position. The down point is kept in
 * caller-supplied Ref.FloatRef holders that ACTION_DOWN fills and later actions read. The sheet
 * lists the fragment's cardList and hands the choice to CardSheetSelectListener.
 */
package com.zenrifen.qrpay.ui.scanner

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.app.R
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import com.zenrifen.core.ui.select.SelectCardBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SelectCardTapListener(
        private val downX: Ref.FloatRef,
        private val downY: Ref.FloatRef,
        private val touchSlop: Int,
        private val layout: ConstraintLayout,
        private val fragment: QRCodePayFragment
): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            downX.element = event.x
            downY.element = event.y
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val dx = event.x - downX.element
            val dy = event.y - downY.element
            !(abs(dx) > touchSlop || abs(dy) > touchSlop)
        }
        MotionEvent.ACTION_UP -> {
            val dx = abs(event.x - downX.element)
            val dy = abs(event.y - downY.element)
            if (dx > touchSlop || dy > touchSlop) {
                // it is intent to do scroll
                true
            } else {

                // Touches through an obscuring window return false and open nothing.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val now = System.currentTimeMillis()
                    // taps within 800 ms of the last handled one are ignored
                    val notRepeat = (now - layout.getLastClickTime()) > 800L

                    // Within 800 ms of the last handled tap, a second sheet is not opened unless
                    // the layout is Checkable; the event is still consumed.
                    if (notRepeat || layout is Checkable) {
                        layout.setLastClickTime(now)

                        fragment.apply {
                            // Each card becomes an item marked selected when its cardId equals
                            // selectedCard's, so the sheet opens on the current choice.
                            val items = ArrayList(cardList.map { it.toCardItem(it.cardId == selectedCard?.cardId) })
                            SelectCardBottomSheetFragment(
                                    getString(R.string.QRPAY_008),
                                    items,
                                    CardSheetSelectListener(fragment)
                            ).show(childFragmentManager, "SelectCardBottomSheetFragment.kt")
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
        MotionEvent.ACTION_CANCEL -> {
            true
        }
        else -> {
            false
        }
    }
}
