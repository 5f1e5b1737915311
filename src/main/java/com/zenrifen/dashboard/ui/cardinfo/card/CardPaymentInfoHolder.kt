/*
 * Holds the list pieces for recent payments: a row model, a RecyclerView adapter over a mutable
 * item list, and a view holder that writes each row into an AmountBinding built by hand from the
 * inflated row layout.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.AmountBinding
import com.zenrifen.app.R
import com.zenrifen.dashboard.widget.AmountDisplayView

class CardPaymentInfoHolder {

    data class PaymentItem(
        val date: String,
        val amountText: String,
        val currency: Int
    )

    class PaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Callers fill this list; the adapter never notifies itself, so changes need a notify call
         * before they show.
         */
        val items: ArrayList<PaymentItem> = ArrayList()
        private var inflater: LayoutInflater? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (inflater == null) inflater = LayoutInflater.from(parent.context)
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_payment_info, parent, false)
            // missingId follows the lookup in progress, so the exception names the first absent
            // view: if advPaidAmount is found but tvPaymentDate is not, the message names
            // tvPaymentDate.
            var missingId = R.id.advPaidAmount
            val advPaidAmount = ViewBindings.findChildViewById<AmountDisplayView>(view, R.id.advPaidAmount)
            if (advPaidAmount != null) {
                missingId = R.id.tvPaymentDate
                val tvPaymentDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPaymentDate)
                if (tvPaymentDate != null) {
                    val binding = AmountBinding(view as ConstraintLayout, advPaidAmount, tvPaymentDate)
                    return PaymentViewHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * The cast holds because onCreateViewHolder only returns PaymentViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PaymentViewHolder).bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    private class PaymentViewHolder(private val binding: AmountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PaymentItem) = with(binding) {
            balanceText.text = data.date
            amountView.setCurrency(data.currency)
            // The label is cleared so the row shows only the amount, while the date goes into
            // balanceText.
            amountView.setLabelText(null)
            amountView.setAmountText(data.amountText)
        }
    }

}
