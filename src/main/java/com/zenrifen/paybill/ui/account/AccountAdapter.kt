/*
 * Shows account display models as RecyclerView rows. Each row inflates item_account and shows an
 * image, the account type, a masked card number and a formatted balance. Clicks come from an
 * AccountTouchListener that is attached on every bind and calls onAccountClicked with that row's
 * model. items is a plain var, so assigning it does not refresh the rows on its own.
 */
package com.zenrifen.paybill.ui.account

import app.account.AccountDisplayModel
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.detail.DetailInfoBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.core.util.formatAmount
import com.zenrifen.core.util.loadImage
import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils

class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no rows: getItemCount returns 0 and binding is skipped.
     */
    var items: List<AccountDisplayModel>? = null
    /**
     * Defaults to a no-op, so a click does nothing until a handler is assigned.
     */
    var onAccountClicked: (AccountDisplayModel) -> Unit = {}

    override fun getItemCount() = items?.size ?: 0

    /**
     * Keeps the binding so that binding a row reaches its views without looking them up again.
     */
    inner class BindingViewHolder(val binding: DetailInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        /**
         * id always holds the view currently being looked up, so the exception below names the
         * first required view that is missing.
         */
        var id = R.id.ivCard
        val ivCard = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCard)
        if (ivCard != null) {
            id = R.id.tvAccountName
            val tvAccountName = ViewBindings.findChildViewById<TextView>(view, R.id.tvAccountName)
            if (tvAccountName != null) {
                id = R.id.tvAccountNumber
                val tvAccountNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvAccountNumber)
                if (tvAccountNumber != null) {
                    id = R.id.tvAvailableBalance
                    // tvAvailableBalance and tvUnit are only checked for presence; neither is
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAvailableBalance) != null) {
                        id = R.id.tvBalance
                        val tvBalance = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBalance)
                        if (tvBalance != null) {
                            id = R.id.tvUnit
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvUnit) != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root throws ClassCastException here.
                                val binding = DetailInfoBinding(view as ConstraintLayout, ivCard, tvAccountName,
                                        tvAccountNumber, tvBalance)
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached as soon as any one of the six required children is absent.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or null element skips binding, so a recycled row keeps whatever it showed
        // before.
        items?.get(position)?.let { data ->
            holder as BindingViewHolder
            holder.binding.apply {
                image.loadImage(data.imageInfo?.imgUrl)
                textOne.text = data.accountType
                // A null balance leaves the text null rather than showing a formatted zero.
                textThree.text = data.accountAvailable?.toDouble()?.formatAmount()
                textTwo.text = data.cardNoMask?.let { FormatUtils.maskNumber(it) }
                val touchSlop = android.view.ViewConfiguration.get(root.context).scaledTouchSlop
                // Each bind replaces the previous listener with fresh start coordinates and the
                // current item, so a recycled row reports its new data. The also block makes the
                // root clickable as a side effect.
                root.setOnTouchListener(AccountTouchListener(Ref.FloatRef(), Ref.FloatRef().also { root.isClickable = true },
                        touchSlop, root, this@AccountAdapter, data))
            }
        }
    }
}
