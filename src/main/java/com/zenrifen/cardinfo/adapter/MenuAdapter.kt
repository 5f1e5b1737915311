/*
 * Shows a list of MenuEnum entries as icon-and-label rows and reports a tap on a row through
 * onMenuClick. The caller sets menuItems and disabledValues, and each bind reads both.
 * onCreateViewHolder builds the row binding by hand from item_card_menu. onBindViewHolder fills
 * that binding and installs a touch listener that also acts as the click handler.
 */
package com.zenrifen.cardinfo.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.cardinfo.model.MenuEnum
import app.binding.cards.ImageLabelBinding as ItemCardMenuBinding
import kotlin.math.abs

class MenuAdapter(
    val onMenuClick: (MenuEnum) -> Unit,
    val enabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var menuItems: List<MenuEnum> = ArrayList()
    var disabledValues: List<String> = ArrayList()

    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_menu, parent, false)
        // missingId always holds the ID being looked up, so the exception names the first view not
        // found; a layout with ivMenu but no tvMenu reports tvMenu.
        var missingId = R.id.ivMenu
        val ivMenu = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMenu)
        if (ivMenu != null) {
            missingId = R.id.tvMenu
            val tvMenu = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMenu)
            if (tvMenu != null) {
                return MenuViewHolder(
                    ItemCardMenuBinding(view as ConstraintLayout, ivMenu, tvMenu),
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = menuItems[position]
        (holder as MenuViewHolder).apply {
            binding.iconView.apply {
                // Starts from the adapter-wide enabled flag and is turned off on any exact match
                // of item.value() in disabledValues; only the icon changes, as the touch handling
                // below does not read it.
                isEnabled = enabled
                disabledValues.forEach {
                    if (it == item.value()) {
                        isEnabled = false
                    }
                }
                setImageResource(item.icon())
            }
            binding.labelText.apply {
                text = itemView.context.getString(item.title())
            }
            binding.root.apply {
                // Dims the row while pressed; a release within the touch slop counts as a click
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                isClickable = true
                // The down coordinates live in this bind's closure, so each rebind starts a fresh
                // pair for the new item.
                var downX = 0f
                var downY = 0f
                setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            view.alpha = 0.5f
                        }
                        MotionEvent.ACTION_UP -> {
                            view.alpha = 1f
                            // Both axes are checked in pixels against the scaled slop: with a slop
                            // of 24, a press at (10,10) released at (30,15) moves 20 and 5 and
                            // clicks, while a release at (40,10) moves 30 and does not.
                            if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                                onMenuClick(item)
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> view.alpha = 1f
                    }
                    // Returning true consumes every event, so this view keeps receiving the rest
                    // of the gesture through to UP or CANCEL.
                    true
                }
            }
        }
    }

    inner class MenuViewHolder(val binding: ItemCardMenuBinding) : RecyclerView.ViewHolder(binding.root)
}
