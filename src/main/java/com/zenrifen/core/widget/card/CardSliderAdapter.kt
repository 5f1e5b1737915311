/*
 * Shows CardSliderDisplay items as card pages: onBindViewHolder installs a tap filter on each item
 * view, then fills artwork, name, number and a points row whose labels and values depend on the
 * installment, loan/cash and top-up fields. Holders come only from onCreateViewHolder, which binds
 * the item_card_slider_view layout. List updates are diffed by CardSliderDiffCallback, which
 * treats entries with equal image, name and number as the same card and compares contents with
 * equals.
 */
package com.zenrifen.core.widget.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardInfoBinding
import app.model.slider.CardSliderDisplay
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import kotlin.math.abs
import com.zenrifen.core.util.FormatUtils

class CardSliderAdapter : ListAdapter<CardSliderDisplay, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * String resource for the points label in the top-up and no-installment cases; it is read on
     * each bind, so a change shows only on items bound afterwards.
     */
    var defaultLabelRes = R.string.PRD_002

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.apply {
            // Touch slop in pixels for this device; movement beyond it on either axis counts as a
            // drag rather than a tap.
            val scrollSensitivity =
                ViewConfiguration.get(context).scaledTouchSlop
            // Down position shared with later events through the listener's closure; every bind
            // creates a new listener with fresh origins, replacing the one set on the recycled
            // view.
            var sX = 0f
            var sY = 0f
            filterTouchesWhenObscured = true
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, e: MotionEvent): Boolean {
                    // Returning true on DOWN lets this listener receive the rest of the gesture; a
                    // MOVE past the slop returns false so the view's own handling gets it, while
                    // smaller moves are consumed.
                    return when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            sX = e.x
                            sY = e.y
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val moveX: Float = e.x - sX
                            val moveY: Float = e.y - sY
                            if (abs(moveX) > scrollSensitivity || abs(moveY) > scrollSensitivity) {
                                false
                            } else true
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            val moveX: Float = e.x - sX
                            val moveY: Float = e.y - sY
                            // A release far from the down point is a drag and is consumed without
                            // recording a tap.
                            if (abs(moveX) > scrollSensitivity || abs(moveY) > scrollSensitivity) {
                                true
                            } else {
                                // A release delivered while another window covers this one is
                                // returned unhandled.
                                if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                    //keep the diff in milliseconds
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // The view tag holds the time of the last accepted tap. With
                                    // the tag at 10000 and now at 10500, diff is 500, so the event
                                    // is consumed and the tag stays 10000; at 10900 diff is 900,
                                    // so 10900 is stored. Checkable views skip this 800 ms window.
                                    var diff =
                                        currentTimeMillis - getViewTagValue(this@apply)
                                    if (diff <= 800 && this@apply !is Checkable) return true
                                    setViewTagValue(this@apply, currentTimeMillis)
                                    true
                                } else {
                                    false
                                }
                            }
                        }

                        else -> false
                    }
                }
            })
        }
        // The cast holds because onCreateViewHolder only creates CardSliderViewHolder.
        val viewHolder = holder as CardSliderViewHolder
        val labelRes = defaultLabelRes
        with(viewHolder) {
            with(binding) {
                ivCardArtwork.loadImage(item.cardImage)
                tvCardName.text = item.cardName
                tvCardNumber.text = item.cardNumber
                // With an installment value the points row shows the full payment and the sub row
                // appears; the show() calls matter because a recycled view may have had them
                // hidden by the no-installment branch.
                if (!item.cardInstallment.isNullOrEmpty()) {
                    layoutPoints.show()
                    tvPointsLabel.text = context.getString(R.string.PB_002)
                    tvPoints.text = item.cardFullPayment
                    tvSubPoint.show()
                    tvSubPointsLabel.show()
                    // Loan and cash entries replace the card number with the formatted
                    // cardNoDecrypt amount, or null when that is null, and show the installment
                    // converted from the yyyyMMdd pattern to dd/MM/yyyy.
                    if (item.isLoanNoCard || item.cardExitType == "cash") {
                        tvCardNumber.text = item.cardNoDecrypt?.let { FormatUtils.formatAmount(it) }
                        tvPointsLabel.text = context.getString(R.string.PB_065)
                        tvSubPointsLabel.text = context.getString(R.string.PB_049)
                        tvSubPoint.text = item.cardInstallment.formatDate(
                            "yyyyMMdd",
                            "dd/MM/yyyy"
                        )
                    } else if (item.isTopUp) {
                        layoutPoints.show()
                        tvPoints.text =
                            FormatUtils.formatNumber(item.cardAvailableBalanceDisplay)
                        tvPointsLabel.text = context.getString(labelRes)
                        tvSubPointsLabel.hide()
                        tvSubPoint.hide()
                    } else {
                        // Any other installment entry shows the installment value unformatted.
                        tvSubPointsLabel.text = context.getString(R.string.PB_003)
                        tvSubPoint.text = item.cardInstallment
                    }
                } else {
                    // Without an installment the sub row is hidden and the points row is shown
                    // only when point is non-null.
                    tvSubPoint.hide()
                    tvSubPointsLabel.hide()
                    layoutPoints.visibility = if (item.point == null) View.GONE else View.VISIBLE
                    tvPointsLabel.text = context.getString(labelRes)
                    tvPoints.text = item.point
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching, because RecyclerView attaches item views itself.
        val binding = CardInfoBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_card_slider_view, parent, false)
        )
        return CardSliderViewHolder(binding, parent.context)
    }

    /**
     * Keeps the parent's context, which onBindViewHolder uses for getString.
     */
    class CardSliderViewHolder(val binding: CardInfoBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    class CardSliderDiffCallback : DiffUtil.ItemCallback<CardSliderDisplay>() {
        /**
         * Uses the model's equals, so any differing field makes DiffUtil rebind the row.
         */
        override fun areContentsTheSame(oldItem: CardSliderDisplay, newItem: CardSliderDisplay): Boolean {
            return oldItem == newItem
        }

        /**
         * Changing image, name or number makes DiffUtil treat the entry as a removal plus an
         * insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: CardSliderDisplay, newItem: CardSliderDisplay): Boolean {
            // Items match when image, name and number are all equal.
            return oldItem.cardImage == newItem.cardImage
                    && oldItem.cardName == newItem.cardName
                    && oldItem.cardNumber == newItem.cardNumber
        }
    }

    companion object {
        /**
         * One callback instance serves every adapter, since it holds no state.
         */
        private val diffCallback = CardSliderDiffCallback()
    }
}
