/*
 * Handles taps on the expiring-points view by opening PointsHistoryInfoActivity with the expiring
 * balances, while drags are not acted on. DOWN stores the start point in the FloatRef holders,
 * MOVE returns false once the gesture leaves the touch slop, and UP acts only for a short,
 * unobscured, debounced tap. The debounce timestamp lives on the target view's tag, so taps within
 * 800 ms of the last accepted one do nothing.
 */
package com.zenrifen.cardinfo.ui.points

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.zenrifen.apilayer.repository.card.PointsWillExpire
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import app.model.slider.ItemRowDetailModel
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import com.zenrifen.core.util.FormatUtils

class ExpirePointsTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    private val target: View,
    private val fragment: CardInfoPointsFragment,
    private val expireList: List<PointsWillExpire>
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                // Returning true claims the gesture so MOVE and UP are delivered here.
                return true
            }

            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - startX.element)
                val deltaY = abs(event.y - startY.element)
                // Example with touchSlop 8: DOWN at (100,50) and UP at (105,56) give 5 and 6, a
                // tap; UP at (100,60) gives 10 on y, so nothing opens and true is returned.
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()
                        // Example: last accepted tap stored at 1000 ms; UP at 1500 gives 500 and
                        // is ignored without updating the tag; UP at 1900 gives 900, opens and
                        // stores 1900. Checkable targets skip this check.
                        if ((now - target.getViewTagValue()) > 800 || target is Checkable) {
                            target.setViewTagValue(now)
                            val intent = Intent(
                                fragment.requireContext(), PointsHistoryInfoActivity::class.java
                            )
                            // Built at tap time from the list captured when showReward created
                            // this listener; each row shows the expiry date with the balance in
                            // the #,##0 grouping pattern.
                            val pointsWillExpireList = expireList.map { expire ->
                                ItemRowDetailModel(
                                    title = expire.expireDate,
                                    value = FormatUtils.formatNumber("${expire.balance}", "#,##0")
                                )
                            }
                            intent.putParcelableArrayListExtra(
                                "EXTRA_POINTS_WILL_EXPIRE", ArrayList(pointsWillExpireList)
                            )
                            fragment.startActivity(intent)
                        }
                        return true
                    }
                    // An obscured window returns false and opens nothing.
                    return false
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - startX.element
                val deltaY = event.y - startY.element
                val intercept = abs(deltaX) > touchSlop || abs(deltaY) > touchSlop
                return !intercept
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> return false
        }
    }
}
