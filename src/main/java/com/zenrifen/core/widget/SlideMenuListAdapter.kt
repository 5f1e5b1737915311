/*
 * Reads the two string arrays from the RecyclerView's resources only once attached to it, so until
 * then only the footer row is shown. Every row, footer included, is a padded TextView built in
 * code and shares one view type.
 */
package com.zenrifen.core.widget

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R

/**
 * The slide menu's rows: one per menu id of R.array.slide_menu_ids (labels in R.array.slide_menu_names),
 * then a footer row. A tap on a row hands its SlideMenuItem and position to onItemSelected; the
 * footer calls onFooterSelected.
 */
class SlideMenuListAdapter(
    private val onItemSelected: (SlideMenuItem, Long) -> Unit,
    private val onFooterSelected: () -> Unit,
) : RecyclerView.Adapter<SlideMenuListAdapter.RowHolder>() {

    private var items: List<SlideMenuItem> = emptyList()

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val res = recyclerView.resources
        val ids = res.getStringArray(R.array.slide_menu_ids)
        val names = res.getStringArray(R.array.slide_menu_names)
        // Names are matched to ids by index, so slide_menu_names needs at least as many entries as
        // slide_menu_ids, or this throws.
        items = ids.mapIndexed { i, id -> SlideMenuItem(names[i], id) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        // 16 dp in pixels: density 2.0 gives 32 px on each side.
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    /**
     * One extra for the footer, so an empty menu still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // The footer sits just past the last menu row: with three items it is position 3.
        if (position == items.size) {
            holder.text.setText(R.string.slide_menu_footer)
            holder.text.setOnClickListener { onFooterSelected() }
        } else {
            val item = items[position]
            holder.text.text = item.name
            holder.text.setOnClickListener { onItemSelected(item, position.toLong()) }
        }
    }
}
