/*
 * Inflates a card layout into this ConstraintLayout, checks that every required child view is
 * present, and wraps the views in a binding that all the setters write through. The two-argument
 * constructor runs after the init block, so the binding is ready when it reads three string
 * attributes into the section title and the per-day and per-time labels. setOnclickItem installs a
 * touch listener on the layout root. That listener turns a short, unmoved, unobscured tap into one
 * callback, at most once per 800 ms.
 */
package com.zenrifen.spendingcontrol.witget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.show
import viewbinding.CardInfoLayoutBinding
import kotlin.math.abs

class SpendingControlSectionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only in init. It holds the inflated root and six text views: the remark, the two
     * labels, the two amounts and the section title.
     */
    private val binding: CardInfoLayoutBinding

    init {
        val idNext = R.id.btnNext
        val idSpendingSection = R.id.tvSpendingSection
        val idSpendingPerTime = R.id.tvSpendingPerTime
        val idSpendingPerDay = R.id.tvSpendingPerDay
        val idDivider = R.id.vDivider
        val idSpendingPerDayAmount = R.id.tvSpendingPerDayAmount
        val idSpendingPerTimeAmount = R.id.tvSpendingPerTimeAmount
        val idRemark = R.id.tvRemark

        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes this view's single child.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_digital_spending_control_section, this, false)

        addView(root)

        // btnNext and vDivider are looked up only so a missing view fails here. Neither is kept in
        // the binding.
        ViewBindings.findChildViewById<ImageView>(root, idNext)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idNext))
        val tvRemark = ViewBindings.findChildViewById<AppCompatTextView>(root, idRemark)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idRemark))
        val tvSpendingPerDay = ViewBindings.findChildViewById<TextView>(root, idSpendingPerDay)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idSpendingPerDay))
        val tvSpendingPerDayAmount = ViewBindings.findChildViewById<TextView>(root, idSpendingPerDayAmount)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idSpendingPerDayAmount))
        val tvSpendingPerTime = ViewBindings.findChildViewById<TextView>(root, idSpendingPerTime)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idSpendingPerTime))
        val tvSpendingPerTimeAmount = ViewBindings.findChildViewById<TextView>(root, idSpendingPerTimeAmount)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idSpendingPerTimeAmount))
        val tvSpendingSection = ViewBindings.findChildViewById<TextView>(root, idSpendingSection)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idSpendingSection))
        ViewBindings.findChildViewById<View>(root, idDivider)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(idDivider))

        // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
        binding = CardInfoLayoutBinding(
            root as ConstraintLayout,
            tvRemark,
            tvSpendingPerDay,
            tvSpendingPerDayAmount,
            tvSpendingPerTime,
            tvSpendingPerTimeAmount,
            tvSpendingSection
        )
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SpendingControlSectionView
        )
        // readStringAttr never returns null, so a missing attribute sets the matching label to an
        // empty string.
        setTitle(readStringAttr(typedArray, 2))
        setSpendingPerDayTitle(readStringAttr(typedArray, 0))
        setSpendingPerTimeTitle(readStringAttr(typedArray, 1))
        // Recycled only after all three reads, because a TypedArray must not be read once it is
        // recycled.
        typedArray.recycle()
    }

    /**
     * A reference attribute resolves through resources.getString, and anything else falls back to
     * the raw string. An absent attribute gives "" because getResourceId returns 0 and getString
     * returns null.
     */
    fun readStringAttr(typedArray: TypedArray, index: Int): String {
        val resId = typedArray.getResourceId(index, 0)
        return if (resId != 0) resources.getString(resId) else typedArray.getString(index).orEmpty()
    }

    private fun setSpendingPerDayTitle(title: String?) {
        title?.let {
            binding.tvSpendingPerDay.text = it
        }
    }

    private fun setSpendingPerTimeTitle(title: String?) {
        title?.let {
            binding.tvSpendingPerTime.text = it
        }
    }

    /**
     * setOnTouchListener replaces any earlier listener on the root. downX and downY live in this
     * closure, so every event of one gesture shares them.
     */
    fun setOnclickItem(onClick : () -> Unit = {}) {
        val touchSlop = ViewConfiguration.get(binding.rootView.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        binding.rootView.isClickable = true
        binding.rootView.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on DOWN claims the gesture, so MOVE, UP and CANCEL are delivered
                // to this listener.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    true // 讓 UP/CANCEL 有機會被處理
                }
                // For example, with touchSlop 16, a press down at (100,100) and release at
                // (110,120) gives dy = 20 > 16. The gesture counts as moved, so it is consumed
                // with no click.
                MotionEvent.ACTION_UP -> {
                    val moved =
                        abs(event.x - downX) > touchSlop ||
                                abs(event.y - downY) > touchSlop
                    val isObscured = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
                    when {
                        moved -> true
                        // A tap while another window covers this one returns false and never fires
                        // the callback.
                        isObscured -> false
                        else -> {
                            // 800 毫秒內不重複觸發（Checkable 除外）
                            val currentTime = System.currentTimeMillis()
                            // The throttle uses the timestamp the last fired click stored on the
                            // root. If a click fired at 1000 ms, an up at 1500 ms (500 ms later)
                            // is swallowed and the stamp stays 1000, while an up at 1900 ms fires.
                            // A Checkable root skips the throttle.
                            if (currentTime - binding.rootView.getViewTagValue() > 800L || binding.rootView is Checkable) {
                                binding.rootView.setViewTagValue(currentTime)
                                onClick()
                            }
                            true
                        }
                    }
                }
                // Returns true while the finger stays within the slop. Once the finger leaves it,
                // the listener returns false.
                MotionEvent.ACTION_MOVE -> {
                    val moved =
                        abs(event.x - downX) > touchSlop ||
                                abs(event.y - downY) > touchSlop
                    // 超出觸控範圍後不再消耗事件
                    !moved
                }
                MotionEvent.ACTION_CANCEL -> {
                    // 系統取消事件（例如外部攔截或長按），一律不當成點擊
                    true
                }
                else -> false
            }

        }
    }

    private fun setTitle (title: String?) {
        title?.let {
            binding.tvSpendingSection.text = it
        }
    }

    /**
     * Also makes the remark visible through show(). Nothing in this class hides it again.
     */
    fun setRemark (message : String) = with (binding) {
        tvRemark.text = message
        tvRemark.show()
    }

    /**
     * A null value leaves the previous amount text unchanged.
     */
    fun setSpendingPerDayValue (value: String?) {
        value?.let {
            binding.tvSpendingPerDayAmount.text = it
        }
    }

    fun setSpendingPerTimeValue (value: String?) {
        value?.let {
            binding.tvSpendingPerTimeAmount.text = it
        }
    }
}
