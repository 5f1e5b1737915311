/*
 * Turns a tap on the terms button into acceptance. ACTION_DOWN stores the start point in the
 * shared FloatRefs. ACTION_UP acts only if both axes stayed within touchSlop, the window was not
 * obscured and more than 800 ms passed since the last accepted tap. It then sets RESULT_OK with
 * the accepted extra true, finishes the activity and, if trackEventName is set, logs an analytics
 * event.
 */
package com.zenrifen.core.ui

import analytics.AnalyticsTracker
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

class TermsAcceptTouchListener(private val startXRef: Ref.FloatRef, private val startYRef: Ref.FloatRef, private val touchSlop: Int, button: AppCompatButton, private val activity: TermsAndConditionActivity) : View.OnTouchListener {
    private val view: View = button

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startXRef.element = event.x
                startYRef.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val changeX = event.x - startXRef.element
                val changeY = event.y - startYRef.element
                // Returning false past the slop does not reset the start point; the UP check
                // measures again from the stored start, so an UP that comes back within touchSlop
                // still counts as a tap.
                return abs(changeX) <= touchSlop && abs(changeY) <= touchSlop
            }

            MotionEvent.ACTION_UP -> {
                // With touchSlop 8 and DOWN at (100, 200), an UP at (105, 207) is a tap; an UP at
                // (100, 210) is 10 off on y and is consumed with no action.
                if (abs(event.x - startXRef.element) <= touchSlop && abs(event.y - startYRef.element) <= touchSlop) {
                    // Taps arriving through an obscured window are rejected
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        // If the last accepted tap was at 1000 ms, an UP at 1700 is dropped (700
                        // <= 800) and an UP at 1801 goes on and is stored; a dropped tap leaves
                        // the stored time unchanged.
                        val now = System.currentTimeMillis()

                        // Ignore repeated taps within 800 ms
                        if (now - view.getViewTagValue() <= 800L && view !is Checkable) {
                            return true
                        }

                        view.setViewTagValue(now)

                        (view as AppCompatButton).apply {
                            val intent = Intent().apply {
                                putExtra("EXTRA_TERMS_AND_CONDITION_ACCEPTED", true)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                            activity.trackEventName?.let {
                                AnalyticsTracker.track(activity, "track_event", mapOf("event_category" to it, "event_action" to "push_button", "event_label" to "next"))
                            }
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
