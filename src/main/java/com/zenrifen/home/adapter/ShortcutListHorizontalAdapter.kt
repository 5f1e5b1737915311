/*
 * Shows a horizontal list of shortcut tiles, each with the icon and title from its ShortcutEnum.
 * onCreateViewHolder builds the row binding from two looked-up child views and throws naming the
 * missing id otherwise. onBindViewHolder gives each tile a fresh ShortcutTouchListener, which
 * reports taps through onShortcutClick. A shortcut also listed in disabledShortcuts still receives
 * touches but never calls back, and its icon is disabled.
 */
package com.zenrifen.home.adapter

import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.dashboard.DashboardRowBinding
import com.zenrifen.app.R
import com.zenrifen.home.model.ShortcutEnum
import kotlin.jvm.internal.Ref

/**
 * onShortcutClick defaults to doing nothing. ShortcutTouchListener calls it through its adapter
 * reference.
 */
class ShortcutListHorizontalAdapter(
    val onShortcutClick: (shortcutEnum: ShortcutEnum) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Defines the tiles and their order. Assigning either list does not refresh the adapter by
    // itself.
    var shortcuts: List<ShortcutEnum> = mutableListOf()
    // Membership is checked with contains, so an entry here that is absent from shortcuts has no
    // effect.
    var disabledShortcuts: List<ShortcutEnum> = mutableListOf()

    inner class ShortcutViewHolder(val binding: DashboardRowBinding) : RecyclerView.ViewHolder(binding.root) {
        // Read once from the inflated layout, so a holder that showed the SETTING border can be
        // restored when rebound to another shortcut.
        val defaultBackground = binding.root.background
    }

    override fun getItemCount(): Int {
        return shortcuts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_shortcut, parent, false)
        // id tracks the lookup in progress, so the exception names the view that was not found.
        var id = R.id.ivShortcut
        run missingId@{
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
            id = R.id.tvShortcut
            val label = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            return ShortcutViewHolder(
                binding = DashboardRowBinding(
                    view as ConstraintLayout,
                    icon,
                    label
                )
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShortcutViewHolder
        val shortcutItem = shortcuts[position]
        // The root stays enabled even when this is false, so the listener still runs and the
        // clickable flag alone blocks the callback.
        val clickable = !disabledShortcuts.contains(shortcuts[position])
        holder.itemView.context.run {
            holder.binding.root.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Each bind creates a new listener with fresh FloatRef holders, so down
                // coordinates are shared by no other tile or bind.
                setOnTouchListener(ShortcutTouchListener(
                    downX = Ref.FloatRef(),
                    downY = Ref.FloatRef(),
                    touchSlop = touchSlop,
                    view = this,
                    adapter = this@ShortcutListHorizontalAdapter,
                    shortcut = shortcutItem,
                    clickable = clickable
                ))
            }
            holder.binding.icon.apply {
                // Only the icon's enabled state reflects clickable, which changes just its
                // state-dependent drawing.
                isEnabled = clickable
                setImageResource(shortcutItem.icon())
            }
            holder.binding.root.apply {
                holder.binding.label.text = getString(shortcutItem.title())
                // SETTING gets a bordered drawable. Every other shortcut gets the saved default,
                // undoing the border on a recycled holder.
                if (shortcutItem == ShortcutEnum.SETTING)
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_round_16_border_grey_divider
                    )
                else
                    background = holder.defaultBackground
            }
        }
    }
}
