/*
 * Binds CardInfo2 items into card pages by choosing one of three states in order: blocked or
 * reported, not yet activated, or activated, where only product "proud" with action code "Y" or
 * "R" shows a panel. Each state sets the activate panel's title, description and the btActivate
 * button's text, enabled state and visibility. Touch listeners on btActivate and on the card-info
 * label accept a tap only if it stays within the touch slop, comes from an unobscured window and
 * lands more than 800 ms after the last tap stored in that view's tag; accepted taps go through
 * NewCardPageViewHolder to the click callbacks. Those callbacks are copied into each holder when
 * it is created, and submitList forces every bound item to rebind.
 */
package com.zenrifen.core.widget.card

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.databinding.CardItemBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import kotlin.math.abs

class NewCardPageAdapter : ListAdapter<CardInfo2, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Click callbacks are handed to each holder in onCreateViewHolder, so a later reassignment
     * reaches only holders created after it.
     */
    var onClickActivateCard: (CardInfo2) -> Unit = {}
    var onClickViewCardInfo: (CardInfo2) -> Unit = {}

    var onClickBlockCard: (CardInfo2) -> Unit = {}
    var onClickReActivateCard: (CardInfo2) -> Unit = {}


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NewCardPageViewHolder
        val item = getItem(position)
        val context = viewHolder.itemView.context
        // The flags are nullable, so null counts as false here.
        val isActivated: Boolean = item.isActivated == true
        // A reported card is handled exactly like a blocked one.
        val isBlocked: Boolean = item.isBlocked == true || item.isReported == true

        val binding = viewHolder.binding
        // The layout also holds the legacy card page's activate button (CardPageAdapter); this page's is btActivate.
        binding.btnActivate.hide()
        val productType: String? = item.productType
        // Blocked is checked first, so a blocked card that is also not activated gets the blocked
        // panel.
        if (isBlocked) {
            binding.layoutActivate.show()
            binding.tvTitle.text = context.getString(R.string.BLC_017)
            binding.tvDescription.text = "${context.getString(R.string.BLC_018)}\n${context.getString(R.string.BLC_020)}"
            // Enabled and visibility are set explicitly because a recycled holder may carry a
            // disabled or hidden button from an earlier bind.
            binding.btActivate.apply {
                isEnabled = true
                visibility = View.VISIBLE
                text = context.getString(R.string.BLC_019)
                val scrollSensitivity =
                    ViewConfiguration.get(this.context).scaledTouchSlop
                // Down position for this button's gesture, held in the listener's closure and
                // reset on every DOWN.
                var sX = 0f
                var sY = 0f
                filterTouchesWhenObscured = true
                setOnTouchListener { _, e ->
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            sX = e.x
                            sY = e.y
                            true
                        }
                        MotionEvent.ACTION_MOVE ->
                            abs(e.x - sX) <= scrollSensitivity && abs(e.y - sY) <= scrollSensitivity
                        MotionEvent.ACTION_UP -> {
                            if (abs(e.x - sX) > scrollSensitivity || abs(e.y - sY) > scrollSensitivity) {
                                true
                            } else if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                val now = System.currentTimeMillis()
                                // Ignore repeated taps within 800 ms
                                if (now - getViewTagValue(this@apply) > 800 || this@apply is Checkable) {
                                    setViewTagValue(this@apply, now)
                                    viewHolder.handleBlockCard(item)
                                }
                                true
                            } else {
                                false
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                }
                val viewInfoSensitivity =
                    ViewConfiguration.get(this.context).scaledTouchSlop
                var viewInfoX = 0f
                var viewInfoY = 0f
                filterTouchesWhenObscured = true
                // An accepted tap here goes to handleViewCardInfo, which for this blocked or
                // reported item calls onClickReActivateCard.
                setOnTouchListener { _, e ->
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            viewInfoX = e.x
                            viewInfoY = e.y
                            true
                        }
                        MotionEvent.ACTION_MOVE ->
                            abs(e.x - viewInfoX) <= viewInfoSensitivity && abs(e.y - viewInfoY) <= viewInfoSensitivity
                        MotionEvent.ACTION_UP -> {
                            if (abs(e.x - viewInfoX) > viewInfoSensitivity || abs(e.y - viewInfoY) > viewInfoSensitivity) {
                                true
                            } else if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                val now = System.currentTimeMillis()
                                if (now - getViewTagValue(this@apply) > 800 || this@apply is Checkable) {
                                    setViewTagValue(this@apply, now)
                                    viewHolder.handleViewCardInfo(item)
                                }
                                true
                            } else {
                                false
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                }
            }
        } else if (!isActivated) {
            // isNewCard is non-nullable and only picks the description text.
            val isNewCard: Boolean = item.isNewCard
            val isEligibleActivate: Boolean = item.isEligible == true
            // A null isLocked counts as unlocked.
            val isLocked: Boolean = item.isLocked == true || false
            binding.layoutActivate.show()

            binding.tvTitle.text = context.getString(R.string.AC_001)
            binding.tvDescription.text =
                if (isNewCard) context.getString(R.string.AC_045) else context.getString(R.string.AC_004)

            binding.btActivate.apply {
                // isActivated is always false in this branch, so the button is enabled only when
                // eligible and not locked; eligible true with locked null gives enabled.
                isEnabled = (!isActivated && isEligibleActivate && !isLocked)
                text = context.getString(R.string.AC_003)
                val scrollSensitivity =
                    ViewConfiguration.get(this.context).scaledTouchSlop
                var sX = 0f
                var sY = 0f
                filterTouchesWhenObscured = true
                // Android passes touches to an OnTouchListener only while the view is enabled, so
                // a disabled button never reaches handleActivateCard.
                setOnTouchListener { _, touchEvent ->
                    when (touchEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            sX = touchEvent.x
                            sY = touchEvent.y
                            true
                        }
                        MotionEvent.ACTION_MOVE ->
                            abs(touchEvent.x - sX) <= scrollSensitivity && abs(touchEvent.y - sY) <= scrollSensitivity
                        MotionEvent.ACTION_UP -> {
                            if (abs(touchEvent.x - sX) > scrollSensitivity || abs(touchEvent.y - sY) > scrollSensitivity) {
                                true
                            } else if (touchEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                val now = System.currentTimeMillis()
                                if (now - getViewTagValue(this@apply) > 800 || this@apply is Checkable) {
                                    setViewTagValue(this@apply, now)
                                    viewHolder.handleActivateCard(item)
                                }
                                true
                            } else {
                                false
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                }
                // Visibility depends only on isActivatable, so an activatable but ineligible card
                // shows a visible, disabled button.
                visibility =
                    if (item.isActivatable) View.VISIBLE else View.GONE
            }
        } else {
            // An activated card shows no panel unless the proud checks below turn it back on; any
            // other product or action code leaves it hidden.
            binding.layoutActivate.hide()
            if (productType == "proud") {
                val actionCode: String? = item.actionCode
                // Action code "Y" shows the RAC prompt with an enabled button whose accepted tap
                // calls handleActivateCard, that is onClickActivateCard.
                if (actionCode == "Y") {
                    binding.layoutActivate.show()
                    binding.tvTitle.text = context.getString(R.string.RAC_006)
                    binding.tvDescription.text =
                        context.getString(R.string.RAC_007)
                    binding.btActivate.apply {
                        isEnabled = true
                        text = context.getString(R.string.RAC_008)
                        val scrollSensitivity =
                            ViewConfiguration.get(this.context).scaledTouchSlop
                        var sX = 0f
                        var sY = 0f
                        filterTouchesWhenObscured = true
                        setOnTouchListener { _, touchEvent ->
                            when (touchEvent.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    sX = touchEvent.x
                                    sY = touchEvent.y
                                    true
                                }
                                MotionEvent.ACTION_MOVE ->
                                    abs(touchEvent.x - sX) <= scrollSensitivity && abs(touchEvent.y - sY) <= scrollSensitivity
                                MotionEvent.ACTION_UP -> {
                                    if (abs(touchEvent.x - sX) > scrollSensitivity || abs(touchEvent.y - sY) > scrollSensitivity) {
                                        true
                                    } else if (touchEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                        val now = System.currentTimeMillis()
                                        if (now - getViewTagValue(this@apply) > 800 || this@apply is Checkable) {
                                            setViewTagValue(this@apply, now)
                                            viewHolder.handleActivateCard(item)
                                        }
                                        true
                                    } else {
                                        false
                                    }
                                }
                                MotionEvent.ACTION_CANCEL -> true
                                else -> false
                            }
                        }
                        // Shown explicitly because the "R" case below and the isActivatable rule
                        // may have hidden this button on a recycled view.
                        visibility = View.VISIBLE
                    }
                } else if (actionCode == "R") {
                    binding.layoutActivate.show()
                    binding.tvTitle.text = context.getString(R.string.RAC_009)
                    binding.tvDescription.text =
                        context.getString(R.string.RAC_010)
                    binding.btActivate.hide()
                }
            }
        }
        binding.ivCardArtwork.loadImage(item.imageUrl)
        // The card-info label needs showInfo, no visible activate panel, and a product that is not
        // cash, carloan, installment-only or debit-only. Example: an activated card with showInfo
        // and no proud action code leaves the panel hidden, so the label is shown.
        if (item.showInfo && binding.layoutActivate.visibility != View.VISIBLE && productType != "cash" && productType != "carloan" && !item.isInstallmentOnly
            && !item.isDebitOnly
        ) {
            binding.tvViewCardInfo.show()
        } else {
            binding.tvViewCardInfo.hide()
        }

        // Taps on the card info label open it; drags are left to the pager
        val scrollSensitivity =
            ViewConfiguration.get(binding.tvViewCardInfo.context).scaledTouchSlop
        // Down position for the label's gesture, separate from the button's.
        var sX = 0f
        var sY = 0f
        binding.tvViewCardInfo.filterTouchesWhenObscured = true
        binding.tvViewCardInfo.setOnTouchListener { _, e ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    sX = e.x
                    sY = e.y
                    true
                }
                MotionEvent.ACTION_MOVE ->
                    abs(e.x - sX) <= scrollSensitivity && abs(e.y - sY) <= scrollSensitivity
                MotionEvent.ACTION_UP -> {
                    if (abs(e.x - sX) > scrollSensitivity || abs(e.y - sY) > scrollSensitivity) {
                        true
                    } else if (e.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                        val now = System.currentTimeMillis()
                        // The label keeps its own timestamp tag, so its 800 ms window is
                        // independent of btActivate's.
                        if (now - getViewTagValue(binding.tvViewCardInfo) > 800 || binding.tvViewCardInfo is Checkable) {
                            setViewTagValue(binding.tvViewCardInfo, now)
                            // handleViewCardInfo sends blocked or reported items to
                            // onClickReActivateCard and all others to onClickViewCardInfo.
                            viewHolder.handleViewCardInfo(item)
                        }
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_CANCEL -> true
                else -> false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, because RecyclerView attaches item views itself.
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passes the adapter's current callback values; the holder keeps these even if the
        // adapter's properties change later.
        return NewCardPageViewHolder(
            binding,
            onClickActivateCard,
            onClickViewCardInfo,
            onClickBlockCard,
            onClickReActivateCard
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<CardInfo2>?) {
        super.submitList(list)
        // Rebinds every bound item even when the diff finds no changes, for example when an equal
        // list is submitted.
        notifyDataSetChanged()
    }

    class NewCardPageViewHolder(
        val binding: CardItemBinding,
        val onClickActivateCard: (CardInfo2) -> Unit = {},
        val onClickViewCardInfo: (CardInfo2) -> Unit = {},
        val onClickBlockCard: (CardInfo2) -> Unit = {},
        val onClickReActivateCard: (CardInfo2) -> Unit = {},
    ) : RecyclerView.ViewHolder(binding.root) {

        // A null card does nothing; a reported or blocked card goes to the re-activate callback
        // instead of the view-info one.
        fun handleViewCardInfo(cardInfo2: CardInfo2?) {
            cardInfo2?.run {
                if (this.isReported == true || this.isBlocked == true) {
                    onClickReActivateCard(this)
                } else onClickViewCardInfo(this)
            }
        }

        // A null card is ignored.
        fun handleBlockCard(cardInfo2: CardInfo2?) {
            cardInfo2?.run {
                onClickBlockCard(this)
            }
        }

        // A null card is ignored.
        fun handleActivateCard(cardInfo2: CardInfo2?) {
            cardInfo2?.run {
                onClickActivateCard(this)
            }
        }
    }

    class CardDiffCallback : DiffUtil.ItemCallback<CardInfo2>() {
        /**
         * Uses the model's equals, so any differing field makes DiffUtil rebind the page.
         */
        override fun areContentsTheSame(oldItem: CardInfo2, newItem: CardInfo2): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CardInfo2, newItem: CardInfo2): Boolean {
            // Two entries count as the same card when id and number match; cards of one product
            // share an image URL, and a card's image URL changes when its artwork arrives.
            return oldItem.cardId == newItem.cardId
                    && oldItem.cardNumber == newItem.cardNumber
        }
    }

    companion object {
        /**
         * One callback instance serves every adapter, since it holds no state.
         */
        private val diffCallback = CardDiffCallback()
    }
}
