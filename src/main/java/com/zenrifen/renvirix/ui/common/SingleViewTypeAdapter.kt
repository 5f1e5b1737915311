/*
 * Adapter for lists with one row layout: each row is inflated from layout, filled by the bind
 * lambda, and reports taps to the base class's listener.
 */
package com.zenrifen.renvirix.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SingleViewTypeAdapter<T>(
    @LayoutRes private val layout: Int,
    private val bind: (android.view.View, T) -> Unit
): BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself; parent
        // only supplies layout params.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        bind(holder.itemView, item)
        // Set on every bind, so a recycled row reports its current item and not the one it showed
        // before.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, item) }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
