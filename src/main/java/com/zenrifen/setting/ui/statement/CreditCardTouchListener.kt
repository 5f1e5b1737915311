/*
 * Turns a deliberate tap on the credit card setting item into opening SelectLorvoVoActivity with
 * the CREDIT_CARD channel type, then records a credit_card click. ACTION_DOWN saves the start
 * point in FloatRef holders shared with the caller. MOVE and UP compare against that point using
 * touchSlop. An UP acts only within that slop, on an unobscured window, and more than 800 ms after
 * the last accepted tap stored in the item's view tag.
 */
package com.zenrifen.setting.ui.statement

import android.content.Intent
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.setting.widget.SettingItem
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 신용카드 Touch Listener
 */
class CreditCardTouchListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val item: SettingItem,
    private val activity: LorvoVoSettingActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        with(event!!) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = x
                    startY.element = y
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (abs(x - startX.element) > touchSlop || abs(y - startY.element) > touchSlop) {
                        return true
                    }

                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // 현재시간을 last click time에 저장
                        val current = System.currentTimeMillis()
                        // With the 800 ms gap, a second tap 300 ms after the last accepted one is
                        // consumed and opens nothing, so a quick double tap starts the screen only
                        // once.
                        val lastClickTime: Long = item.getViewTagValue()
                        // 클릭 시간 여유가 충분하거나 Checkable 뷰일 때 클릭되도록
                        if (current - lastClickTime > 800 || (item as View) is Checkable) {
                            item.setViewTagValue(current)
                        } else {
                            return true
                        }

                        item.apply {
                            val intent = Intent(activity, SelectLorvoVoActivity::class.java)
                            // The channel type travels under EXTRA_STATEMENT_CHANNEL_TYPE, the
                            // same key the personal loan item uses with PERSONAL_LOAN. The cast
                            // selects the Parcelable overload of putExtra.
                            intent.putExtra("EXTRA_STATEMENT_CHANNEL_TYPE", LorvoVoType.CREDIT_CARD as Parcelable)
                            activity.startActivity(intent)
                            LorvoVoSettingActivity.trackClick(activity, "credit_card")
                        }
                        return true
                    }
                    // On an obscured window the touch is left to the item's own handling.
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx: Float = x - startX.element
                    val dy: Float = y - startY.element
                    // Drifting beyond touchSlop returns false, so the view's own handling takes
                    // over the move.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        return false
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }
            }
        }
        return false
    }
}
