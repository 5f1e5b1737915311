/*
 * Lists MenuEnum entries as single-text rows in a RecyclerView and reports a tapped entry through
 * onMenuClick. onCreateViewHolder inflates item_menu_row and checks that every child view is
 * present before building a SingleTextBinding. onBindViewHolder sets the row text and attaches a
 * MenuItemTouchListener with fresh start-point refs. That listener calls back into this adapter's
 * onMenuClick.
 */
package com.zenrifen.cardinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.cards.SingleTextBinding
import com.zenrifen.app.R
import com.zenrifen.cardinfo.model.MenuEnum
import kotlin.jvm.internal.Ref.FloatRef

/**
 * onMenuClick defaults to a lambda that does nothing, so rows still take taps when no handler is
 * given.
 */
class ManagementMenuListAdapter(
    val onMenuClick: (MenuEnum) -> Unit = {}
) : RecyclerView.Adapter<ManagementMenuListAdapter.MenuViewHolder>() {

    // Rows are read from items at bind time; it starts as an empty list.
    var items: List<MenuEnum> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        with(binding.rootView) {
            // The system touch slop for this context sets how far a finger may move before a touch
            // stops counting as a tap.
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = FloatRef()
            val downY = FloatRef()
            isClickable = true
            // Each bind creates new FloatRefs and a new listener that replaces the previous one,
            // so a recycled row never keeps the start point or item of its earlier position.
            setOnTouchListener(MenuItemTouchListener(downX, downY, touchSlop, this, this@ManagementMenuListAdapter, item))
        }

        // item.title() is used as a string resource id, resolved with the text view's context.
        binding.textView.text = binding.textView.context.getString(item.title())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layout = R.layout.item_menu_row
        val view = layoutInflater.inflate(layout, parent, false)

        // Every child view of the row must be present; report the first missing one.
        var missingId = R.id.ivArrow
        // The checks run in the order ivArrow, tvLeft, vDivider, and missingId moves ahead as each
        // one passes; if ivArrow exists but tvLeft does not, the error names tvLeft.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivArrow) != null) {
            missingId = R.id.tvLeft
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLeft)
            if (textView != null) {
                missingId = R.id.vDivider
                if (ViewBindings.findChildViewById<View>(view, R.id.vDivider) != null) {
                    // Only the text view goes into the binding; the arrow and divider are checked
                    // for presence but not kept.
                    val binding = SingleTextBinding(view as ConstraintLayout, textView)
                    return MenuViewHolder(binding)
                }
            }
        }
        // This is reached only when one of the three views is missing, and the message carries
        // that view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    inner class MenuViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

}
