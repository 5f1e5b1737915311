/*
 * Binds a list of SlipModel entries to rows inflated from InfoItemBinding, each wrapped in an
 * InfoItemViewHolder. Each row shows a title and a value, plus an optional description and an
 * optional pale grey background.
 */
package com.zenrifen.core.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.core.util.show
import app.databinding.InfoItemBinding
import app.slip.model.SlipModel

class InfoItemAdapter(
    items: ArrayList<SlipModel>
) : RecyclerView.Adapter<InfoItemViewHolder>() {
    /**
     * The passed list is kept, not copied, so the item count follows it.
     */
    private val items: List<SlipModel> = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InfoItemViewHolder, position: Int) {
        val currentItem = items[position]
        val context = holder.itemView.context
        val binding = holder.binding

        with(binding) {
            tvTitle.text = currentItem.title
            tvValue.run {
                text = currentItem.value
                // The value's text appearance changes only when the model supplies one.
                currentItem.valueTextAppearance?.let {
                    TextViewCompat.setTextAppearance(this, it)
                }
            }

            // Both branches set text and visibility, so a recycled row never keeps an old
            // description.
            if (!currentItem.description.isNullOrEmpty()) {
                tvDescription.run {
                    show()
                    text = currentItem.description
                }
            } else {
                tvDescription.run {
                    text = null
                    visibility = View.GONE
                }
            }

            // Null and false both leave the background unchanged.
            if (currentItem.paleGreyBg == true) {
                clContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.appPaleGrey))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoItemViewHolder {
        val binding =
            InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoItemViewHolder(binding)
    }

}
