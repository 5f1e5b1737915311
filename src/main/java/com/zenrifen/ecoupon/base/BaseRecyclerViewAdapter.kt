/*
 * Generic RecyclerView adapter base whose item count is fixed at one.
 */
package com.zenrifen.ecoupon.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {

    override fun getItemCount(): Int {
        return 1
    }
}
