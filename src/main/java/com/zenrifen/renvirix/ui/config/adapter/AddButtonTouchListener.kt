/*
 * Turns a short, unmoved, unobscured tap on a row's selection icon into a single choice in the
 * redeem list. ACTION_DOWN stores the start point in the shared downX and downY refs, and MOVE and
 * UP measure drift from it against touchSlop. An UP within slop on both axes that also passes the
 * 800 ms repeat check calls onClick, marks item selected and has the adapter rebind this row.
 */
package com.zenrifen.renvirix.ui.config.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.redeem.PointRedeemItemModel
import com.zenrifen.core.extension.lastClickTime
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AddButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: View,
    private val onClick: () -> Unit,
    private val item: PointRedeemItemModel,
    private val adapter: PointRedeemAdapter,
    private val holder: PointRedeemAdapter.PointRedeemViewHolder
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // event.action is matched whole, so a second finger's pointer actions match no branch and
        // reach the final return false. The framework calls this listener only while the view is
        // enabled, so the adapter's isEnabled settings decide whether a row can be picked.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                if (abs(upX - downX.element) <= touchSlop && abs(upY - downY.element) <= touchSlop) {
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        // A tap within 800 ms of the time stored in lastClickTime is swallowed:
                        // last 1000, now 1700 gives 700, so nothing happens, though true is still
                        // returned.
                        if (currentTime - this.view.lastClickTime > 800 || this.view is Checkable) {
                            this@AddButtonTouchListener.view.lastClickTime = currentTime
                            val imageView = this@AddButtonTouchListener.view as AppCompatImageView
                            // onClick runs before the flag is set; the adapter passes a method
                            // that clears isSelected on every item, so setting it afterward leaves
                            // this item as the only selected one.
                            onClick.invoke()
                            item.isSelected = true
                            adapter.notifyItemChanged(holder.position)

                        }
                        return true
                    } else {
                        //触摸遮挡弹窗
                        return false
                    }
                } else {
                    //滑动触摸事件
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                //移动偏移量是否大于 TOUCH_SLOP
                if (abs(moveX - downX.element) > touchSlop || abs(moveY - downY.element) > touchSlop) {
                    return false
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // 忽略取消事件
                return true
            }
        }

        return false
    }

}
