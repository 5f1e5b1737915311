/*
 * Shows top-up options as radio-button rows and reports every check change to onItemClicked.
 * submitList swaps in the whole list and redraws it. Each bind formats numeric amounts and
 * restores the item's checked state.
 */
package com.zenrifen.topup.ui.input.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import databinding.ItemTopUpInputBinding
import com.zenrifen.core.util.FormatUtils
import topup.model.TopUpInputItemModel

class TopUpInputAdapter(
    val onItemClicked: (TopUpInputItemModel) -> Unit = {}
) : RecyclerView.Adapter<TopUpInputAdapter.TopUpInputViewHolder>() {

    // Replaced wholesale by submitList and never changed in place.
    private var items: List<TopUpInputItemModel> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TopUpInputViewHolder, position: Int) {
        items[position].run {
            with(holder.binding) {
                // Numeric values are shown with grouping separators
                rbOption.text = if (this@run.amount.replace(",", "").toIntOrNull() != null) {
                    FormatUtils.formatNumber(this@run.amount, "#,##0")
                } else {
                    this@run.amount
                }
                // The old listener is removed first so that setting isChecked on a recycled row
                // does not report a click for this item or the previous one.
                rbOption.setOnCheckedChangeListener(null)
                rbOption.isChecked = this@run.isSelected
                // The listener fires on any checked change and passes the bound item whether it
                // became checked or unchecked.
                rbOption.setOnCheckedChangeListener { _, _ ->
                    onItemClicked.invoke(this@run)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = TopUpInputViewHolder(
        binding = ItemTopUpInputBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_top_up_input, parent, false))
    )

    fun submitList(items: List<TopUpInputItemModel>) {
        this.items = items
        // With no diffing, every row is rebound after each submit.
        notifyDataSetChanged()
    }

    inner class TopUpInputViewHolder(
        val binding: ItemTopUpInputBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
