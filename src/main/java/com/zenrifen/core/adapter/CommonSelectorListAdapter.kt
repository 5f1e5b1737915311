/*
 * Shows a list of selectable rows, styles each by its selected flag and optional image, and
 * reports an item to onSelectedItem only when a touch ends as a tap. Callers assign items
 * directly, and nothing here notifies the list of changes. Every bind installs a new touch
 * listener on the row root. That listener keeps its down position in locals captured at bind time.
 * Repeated taps are throttled through a timestamp kept in the root view's tag.
 */
package com.zenrifen.core.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LogoBinding
import app.model.slider.ListItem
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show

class CommonSelectorListAdapter(
    private val onSelectedItem: (ListItem) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListItem> = ArrayList()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectorViewHolder).run {
            val item = items[position]
            binding.run {
                tvTitleLeft.text = item.title

                if(item.selected) {
                    tvTitleLeft.setTextAppearance(R.style.Text16_White_Bold)
                    ivRight.show()
                } else {
                    tvTitleLeft.setTextAppearance(R.style.Text16_WhiteSubText)
                    ivRight.hide()
                }

                // subtitle is used as an image source: non-null loads it and shows the card, while
                // null clears the drawable so a recycled row does not keep the previous item's
                // image.
                item.subtitle.run {
                    if(this!=null) {
                        ivLogo.loadImage(this)
                        cvLogo.show()
                    } else {
                        ivLogo.setImageDrawable(null)
                        cvLogo.hide()
                    }
                }

                // Scaled touch slop is the distance in pixels a finger may drift and still count
                // as a tap.
                val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
                // These are fresh locals for each bind, so a rebound row starts with new down
                // coordinates.
                var downX = 0f
                var downY = 0f
                root.isClickable = true
                root.setOnTouchListener { _, event: MotionEvent ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            // Consuming ACTION_DOWN is what lets the listener receive the MOVE and
                            // UP events that follow.
                            true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val deltaX = event.x - downX
                            val deltaY = event.y - downY
                            // Consumed while inside the slop and released once beyond it; with a
                            // slop of 8 and a vertical drift of 12, this returns false.
                            !(Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)
                        }
                        MotionEvent.ACTION_UP -> {
                            val deltaX = Math.abs(event.x - downX)
                            val deltaY = Math.abs(event.y - downY)

                            // A gesture that ended farther than the slop from its start is treated
                            // as a drag: it is consumed without selecting.
                            if (deltaX > touchSlop || deltaY > touchSlop) return@setOnTouchListener true

                            // A touch delivered while another window covers this one is passed on
                            // and does not select.
                            if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                                false
                            } else {
                                val now = System.currentTimeMillis()
                                // Ignore repeated taps within 800 ms, except on checkable views
                                if (now - root.getViewTagValue() > 800L || root is Checkable) {
                                    root.setViewTagValue(now)
                                    onSelectedItem.invoke(item)
                                }
                                true
                            }
                        }

                        // A cancelled gesture is consumed and never selects.
                        MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectorViewHolder(LogoBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_common_selector, parent, false)))
    }

    override fun getItemCount(): Int { return items.size }

    inner class SelectorViewHolder(val binding: LogoBinding): RecyclerView.ViewHolder(binding.root)
}
