/*
 * Binds title and value rows with a 12dp top margin on the title, an optional sub-text colour and
 * a divider that only rows flagged for it show. submitList replaces the list and rebinds
 * everything, while assigning items directly notifies nothing.
 */
package com.zenrifen.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailRowBinding
import app.model.slider.ItemRowDetailModel
import com.zenrifen.app.R
import com.zenrifen.core.util.dpToPxRounded

class MenuAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ItemRowDetailModel> = ArrayList()
    /**
     * When true, each bound title gets the sub-text colour; when false, this adapter does not set
     * the title colour.
     */
    var useSubTextColor = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as MenuViewHolder).run {
            val item = items[pos]
            val isLast = pos == items.lastIndex
            binding.run {
                leftText.run {
                    (layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(0, resources.dpToPxRounded(12), 0, 0)
                    // Reassigning the same params makes the view apply the margin change made
                    // above.
                    layoutParams = layoutParams
                    text = item.title
                    if(useSubTextColor) setTextColor(ContextCompat.getColor(context, R.color.appWhiteSubText))
                }
                rightText.text = item.value
                // Both null and false for showDivider hide it, and the last row never shows one;
                // with 3 items, position 2 is hidden even when flagged.
                divider.visibility = if (!isLast && item.showDivider == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuViewHolder(
            binding = DetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int { return items.size }

    /**
     * Every row is rebound with no diffing, so any list change redraws the whole list.
     */
    fun submitList(menuList: List<ItemRowDetailModel>) { this.items = menuList; notifyDataSetChanged() }

    inner class MenuViewHolder(val binding: DetailRowBinding): RecyclerView.ViewHolder(binding.root)
}
