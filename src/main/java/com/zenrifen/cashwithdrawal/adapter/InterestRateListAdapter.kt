/*
 * Shows installment plan options as tappable rows, each displaying the item's text and a
 * highlighted background when it is selected. onCreateViewHolder inflates the row layout and binds
 * it by hand, throwing if tvTitle is absent, and gives each holder the adapter's click callback.
 * onBindViewHolder fills the row and attaches a new InterestRateTouchListener to its root. That
 * listener decides whether each gesture is a tap and, if so, calls the holder's callback with the
 * item and its position.
 */
package com.zenrifen.cashwithdrawal.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import installment.InstallmentPlanItem
import kotlin.jvm.internal.Ref
import layoutbinding.ItemInterestRateWithdrawalBinding

class InterestRateListAdapter(
    private val onItemClick: (item: InstallmentPlanItem, position: Int) -> Unit = { i: InstallmentPlanItem, p: Int ->},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Reassigning this list does not notify the RecyclerView, so a notify call has to follow
    // before the rows refresh.
    var items: List<InstallmentPlanItem> = ArrayList()

    inner class InterestRateListViewHolder constructor(
        val binding: ItemInterestRateWithdrawalBinding,
        val onItemClick: (item: InstallmentPlanItem, position: Int) -> Unit = { _, _ -> },
    ) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns InterestRateListViewHolder.
        holder as InterestRateListViewHolder
        val item = items[position]

        holder.binding.apply {
            tvTitle.text = item.text

            // Only the item's selected flag picks the background, so rows refresh their highlight
            // only when rebound after the flag changes.
            val bg = if (item.selected) {
                R.drawable.bg_dark_red_12_stroke_red_rose
            } else {
                R.drawable.bg_black_surface_12
            }
            root.setBackgroundResource(bg)

            val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
            // New coordinate holders are made on every bind, so each row's listener keeps its own
            // start point, written on ACTION_DOWN and read on later events.
            val startX = Ref.FloatRef()
            root.isClickable = true
            val startY = Ref.FloatRef()
            // The position handed to the listener is the one captured at this bind, and the
            // callback receives that value until the row is bound again.
            root.setOnTouchListener(
                InterestRateTouchListener(
                    startX,
                    startY,
                    touchSlop,
                    root,
                    holder,
                    item,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_interest_rate_withdrawal, parent, false)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        val binding = ItemInterestRateWithdrawalBinding(view as ConstraintLayout, tvTitle)
        return InterestRateListViewHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int = items.size
}
