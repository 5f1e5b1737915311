/*
 * Opens the card picker bottom sheet when the text view is tapped. A touch stream counts as a tap
 * only if ACTION_UP lands within touchSlop of the ACTION_DOWN point on both axes, so a DOWN must
 * arrive first to set the start point. Taps through an obscured window, and taps 800 ms or less
 * after the previous one, are dropped. Otherwise the activity's cards become models, the selected
 * one flagged, and the sheet is shown.
 */
package com.zenrifen.paybill.ui.scanpay

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.select.SelectCardBottomSheetFragment
import kotlin.jvm.internal.Ref
import app.selectcard.SelectCardBottomSheetModel

/**
 * The start point lives in caller-supplied Ref.FloatRef holders, so it survives between events and
 * is shared with anything else holding them.
 */
class ScanPayCardSelectTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatTextView,
    private val activity: ScanAndPayActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.startX.element = event.x
                this.startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                return isClick
            }

            MotionEvent.ACTION_UP -> {
                // With touchSlop 8, a DOWN at (100,100) and an UP at (105,109) miss by 9 on y, so
                // the release is consumed without action.
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                if (!isClick) {
                    return true
                }
                // Touches delivered through an obscuring window are rejected
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentClickTime = System.currentTimeMillis()
                    // The tag is read from the constructor's view field; the onTouch parameter of
                    // the same name shadows it.
                    val last = this.view.getViewTagValue()
                    // Repeated clicks within 800 ms are ignored unless the view is checkable
                    if (currentClickTime - last > 800 || this.view is Checkable) {
                        this.view.setViewTagValue(currentClickTime)
                        val cardList = activity.cardList
                        // A null cardList yields null models, and then no sheet is shown; the
                        // final argument is true only for the card whose cardId matches the
                        // selected card's.
                        val models = cardList?.let { ArrayList(it) }?.map { card ->
                            SelectCardBottomSheetModel(card.cardNoDecrypt, card.imageUrl, card.cardName, card.cardNumber, card.balance, card.availableBalance, card.cardBrand, card.expiryDate, card.cardId == activity.selectedCard?.cardId)
                        }
                        if (models != null) {
                            val selectCardFragment = SelectCardBottomSheetFragment(
                                activity.getString(com.zenrifen.app.R.string.PB_039),
                                ArrayList(models),
                                CardSelectedListener(activity)
                            )
                            val supportFragmentManager = activity.supportFragmentManager
                            // The string is the fragment tag used to register the sheet with the
                            // activity's fragment manager.
                            selectCardFragment.show(supportFragmentManager, "SelectCardBottomSheetFragment.kt")
                        }
                    }
                    return true
                }
                // Releases from an obscured window return false, unlike the other rejected
                // releases.
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                return false
            }
        }
    }
}
