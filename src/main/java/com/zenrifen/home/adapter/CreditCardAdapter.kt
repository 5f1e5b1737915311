/*
 * Renders card records as RecyclerView rows, showing one of three panels (unblock, non-activated
 * or activated) picked from each record's flags, with labels and amounts chosen by card type.
 * onCreateViewHolder inflates the row and builds the binding by looking up every child view by id,
 * and throws naming the first id that is missing. onBindViewHolder reads items[position], installs
 * touch listeners on the card root and both buttons, then resets and reapplies visibility, colours
 * and text, since holders are recycled. Taps are detected by hand: a down records the position, an
 * up within touch slop counts as a tap, and the time of each accepted tap is stored in the view's
 * tag so that a repeat within 800 ms is dropped.
 */
package com.zenrifen.home.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.dashboard.CreditCardBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show

/**
 * Binds each CardInfo2 to item_card_credit_card. The card root and both buttons fire their callback
 * for a tap, and each view blocks a repeat tap within 800 ms of its last accepted one.
 */
class CreditCardAdapter(
    val onCardClick: (cardInfo: CardInfo2) -> Unit,
    val onUnblockClick: (cardInfo: CardInfo2) -> Unit,
    val onOpenCardClick: (cardInfo: CardInfo2) -> Unit,
    val onDisabledCardClick: (cardInfo: CardInfo2) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder. Assigning a new list does not refresh
     * the adapter on its own, so the caller must notify it.
     */
    var items: List<CardInfo2> = mutableListOf()

    /**
     * Keeps the binding built in onCreateViewHolder, so binds reach child views without looking
     * them up again.
     */
    inner class CreditCardViewHolder(val binding: CreditCardBinding) : RecyclerView.ViewHolder(binding.root) {
        // Shows the disabled overlay and greys the name and number text. Nothing here undoes it.
        // Only the activated branch of onBindViewHolder hides the overlay and restores white text,
        // so a recycled holder keeps this look until that branch runs.
        fun showDisabledCard() {
            binding.clDisableCreditCard.show()
            binding.tvCreditCardName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.appWhiteSubText))
            binding.tvCreditCardNumber.setTextColor(ContextCompat.getColor(binding.root.context, R.color.appGrayTextDisable))
        }
    }

    /**
     * The row count is the size of items, with no header or footer rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_credit_card, parent, false)
        // id always holds the id being looked up. When a lookup returns null and the block is
        // left, the exception below names exactly that view.
        var id = R.id.btnOpenCard
        // Any null lookup leaves this labelled block through return@missingId. The return inside
        // it, which exits the whole function, is reached only if every lookup succeeds.
        run missingId@{
            val btnOpenCard = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@missingId
            id = R.id.btnUnblockCard
            val btnUnblockCard = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@missingId
            id = R.id.clActivatedCard
            val clActivatedCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.clDisableCreditCard
            val clDisableCreditCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.clNonActivatedCard
            val clNonActivatedCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.clUnblockCard
            val clUnblockCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
            id = R.id.ivCreditCard
            val ivCreditCard = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
            id = R.id.tvAmountFullPayNewCard
            val tvAmountFullPayNewCard = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvCreditCardName
            val tvCreditCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvCreditCardNumber
            val tvCreditCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvFullPay
            val tvFullPay = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvSubTitleUnblockCard
            val tvSubTitleUnblockCard = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvTitleFullPay
            val tvTitleFullPay = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvTitleNewCard
            // tvTitleNewCard is only checked for existence. Its view is neither kept nor passed to
            // the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvTitleTotal
            val tvTitleTotal = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvTitleUnblockCard
            val tvTitleUnblockCard = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.tvTotal
            val tvTotal = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId
            id = R.id.vLine
            // vLine is likewise only checked for existence and is not part of the binding.
            ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            // The binding receives the root cast to ConstraintLayout, then 16 child views in this
            // fixed order. The cast throws ClassCastException if the layout's root is another
            // type.
            return CreditCardViewHolder(
                binding = CreditCardBinding(
                    view as ConstraintLayout,
                    btnOpenCard,
                    btnUnblockCard,
                    clActivatedCard,
                    clDisableCreditCard,
                    clNonActivatedCard,
                    clUnblockCard,
                    ivCreditCard,
                    tvAmountFullPayNewCard,
                    tvCreditCardName,
                    tvCreditCardNumber,
                    tvFullPay,
                    tvSubTitleUnblockCard,
                    tvTitleFullPay,
                    tvTitleTotal,
                    tvTitleUnblockCard,
                    tvTotal
                )
            )
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Installs new listeners and rewrites every field that a previous bind may have changed,
     * because the holder can come from a row showing another card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast only because onCreateViewHolder creates no other holder type. Any other
        // holder throws ClassCastException.
        holder as CreditCardViewHolder
        val creditCard = items[position]
        val context = holder.itemView.context
        val binding = holder.binding
        // Comparing with == true treats a null flag as false.
        val isDisable = creditCard.disabledFlag == true
        // True if either flag is exactly true. In the when below it wins over isDisable.
        val isUnblockView = creditCard.unblockRequested == true || creditCard.unblockPending == true

        /**
         * Card on click
         */
        var startX = 0f
        // startX and startY are captured by the lambda below, so each bind gets its own pair,
        // shared between the down and the later move and up events.
        var startY = 0f

        // The scaled touch slop is the distance in pixels that a finger may move and still count
        // as a tap.
        val touchSlop = ViewConfiguration.get(binding.root.context).scaledTouchSlop
        // Replaces the previous bind's listener, so a recycled row reports its current creditCard.
        binding.root.setOnTouchListener { view, event ->
            when (event.action) {
                // Returning true on down makes this view the gesture's target, so it also receives
                // the move and up events.
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    val deltaX = kotlin.math.abs(event.x - startX)
                    val deltaY = kotlin.math.abs(event.y - startY)
                    // Both axes must stay within the slop. Example: slop 16, down at (10,10), up
                    // at (20,30). deltaY is 20 > 16, so no callback fires, but the up is still
                    // consumed.
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // Ignore touches delivered while the window is obscured
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return@setOnTouchListener false
                        // Example: the last accepted tap was stamped at 1000 and now is 1700. The
                        // gap of 700 is ≤ 800, so the tap is dropped. At 1801 the gap of 801
                        // passes and the tag becomes 1801. Checkable views skip this check.
                        val currentTimeMillis = System.currentTimeMillis()
                        // Skip repeated clicks within 800 ms
                        if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return@setOnTouchListener true
                        // The stamp is stored on the view, not the item. It carries across
                        // rebinding to another card, and it is set before the callback runs.
                        view.setViewTagValue(currentTimeMillis)
                        onCardClick(creditCard)
                    }
                    // Every up is consumed, tap or not. A listener returning true stops the view's
                    // own onTouchEvent from running.
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = kotlin.math.abs(event.x - startX)
                    val deltaY = kotlin.math.abs(event.y - startY)
                    // Once the finger leaves the slop, move events return false, but the up still
                    // arrives and its delta check rejects the tap.
                    return@setOnTouchListener !(deltaX > touchSlop || deltaY > touchSlop)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture is consumed without firing anything.
                    return@setOnTouchListener true
                }
            }
            // Any other action value, such as a second pointer, is not consumed.
            false
        }

        /**
         * Button Activate on click
         */
        binding.btnOpenCard.apply {
            // The open button gets its own slop, start coordinates and tag stamp, separate from
            // the card root's. The same tap rules fire onOpenCardClick.
            val touchSlopOpen = ViewConfiguration.get(this.context).scaledTouchSlop
            var startXOpen = 0f
            var startYOpen = 0f
            // Consuming the down makes the button the touch target, so the card root's listener
            // does not see this gesture.
            setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startXOpen = event.x
                        startYOpen = event.y
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = kotlin.math.abs(event.x - startXOpen)
                        val deltaY = kotlin.math.abs(event.y - startYOpen)
                        if (deltaX <= touchSlopOpen && deltaY <= touchSlopOpen) {
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return@setOnTouchListener false
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return@setOnTouchListener true
                            view.setViewTagValue(currentTimeMillis)
                            onOpenCardClick(creditCard)
                        }
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = kotlin.math.abs(event.x - startXOpen)
                        val deltaY = kotlin.math.abs(event.y - startYOpen)
                        return@setOnTouchListener !(deltaX > touchSlopOpen || deltaY > touchSlopOpen)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        /**
         * Button Unblock credit on click
         */
        binding.btnUnblockCard.apply {
            // Same tap rules, calling onUnblockClick. The "pberm"/"proud" branch with status "Y"
            // replaces this listener with an identical one.
            val touchSlopUnblock = ViewConfiguration.get(this.context).scaledTouchSlop
            var startXUnblock = 0f
            var startYUnblock = 0f
            setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startXUnblock = event.x
                        startYUnblock = event.y
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = kotlin.math.abs(event.x - startXUnblock)
                        val deltaY = kotlin.math.abs(event.y - startYUnblock)
                        if (deltaX <= touchSlopUnblock && deltaY <= touchSlopUnblock) {
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return@setOnTouchListener false
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return@setOnTouchListener true
                            view.setViewTagValue(currentTimeMillis)
                            onUnblockClick(creditCard)
                        }
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = kotlin.math.abs(event.x - startXUnblock)
                        val deltaY = kotlin.math.abs(event.y - startYUnblock)
                        return@setOnTouchListener !(deltaX > touchSlopUnblock || deltaY > touchSlopUnblock)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        binding.apply {
            //Set credit card image
            ivCreditCard.loadImage(creditCard.imageUrl)
            //Set credit card name
            tvCreditCardName.text = creditCard.cardName
            //Set credit card number
            tvCreditCardNumber.text = creditCard.cardNumber
            // For cash cards, or any card whose detail has a non-null number, the number line is
            // overwritten with the balance formatted with the pattern "#,##0.00".
            if (creditCard.cardType == "cash" || creditCard.detail?.number != null) {
                tvCreditCardNumber.text = FormatUtils.formatNumber(creditCard.balance, "#,##0.00")
            }
            //Hide view
            clActivatedCard.hide()
            // Resets the panels before the when, so exactly one panel state is applied on top of a
            // clean row.
            clNonActivatedCard.hide()
            clUnblockCard.hide()
            // Shown again because the "R" unblock status hides it, and that bind may have used
            // this holder.
            btnUnblockCard.show()

            // Order decides: unblock flags first. Then a card whose disabledFlag is not true gets
            // the non-activated panel. Only a card with disabledFlag true reaches the activated
            // panel.
            when {
                isUnblockView -> {
                    clUnblockCard.show()
                    holder.showDisabledCard()
                }
                !isDisable -> {
                    clNonActivatedCard.show()
                    // In this branch disabledFlag is never true, so the first term always holds.
                    // Example: canOpenNewCard true and openedNewCard null enables the button.
                    // openedNewCard true, or canOpenNewCard null, disables it.
                    val enabled = !(creditCard.disabledFlag ?: false) &&
                            (creditCard.canOpenNewCard ?: false) &&
                            !(creditCard.openedNewCard ?: false)
                    // A disabled View does not call its touch listener, so onOpenCardClick cannot
                    // fire while this is false.
                    btnOpenCard.isEnabled = enabled
                    // GONE also removes the button's space from the layout.
                    btnOpenCard.visibility = if (creditCard.showOpenButton) View.VISIBLE else View.GONE
                    // The full-pay amount is formatted and passed as the format argument of
                    // AC_002.
                    tvAmountFullPayNewCard.text = context.getString(R.string.AC_002, FormatUtils.formatNumber(creditCard.fullPayAmount, null))
                    holder.showDisabledCard()
                }
                else -> {
                    clActivatedCard.show()
                    // The only place the overlay is hidden and white text restored, which undoes
                    // showDisabledCard from an earlier bind of this holder.
                    clDisableCreditCard.hide()
                    //Set color
                    tvCreditCardName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.appWhiteText))
                    tvCreditCardNumber.setTextColor(ContextCompat.getColor(binding.root.context, R.color.appWhiteText))
                    // primaryValue and totalValue feed only the "credit"/"corp" branch and the
                    // fallback branch.
                    val primary = creditCard.primaryValue
                    val secondary = creditCard.totalValue
                    // Matches cardType exactly and case-sensitively. A null or unknown type falls
                    // through to else.
                    when (creditCard.cardType) {
                        "credit", "corp" -> {
                            tvTitleTotal.text = context.getString(R.string.DB2_006)
                            tvTitleFullPay.text = context.getString(R.string.DB2_007)
                            tvTotal.text = FormatUtils.formatNumber(secondary, null)
                            tvFullPay.text = FormatUtils.formatNumber(primary, null)
                        }
                        "pberm", "proud" -> {
                            tvTitleTotal.text = context.getString(R.string.DB2_006)
                            tvTitleFullPay.text = context.getString(R.string.DB2_030)
                            tvTotal.text = FormatUtils.formatNumber(secondary, null)
                            tvFullPay.text = FormatUtils.formatNumber(creditCard.fullPayNewValue, null)
                            // "Y" and "R" replace the activated panel with the unblock panel. Any
                            // other value, including null, keeps the activated figures.
                            val unblockStatus = creditCard.unblockStatus
                            when (unblockStatus) {
                                "Y" -> {
                                    clUnblockCard.show()
                                    tvTitleUnblockCard.text = context.getString(R.string.RAC_001)
                                    tvSubTitleUnblockCard.text = context.getString(R.string.RAC_002)
                                    clActivatedCard.hide()
                                    holder.showDisabledCard()
                                    btnUnblockCard.text = context.getString(R.string.RAC_003)
                                    // This listener replaces the one installed earlier in this
                                    // bind. It follows the same tap rules and calls
                                    // onUnblockClick. The button's text changes to RAC_003.
                                    val touchSlopUnblock = ViewConfiguration.get(btnUnblockCard.context).scaledTouchSlop
                                    btnUnblockCard.apply {
                                        var startXUnblock = 0f
                                        var startYUnblock = 0f
                                        setOnTouchListener { view, event ->
                                            when (event.action) {
                                                MotionEvent.ACTION_DOWN -> {
                                                    startXUnblock = event.x
                                                    startYUnblock = event.y
                                                    return@setOnTouchListener true
                                                }
                                                MotionEvent.ACTION_UP -> {
                                                    val deltaX = kotlin.math.abs(event.x - startXUnblock)
                                                    val deltaY = kotlin.math.abs(event.y - startYUnblock)
                                                    if (deltaX <= touchSlopUnblock && deltaY <= touchSlopUnblock) {
                                                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) return@setOnTouchListener false
                                                        val currentTimeMillis = System.currentTimeMillis()
                                                        if (currentTimeMillis - view.getViewTagValue() <= 800 && view !is Checkable) return@setOnTouchListener true
                                                        view.setViewTagValue(currentTimeMillis)
                                                        onUnblockClick(creditCard)
                                                    }
                                                    return@setOnTouchListener true
                                                }
                                                MotionEvent.ACTION_MOVE -> {
                                                    val deltaX = kotlin.math.abs(event.x - startXUnblock)
                                                    val deltaY = kotlin.math.abs(event.y - startYUnblock)
                                                    return@setOnTouchListener !(deltaX > touchSlopUnblock || deltaY > touchSlopUnblock)
                                                }
                                                MotionEvent.ACTION_CANCEL -> {
                                                    return@setOnTouchListener true
                                                }
                                            }
                                            false
                                        }
                                    }
                                }

                                "R" -> {
                                    clUnblockCard.show()
                                    tvTitleUnblockCard.text = context.getString(R.string.RAC_004)
                                    tvSubTitleUnblockCard.text = context.getString(R.string.RAC_005)
                                    // For "R" the unblock button is hidden. The reset at the start
                                    // of the next bind shows it again.
                                    btnUnblockCard.hide()
                                    clActivatedCard.hide()
                                    holder.showDisabledCard()
                                }
                            }
                        }
                        "cash" -> {
                            // Cash cards use totalAmount and fullPayValue instead of primary and
                            // secondary.
                            tvTitleTotal.text = context.getString(R.string.DB2_009)
                            tvTitleFullPay.text = context.getString(R.string.DB2_008)
                            tvTotal.text = FormatUtils.formatNumber(creditCard.totalAmount, null)
                            tvFullPay.text = FormatUtils.formatNumber(creditCard.fullPayValue, null)
                        }
                        "carloan" -> {
                            tvTitleTotal.text = context.getString(R.string.DB2_028)
                            tvTitleFullPay.text = context.getString(R.string.DB2_029)
                            val detail = creditCard.detail
                            // If detail exists, the total comes only from its description, and a
                            // null description leaves the text empty instead of falling back to
                            // totalAmount.
                            tvTotal.text = if (detail != null) detail.description?.let { FormatUtils.formatNumber(it, null) }
                                else FormatUtils.formatNumber(creditCard.totalAmount, null)
                            // The detail amount goes through FormatUtils.formatInteger, while the
                            // fallback goes through FormatUtils.formatNumber. A null amount leaves the text empty.
                            tvFullPay.text = if (detail != null) detail.amount?.let { FormatUtils.formatInteger(it) }
                                else FormatUtils.formatNumber(creditCard.fullPayValue, null)
                        }
                        else -> {
                            // Unknown or null types are shown like "credit" and "corp".
                            tvTitleTotal.text = context.getString(R.string.DB2_006)
                            tvTitleFullPay.text = context.getString(R.string.DB2_007)
                            tvTotal.text = FormatUtils.formatNumber(secondary, null)
                            tvFullPay.text = FormatUtils.formatNumber(primary, null)
                        }
                    }
                }
            }
        }
    }
}
