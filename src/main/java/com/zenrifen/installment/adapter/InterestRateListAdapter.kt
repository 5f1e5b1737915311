/*
 * Shows interest rate options as text rows, highlights the selected one and reports a tapped row
 * to the constructor's callback. Each bind sets the label, picks the background from isSelected
 * and installs a touch listener that decides what counts as a tap. A press counts only if the
 * finger stays within the system touch slop. The listener also ignores obscured touches and drops
 * repeats within 800 ms unless the row view is Checkable.
 */
package com.zenrifen.installment.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import app.databinding.LabelBinding
import app.model.installment.InterestRateItemModel

class InterestRateListAdapter(
    private val onItemClick : ((item : InterestRateItemModel, position : Int)-> Unit) = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // A plain property, so assigning a new list does not notify the adapter; callers must call a
    // notify method themselves.
    var items : List<InterestRateItemModel> = ArrayList()
    override fun getItemCount(): Int {
        return items.size
    }

    inner class InterestRateListViewHolder(
        val binding : LabelBinding,
        val onItemClick: ((item : InterestRateItemModel, position : Int)-> Unit) = { _, _ -> }
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the layout's root must
        // be a ConstraintLayout or the cast below throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_interest_rate, parent, false)
        val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTitle)))
        return InterestRateListViewHolder(LabelBinding(view as ConstraintLayout, label), onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as InterestRateListViewHolder
        val item = items[position]
        holder.binding.apply {
            label.setText(item.monthDisplay)
            root.setBackgroundResource(if (item.isSelected) R.drawable.bg_dark_red_12_stroke_red_rose else R.drawable.bg_black_surface_12)
            // The touch coordinates live in locals captured by this bind's listener; each rebind
            // installs a new listener, so a recycled row starts fresh.
            val touchSlop    = ViewConfiguration.get(root.context).scaledTouchSlop
            var downX        = 0f
            var downY        = 0f
            root.isClickable = true
            root.setOnTouchListener(rateTouchListener@ { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@rateTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = kotlin.math.abs(event.x - downX)
                        val dy = kotlin.math.abs(event.y - downY)
                        // Consumes moves only while within slop; with a slop of 24 px, a 30 px
                        // drift in x returns false.
                        return@rateTouchListener !(dx > touchSlop || dy > touchSlop)
                    }
                    MotionEvent.ACTION_UP -> {
                        val dx = kotlin.math.abs(event.x - downX)
                        val dy = kotlin.math.abs(event.y - downY)
                        if (dx <= touchSlop && dy <= touchSlop) {
                            // touches passed through an obscuring window are not treated as clicks
                            if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return@rateTouchListener false
                            val currentTime = System.currentTimeMillis()
                            // The tag holds this row's last accepted tap time: last at 1000 ms and
                            // now 1500 gives 500 ≤ 800, so the tap is swallowed, while 1900 gives
                            // 900 and goes through.
                            val lastClickTime = root.getViewTagValue()
                            if (currentTime - lastClickTime <= 800) {
                                if (root is Checkable) {
                                    // checkable views are not debounced
                                } else
                                    return@rateTouchListener true
                            }
                            root.setViewTagValue(currentTime)
                            // The position passed is the one captured when this row was bound, not
                            // a fresh lookup.
                            holder.onItemClick.invoke(item, position)
                        }
                        return@rateTouchListener true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled press is consumed without a click, so it never reaches
                        // onItemClick.
                        return@rateTouchListener true
                    }
                    else -> {
                        return@rateTouchListener false
                    }
                }
            })
        }
    }

}
