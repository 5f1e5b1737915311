package com.zenrifen.renvirix.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * T is the item type; V is the view holder type the adapter creates.
 */
abstract class BaseRecyclerViewAdapter<T, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {

    /** Told of a tapped row and its item. */
    interface ItemClickListener<T> {
        fun onItemClick(view: View, data: T)
    }

    var itemClickListener: ItemClickListener<T>? = null

    /** The rows in the order shown; defaultOrder keeps the order they were added in. */
    protected val items = arrayListOf<T>()
    private val defaultOrder = arrayListOf<T>()

    override fun getItemCount(): Int = items.size

    fun addAll(list: Collection<T>) {
        items.addAll(list)
        defaultOrder.addAll(list)
        notifyDataSetChanged()
    }

    /** A to Z by the item's text form. */
    fun sortByASC() = reorder(defaultOrder.sortedBy { it.toString() })

    fun sortByDESC() = reorder(defaultOrder.sortedByDescending { it.toString() })

    fun sortByDefault() = reorder(defaultOrder)

    private fun reorder(list: List<T>) {
        val ordered = list.toList()
        items.clear()
        items.addAll(ordered)
        notifyDataSetChanged()
    }
}
