/*
 * Renders a list of PointsStatement entries as detail rows showing date, merchant name and points
 * deducted. ListAdapter diffs submitted lists with DIFF_CALLBACK, and onBindViewHolder reads the
 * current list to hide the divider under the last row. The Resources passed in go to each holder
 * and supply the row's top padding.
 */
package com.zenrifen.cardinfo.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.apilayer.repository.card.PointsStatement
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.databinding.DetailRowBinding

class PointsStatementAdapter(val resources: Resources) : ListAdapter<PointsStatement, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PointsStatementViewHolder(
            DetailRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            resources = resources,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Compared with the current list size so only the final row loses its divider; in a list
        // of 3, position 2 is the last.
        val isLastPosition = position == currentList.size - 1
        (holder as PointsStatementViewHolder).binding.apply {
            root.setPadding(0, holder.resources.getDimensionPixelSize(R.dimen.default_12), 0, 0)
            // The date is read as yyyyMMdd and shown as dd/MM/yyyy. subText is only shown and
            // filled when the date is non-null; a row without one hides it, so a recycled row does
            // not keep the earlier item's date.
            item.date?.let {
                subText.apply {
                    show()
                    text = FormatUtils.reformatDate(it, "yyyyMMdd", "dd/MM/yyyy")
                }
            } ?: subText.hide()
            leftText.text = item.sourceMerchantName
            // A minus sign is always prefixed, so every points value reads as a deduction; the
            // #,##0 pattern asks for grouped digits with no decimals.
            val points = "-${FormatUtils.formatNumber(item.point, "#,##0")}"
            rightText.text = points
            divider.isVisible = isLastPosition.not()
        }
    }

    class PointsStatementViewHolder(val binding: DetailRowBinding, val resources: Resources) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PointsStatement> = object : DiffUtil.ItemCallback<PointsStatement>() {
            override fun areItemsTheSame(
                oldItem: PointsStatement,
                newItem: PointsStatement,
            ): Boolean {
                // Identity is the combination of these four fields; two entries equal in all of
                // them are treated as the same row.
                return oldItem.date == newItem.date && oldItem.point == newItem.point && oldItem.sourceMerchantName == newItem.sourceMerchantName && oldItem.transactionTime == newItem.transactionTime
            }

            override fun areContentsTheSame(
                oldItem: PointsStatement,
                newItem: PointsStatement,
            ): Boolean {
                // Relies on PointsStatement's equals to decide whether a matched row must be
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
