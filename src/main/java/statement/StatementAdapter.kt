/*
 * Shows a list of months in a RecyclerView and reports a tap on any unselected month through
 * onItemClick. The selected month is drawn bold and disabled. Each unselected row gets its own
 * touch listener, which counts a gesture as a tap only when it stays within the touch slop, the
 * window is not obscured and no earlier click happened within 800 ms. DiffCallback lets
 * ListAdapter match old and new rows by identity fields and by full equality.
 */
package statement

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.cards.LinearTextBinding
import com.zenrifen.app.R
import com.zenrifen.cardinfo.model.MonthData
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.math.abs

class StatementAdapter(val onItemClick: (MonthData) -> Unit) :
    ListAdapter<MonthData, RecyclerView.ViewHolder>(DiffCallback()) {

    inner class StatementViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position) as MonthData
        val binding = (holder as StatementViewHolder).binding

        binding.textView.text = data.displayDate
        val rootView = binding.root
        /**
         * The selected row is disabled, so only other months invite a tap.
         */
        rootView.isEnabled = !data.selected

        val textView = binding.textView
        if (data.selected) {
            textView.setTextAppearance(R.style.Text16_White_Bold)
        } else {
            textView.setTextAppearance(R.style.Text16_WhiteSubText)
            val touchSlop = ViewConfiguration.get(rootView.context).scaledTouchSlop
            var downX = 0f
            var downY = 0f
            // Android drops touches that arrive while another window covers this view.
            rootView.filterTouchesWhenObscured = true
            rootView.setOnTouchListener { _, e ->
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - downX
                        val dy = e.y - downY
                        // Keeps consuming the gesture while the finger stays within the slop and
                        // releases it once it moves further.
                        abs(dx) <= touchSlop && abs(dy) <= touchSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        val dx = abs(e.x - downX)
                        val dy = abs(e.y - downY)
                        // A drag past the slop ends without a click, for example a 20 px move with
                        // a 16 px slop.
                        if (dx > touchSlop || dy > touchSlop) return@setOnTouchListener true

                        if ((e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return@setOnTouchListener false

                        val now = System.currentTimeMillis()
                        val lastClickTag = rootView.getViewTagValue()

                        // If the last click was at 1000 ms, an up at 1700 ms gives 700 ≤ 800 and
                        // is ignored, while one at 1900 ms fires.
                        val isDebounce = now - lastClickTag <= 800L
                        // The time window is not applied when the root view is Checkable.
                        val area = rootView is Checkable

                        if (isDebounce && !area) {
                            return@setOnTouchListener true
                        }

                        // Stores the time before calling back, so the next tap is measured from
                        // this one.
                        rootView.setViewTagValue(now)
                        onItemClick.invoke(data)
                        true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        true
                    }

                    else -> false
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_statement, parent, false)
        // Throws if the inflated layout lacks tvMonth, since the binding needs that view.
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(layout, R.id.tvMonth)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(layout.resources.getResourceName(R.id.tvMonth))
            )
        return StatementViewHolder(LinearTextBinding(layout as LinearLayoutCompat, textView))
    }

    class DiffCallback : DiffUtil.ItemCallback<MonthData>() {
        override fun areItemsTheSame(old: MonthData, new: MonthData): Boolean {
            // A row counts as the same item only when cycleDID, displayDate and month all match. A
            // change to any of them is handled as a removal plus an insertion.
            return (old.cycleDID == new.cycleDID) &&
                    (old.displayDate == new.displayDate) &&
                    (old.month == new.month)
        }



        override fun areContentsTheSame(old: MonthData, new: MonthData): Boolean {
            // Uses MonthData's equals, so a change in selected rebinds the row.
            return old == new
        }
    }
}
