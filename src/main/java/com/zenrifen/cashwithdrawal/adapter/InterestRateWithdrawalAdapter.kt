/*
 * Shows the cash-installment plan rows, one for each entry of items. Each row puts its title and
 * subtitle on one line and uses a background that marks the selected plan. The adapter only
 * reports taps through onItemClick; changing the selection or the items is left to the caller.
 */
package com.zenrifen.cashwithdrawal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.model.InterestRateItemModel
import layoutbinding.ItemInterestRateWithdrawalBinding

/**
 * The plan rows of the cash-installment screen; a tap reports the row and its position.
 */
class InterestRateWithdrawalAdapter(
    private val onItemClick: (item: InterestRateItemModel, position: Int) -> Unit
) : RecyclerView.Adapter<InterestRateWithdrawalAdapter.ViewHolder>() {
    /**
     * Replacing this list does not redraw the rows; the caller has to notify the adapter.
     */
    var items: List<InterestRateItemModel> = ArrayList()

    class ViewHolder(val binding: ItemInterestRateWithdrawalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_interest_rate_withdrawal, parent, false)
        return ViewHolder(ItemInterestRateWithdrawalBinding(view as ConstraintLayout, view.findViewById<AppCompatTextView>(R.id.tvTitle)!!))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Two spaces separate the parts, so title A and subtitle B show as "A  B".
        holder.binding.tvTitle.text = item.title + "  " + item.subtitle
        holder.binding.root.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_dark_red_12_stroke_red_rose else R.drawable.bg_black_surface_12
        )
        // Reads bindingAdapterPosition at tap time instead of capturing position, so the reported
        // index follows later moves. It is RecyclerView.NO_POSITION (-1) once the row has left the
        // adapter.
        holder.binding.root.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }
}
