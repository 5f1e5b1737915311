/*
 * Turns touches on a button into a debounced tap that opens FillUpdateIncomeActivity for the
 * activity's card. As with the back button, ACTION_DOWN records the start point and MOVE stays
 * consumed only within slop. UP acts only when the finger stayed within slop, the window was not
 * obscured and more than 800 ms have passed since the last recorded click. The app status model
 * from the launching intent is passed on to the new screen.
 */
package com.zenrifen.spendingcontrol.ui

import android.os.Build
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import app.spending.model.PermanentSpendingAppStatusModel as AppStatusModel
import com.zenrifen.core.extension.getLastClickTime
import com.zenrifen.core.extension.setLastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OnboardIncomeEditTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val slop: Int,
    val button: AppCompatButton,
    val activity: OnboardUpdateIncomeActivity
) : View.OnTouchListener {

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = e.x
                downY.element = e.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX.element
                val dy = e.y - downY.element
                return abs(dx) <= slop && abs(dy) <= slop
            }
            MotionEvent.ACTION_UP -> {
                if (abs(e.x - downX.element) > slop || abs(e.y - downY.element) > slop) return true
                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                if (now - button.getLastClickTime() <= 800L && button !is Checkable) return true
                button.setLastClickTime(now)
                val card = OnboardUpdateIncomeActivity.getCard(activity)
                val intent = activity.intent
                // Android 13 and later use the typed getParcelableExtra; older versions read the
                // extra untyped and cast with as?, so a missing or mismatched extra yields null.
                val appStatusModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("EXTRA_APP_STATUS_MODEL", AppStatusModel::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("EXTRA_APP_STATUS_MODEL") as? AppStatusModel
                }
                // This activity is not finished, so going back returns to it.
                activity.startActivity(
                    FillUpdateIncomeActivity.IntentFactory.createIntent(activity, card, appStatusModel)
                )
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
