/*
 * Renders interest rates grouped by amount stage as one flat list of header rows and monthly rate
 * rows. getItemViewType maps StageInterestRate objects to view type 10001, and they become headers
 * showing the amount range. Every other object gets the default type and becomes a content row,
 * which onBindViewHolder fills only when the object is an InterestRateMonthItem.
 * onCreateViewHolder inflates and binds each layout by hand, throwing with the resource name of
 * the first required view it cannot find.
 */
package com.zenrifen.cashwithdrawal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.ui.interestrate.InterestRateMonthItem
import com.zenrifen.cashwithdrawal.ui.interestrate.StageInterestRate
import com.zenrifen.core.util.FormatUtils
import databinding.ItemInterestRateContentBinding
import databinding.ItemInterestRateHeaderBinding

class InterestRateStageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Elements are matched by runtime type, so the order of this list is the on-screen order of
     * headers and month rows. Reassigning it does not notify the RecyclerView.
     */
    var items: List<Any> = ArrayList()

    private var inflater: LayoutInflater? = null

    inner class InterestRateHeaderViewHolder(val binding: ItemInterestRateHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class InterestRateContentViewHolder(val binding: ItemInterestRateContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any object that is not a StageInterestRate falls through to the base implementation,
        // which returns 0, so it gets the content layout.
        return when (items[position]) {
            // Header rows for each amount stage
            is StageInterestRate -> 10001
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is InterestRateHeaderViewHolder -> {
                if (item is StageInterestRate) {
                    // Produces "<min>-<max>" (or "<min>-" when the stage has no upper bound), with
                    // both ends converted to Int and passed through
                    // FormatUtils.formatInteger.
                    holder.binding.tvAmountRange.text =
                        "${FormatUtils.formatInteger(item.minAmount.toInt())}-${item.stage.max?.let {
                            FormatUtils.formatInteger(
                                it.toInt()
                            )
                        } ?: ""}"
                }
            }

            is InterestRateContentViewHolder -> {
                // A content-type object that is not an InterestRateMonthItem leaves the recycled
                // row's previous texts in place.
                if (item is InterestRateMonthItem) {
                    holder.binding.apply {
                        // For month 6 the label reads "6 " followed by the CWL_030 string taken
                        // from the row's own resources.
                        tvLabel.text =
                            "${item.monthItem.month} ${holder.itemView.resources.getString(R.string.CWL_030)}"
                        tvInterestRate.text = item.rateText()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) inflater = LayoutInflater.from(parent.context)

        // Starts as tvLabel because in both branches a null tvLabel lookup leaves it unchanged, so
        // the thrown message still names the view that is missing.
        var missingId = R.id.tvLabel
        if (viewType == 10001) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_interest_rate_header, parent, false)
            val tvAmountRange = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAmountRange)
            if (tvAmountRange != null) {
                // tvLabel and tvThb are only checked for presence. The header binding keeps just
                // the root and tvAmountRange.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel) != null) {
                    missingId = R.id.tvThb
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThb) != null) {
                        return InterestRateHeaderViewHolder(
                            ItemInterestRateHeaderBinding(view as ConstraintLayout, tvAmountRange)
                        )
                    }
                }
            } else {
                missingId = R.id.tvAmountRange
            }
            // Reached only when one of the three lookups returned null. For example, a missing
            // tvThb reports tvThb because missingId was set just before that lookup.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_interest_rate_content, parent, false)
        // The content layout requires tvInterestRate and tvLabel. Both go into the binding and are
        // written in onBindViewHolder.
        val tvInterestRate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInterestRate)
        if (tvInterestRate != null) {
            val tvLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel)
            if (tvLabel != null) {
                return InterestRateContentViewHolder(
                    ItemInterestRateContentBinding(view as ConstraintLayout, tvInterestRate, tvLabel)
                )
            }
        } else {
            missingId = R.id.tvInterestRate
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
