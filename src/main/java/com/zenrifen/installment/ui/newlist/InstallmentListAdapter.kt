/*
 * Shows installment records in a RecyclerView list. The adapter diffs InstallmentRecordDisplay
 * items, binds each row's merchant, amount, reformatted date and term counter, and gives every row
 * an ItemTouchListener that reports accepted taps through onItemClick. The two toRecordDisplay
 * extensions turn repository plans and purchases into the display model, with empty strings for
 * absent text.
 */
package com.zenrifen.installment.ui.newlist

import com.zenrifen.core.util.FormatUtils

import android.view.ViewConfiguration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import com.zenrifen.app.databinding.ItemNewInstallmentListBinding
import app.model.installment.InstallmentRecordDisplay
import com.zenrifen.apilayer.repository.installment.InstallmentRecord
import com.zenrifen.apilayer.repository.installment.TransactionItem
import kotlin.jvm.internal.Ref

/**
 * onItemClick is invoked by ItemTouchListener, not by the adapter itself; showInstallmentDetail
 * decides for all rows at once whether the term line shows.
 */
class InstallmentListAdapter(
    val onItemClick: (InstallmentRecordDisplay) -> Unit,
    val showInstallmentDetail: Boolean
) : ListAdapter<InstallmentRecordDisplay, InstallmentListAdapter.InstallmentViewHolder>(diffCallback) {

    companion object {
        /**
         * Shared by every adapter instance: areItemsTheSame matches old rows to new ones, and for
         * each match areContentsTheSame uses equals to decide whether the row must be rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<InstallmentRecordDisplay>() {
            // Two records count as the same item when all of these five fields and the code match.
            // currentTerm and totalTerm are not compared.
            override fun areItemsTheSame(oldItem: InstallmentRecordDisplay, newItem: InstallmentRecordDisplay): Boolean =
                oldItem.date == newItem.date &&
                    oldItem.merchantName == newItem.merchantName &&
                    oldItem.orderLine == newItem.orderLine &&
                    oldItem.orderNumber == newItem.orderNumber &&
                    oldItem.remainingInstallment == newItem.remainingInstallment &&
                    oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: InstallmentRecordDisplay, newItem: InstallmentRecordDisplay): Boolean =
                oldItem == newItem
        }
    }

    inner class InstallmentViewHolder(val binding: ItemNewInstallmentListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder =
        InstallmentViewHolder(ItemNewInstallmentListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            val context = root.context
            tvInstallmentDesc.text = item.merchantName
            // For plan rows this is the remaining installment; for purchase rows it holds the
            // value mapped from thbAmount.
            tvInstallmentAmount.text = FormatUtils.formatNumber(item.remainingInstallment)
            // A null date becomes an empty string before being reformatted from yyyyMMdd to
            // dd/MM/yyyy; purchase rows always pass an empty date.
            tvInstallmentDate.text = FormatUtils.reformatDate(item.date.orEmpty(), "yyyyMMdd", "dd/MM/yyyy")
            // The slop and both FloatRef boxes are made per bind, so each listener keeps its own
            // down position and can update it between events.
            val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { root.isClickable = true }
            root.setOnTouchListener(
                ItemTouchListener(downX, downY, touchSlop, root, this@InstallmentListAdapter, item)
            )
            // Only the row at the current last index hides its divider; with 4 items, position 3
            // hides it.
            vDivider.isGone = position == currentList.lastIndex
            tvInstallmentDetail.isVisible = showInstallmentDetail
            // With currentTerm 3 and totalTerm 10 this is the INSTP_002 text followed by 3/10;
            // purchase rows have blank terms and show only the slash.
            tvInstallmentDetail.text =
                context.getString(R.string.INSTP_002) + " " + item.currentTerm + "/" + item.totalTerm
        }
    }

}

/** A plan as the installment lists show it; it carries no transaction code. */
fun InstallmentRecord.toRecordDisplay() = InstallmentRecordDisplay(
    currentTerm = currentTerm.orEmpty(),
    date = date.orEmpty(),
    merchantName = merchantName.orEmpty(),
    orderLine = orderLine.orEmpty(),
    orderNumber = orderNumber.orEmpty(),
    remainingInstallment = remainingInstallment.orEmpty(),
    code = null,
    totalTerm = totalTerm.orEmpty()
)

/** A purchase as the lists show it: only terminal, merchant name, amount and code come from it; the other fields are blank. */
fun TransactionItem.toRecordDisplay() = InstallmentRecordDisplay(
    currentTerm = "",
    date = "",
    merchantName = merchantName.orEmpty(),
    orderLine = label.orEmpty(),
    orderNumber = "",
    remainingInstallment = thbAmount.orEmpty(),
    code = code,
    totalTerm = "",
)
