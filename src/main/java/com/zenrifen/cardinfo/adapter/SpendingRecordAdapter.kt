/*
 * Renders SpendingRecord entries as rows with merchant, date, amount and optional currency and
 * status labels. onCreateViewHolder looks up each child view of item_spendind_list by hand and
 * wraps them in the binding, and onBindViewHolder fills them for each record. Submitted lists are
 * diffed with DIFF_CALLBACK, where records sharing a code count as one item and equals decides
 * whether to rebind. Several labels are hidden or shown on every bind, so a recycled row carries
 * nothing over from its earlier record.
 */
package com.zenrifen.cardinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.card.SpendingRecord
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import databinding.ItemSpendindListBinding

class SpendingRecordAdapter : ListAdapter<SpendingRecord, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SpendingRecord> =
            object : DiffUtil.ItemCallback<SpendingRecord>() {
                override fun areItemsTheSame(
                    oldItem: SpendingRecord,
                    newItem: SpendingRecord,
                ): Boolean {
                    // Records with an equal code are matched as one item even if their other
                    // fields differ; areContentsTheSame then decides whether to rebind.
                    return oldItem.code == newItem.code
                }

                // Check data in Item has changed or not
                override fun areContentsTheSame(
                    oldItem: SpendingRecord,
                    newItem: SpendingRecord,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spendind_list, parent, false)
        // missingId tracks the view being searched for, in lookup order, so the exception names
        // the first one absent; if tvRecordDate is missing, that ID is reported even when later
        // views are missing too.
        var missingId = R.id.tvOtherAmount
        val tvOtherAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvOtherAmount)
        if (tvOtherAmount != null) {
            missingId = R.id.tvPendingTransaction
            val tvPendingTransaction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPendingTransaction)
            if (tvPendingTransaction != null) {
                missingId = R.id.tvRecordDate
                val tvRecordDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRecordDate)
                if (tvRecordDate != null) {
                    missingId = R.id.tvSpendingAmount
                    val tvSpendingAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSpendingAmount)
                    if (tvSpendingAmount != null) {
                        missingId = R.id.tvSpendingRemark
                        val tvSpendingRemark = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSpendingRemark)
                        if (tvSpendingRemark != null) {
                            missingId = R.id.vDivider
                            val vDivider = ViewBindings.findChildViewById<View>(view, R.id.vDivider)
                            if (vDivider != null) {
                                return SpendingRecordViewHolder(
                                    ItemSpendindListBinding(
                                        view as ConstraintLayout,
                                        tvOtherAmount,
                                        tvPendingTransaction,
                                        tvRecordDate,
                                        tvSpendingAmount,
                                        tvSpendingRemark,
                                        vDivider,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val isLastPosition = position == currentList.size - 1
        (holder as SpendingRecordViewHolder).binding.apply {
            dateText.text = item.merchantName ?: ""
            statusText.text = item.transactionDate
            // Defaults to the THB amount, with a null amount shown as 0.0; this text is replaced
            // below whenever originalCurrency is present.
            var price = FormatUtils.formatCurrency(item.thbAmount ?: 0.0)
            priceText.apply {
                text = price
            }
            item.originalCurrency?.let {
                // The code is dropped when its trimmed form is in the listed values (including
                // THB, blank and null), but the space before the amount stays; for code USD and
                // amount 12.5 the text is USD followed by the formatted 12.5, while for THB it
                // starts with a space.
                priceText.text =
                    if (listOf("\u0e1a\u0e32\u0e17", "THB", "", null).contains(it.currencyCode?.trim())) {
                        ""
                    } else {
                        "${it.currencyCode}"
                    } + " " + "${FormatUtils.formatCurrency(it.amount ?: 0.0)}"
            }
            valueText.apply {
                // Only type 102 shows valueText; every other type hides it.
                if (item.type == 102) show() else hide()
            }
            // Hidden first, so the label appears only when this record qualifies: type 101 with
            // its own currencyCode outside the listed values, showing that code with the THB
            // amount.
            labelText.hide()
            if (item.type == 101 && listOf("\u0e1a\u0e32\u0e17", "THB", "", null).contains(item.currencyCode?.trim()).not()) {
                labelText.show()
                labelText.text = "(${item.currencyCode} ${FormatUtils.formatCurrency(item.thbAmount ?: 0.0)})"
            }
            divider.isVisible = isLastPosition.not()
        }
    }

    class SpendingRecordViewHolder(val binding: ItemSpendindListBinding) : RecyclerView.ViewHolder(binding.root)
}
