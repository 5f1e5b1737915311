/*
 * Shows a list of privilege details, each row an icon loaded by Glide with its header and
 * description text. Callers fill the public items list directly, and each bind reads the entry at
 * the given position from it.
 */
package com.zenrifen.ktcservices.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.PrivilegeDetail
import com.bumptech.glide.Glide
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardDetailsActivity
import databinding.CardDetailRowBinding

class ApplyCardInfoAdapter(context: ApplyCardDetailsActivity) :
	RecyclerView.Adapter<ApplyCardInfoAdapter.InfoViewHolder>() {

	private val context: Context = context
	val items = ArrayList<PrivilegeDetail>()

	override fun getItemCount(): Int = items.size

	override fun getItemId(position: Int): Long = position.toLong()

	/**
	 * Each position is its own view type, so a row holder is only reused for that same position.
	 */
	override fun getItemViewType(position: Int): Int = position

	override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
		val item = items[position]

		val request = Glide.with(context).load(item.icon)
		// Convert 34dp to pixels
		val imgSize = (context.resources.displayMetrics.density * 34f).toInt()
		// At a density of 2.0 the icon is requested at 68 by 68 pixels.
		request.override(imgSize, imgSize).into(holder.binding.icon)

		holder.binding.apply {
			title.text = item.header
			description.text = item.description
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
		val binding = CardDetailRowBinding.inflate(LayoutInflater.from(context), parent, false)
		return InfoViewHolder(binding)
	}

	// item view holder class
	inner class InfoViewHolder(val binding: CardDetailRowBinding) :
		RecyclerView.ViewHolder(binding.root)
}
