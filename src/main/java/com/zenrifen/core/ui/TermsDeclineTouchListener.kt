/*
 * Turns a tap on the terms decline button into a result, behind the same slop, obscured-window and
 * 800 ms checks as the accept listener. A passing tap sets RESULT_OK with
 * EXTRA_TERMS_AND_CONDITION_ACCEPTED false and finishes the activity. Both listeners use
 * RESULT_OK, so the caller tells decline from accept only by that extra. No analytics event is
 * sent on this path.
 */
package com.zenrifen.core.ui

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class TermsDeclineTouchListener(private val startXRef: Ref.FloatRef, private val startYRef: Ref.FloatRef, private val touchSlop: Int, button: AppCompatButton, private val activity: TermsAndConditionActivity) : View.OnTouchListener {
    private val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only this branch writes startXRef and startYRef, and MOVE and UP read them, so
                // an UP without a prior DOWN measures from whatever was stored last (0 for a fresh
                // FloatRef).
                startXRef.element = event.x
                startYRef.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val changeX = event.x - startXRef.element
                val changeY = event.y - startYRef.element
                return abs(changeX) <= touchSlop && abs(changeY) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                if (abs(event.x - startXRef.element) <= touchSlop && abs(event.y - startYRef.element) <= touchSlop) {
                    // Taps arriving through an obscured window are rejected
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()

                        // Ignore repeated taps within 800 ms
                        if (now - view.getViewTagValue() <= 800L && view !is Checkable) {
                            return true
                        }

                        // The time is stored before the activity is touched, so a second tap
                        // within 800 ms is ignored even while the activity is finishing.
                        view.setViewTagValue(now)

                        (view as AppCompatButton).apply {
                            val intent = Intent().apply {
                                putExtra("EXTRA_TERMS_AND_CONDITION_ACCEPTED", false)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }

                        return true
                    }

                    return false
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
