/*
 * Shows a list of strings, one per row, in a layout inflated by hand and wrapped in a binding;
 * callers fill the public items list directly.
 */
package com.zenrifen.ktcservices.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardDetailsActivity
import databinding.ItemDetailCheckListBinding

class CheckListAdapter(context: ApplyCardDetailsActivity) :
	RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {

	private val context: Context = context
	val items = ArrayList<String>()

	override fun getItemCount(): Int = items.size

	override fun getItemId(position: Int): Long = position.toLong()

	/**
	 * Every position gets its own view type, so holders are not shared across positions.
	 */
	override fun getItemViewType(position: Int): Int = position

	override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
		// A position outside items throws IndexOutOfBoundsException.
		val item = items[position]
		holder.binding.tvText.text = item
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
		// Inflation uses the activity's context, not the parent's.
		val view = LayoutInflater.from(context).inflate(R.layout.item_detail_check_list, parent, false)

		// fail on the first required child view that is missing from the layout
		fun missingView(id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		// The icon is only checked for presence; the binding keeps just the root and the text
		// view.
		ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
			?: missingView(R.id.ivIcon)
		val tvText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvText)
			?: missingView(R.id.tvText)

		// The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
		val binding = ItemDetailCheckListBinding(view as LinearLayoutCompat, tvText)
		return CheckListViewHolder(binding)
	}

	// item view holder class
	class CheckListViewHolder(val binding: ItemDetailCheckListBinding) :
		RecyclerView.ViewHolder(binding.root)
}
