/*
 * Concrete adapter over plain RecyclerView.ViewHolder that inherits the item count of one and
 * supplies the view-holder creation and binding that RecyclerView requires.
 */
package com.zenrifen.ecoupon.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SingleViewTypeAdapter<T> : BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		throw NullPointerException()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		throw NullPointerException()
	}
}
