/*
 * Lists redeem options in a RecyclerView, one row per PointRedeemItemModel, and lets the user pick
 * one and set how much of it to redeem. onCreateViewHolder binds the row views into an
 * AmountInputBinding; onBindViewHolder chooses a quantity panel for CASHBACK, ECOUPON and DONATION
 * or a free amount input for any other type, grays the row out when points fall short, and
 * attaches fresh touch listeners and a quantity watcher. A pick goes AddButtonTouchListener,
 * uncheckAll, item.isSelected, then rebind, and plus, minus and amount changes all report through
 * the item's onValidate callback.
 */
package com.zenrifen.renvirix.ui.config.adapter

import android.annotation.SuppressLint
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AmountInputBinding
import app.redeem.PointRedeemItemModel
import com.zenrifen.app.R
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AmountEditText
import com.zenrifen.renvirix.ui.config.adapter.PointRedeemAdapter.PointRedeemViewHolder.Companion.toDoubleOrZero
import com.zenrifen.renvirix.ui.config.adapter.PointRedeemAdapter.PointRedeemViewHolder.Companion.toIntOrZero
import kotlin.jvm.internal.Ref

class PointRedeemAdapter(
    private val items: ArrayList<PointRedeemItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var binding: AmountInputBinding

    /**
     * Holds one row's binding; the touch listeners and QuantityTextWatcher read and write its
     * quantity text through it.
     */
    class PointRedeemViewHolder(val binding: AmountInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Empty or non-numeric quantity text counts as DEFAULT_INDEX, which is 0.
         */
        fun currentCount(): Int = binding.editText.text.toString().toIntOrNull() ?: DEFAULT_INDEX

        // 显示和隐藏数组加减
        fun showNumberPanel(isShow: Boolean) {
            // Showing the panel leaves minus disabled; it becomes usable only when the quantity
            // text later reaches 2, through QuantityTextWatcher.
            if (isShow) {
                binding.actionButton.show()
                binding.actionButton.isEnabled = false
                binding.editText.show()
                binding.clearButton.show()
            } else {
                binding.actionButton.hide()
                binding.editText.hide()
                binding.clearButton.hide()
            }
        }

        /**
         * Tells whether one more unit can be added: points are truncated to Int, and the total
         * must cover the per-unit cost times currentCount() + 1. With total 500 and 100 per unit,
         * count 4 gives 500 >= 500, true; count 5 needs 600, false. ECOUPON items also need the
         * count below couponNo, with null counted as 0.
         */
        fun canRedeem(point: PointRedeemItemModel): Boolean {
            val total = point.totalPoint.toIntOrZero()
            val needPerUnit = point.redeemPoint.toIntOrZero()
            var canRedeem = total >= needPerUnit * (currentCount() + 1)
            if (point.type == TYPE_ECOUPON) {
                canRedeem = canRedeem && currentCount() < (point.couponNo ?: DEFAULT_INDEX)
            }
            return canRedeem
        }

        companion object {
            internal const val DEFAULT_INDEX = 0

            internal fun Double?.toDoubleOrZero(): Double {
                return this ?: 0.0
            }

            /**
             * Truncates toward zero, so 99.9 becomes 99; null becomes 0.
             */
            internal fun Double?.toIntOrZero(): Int {
                return this?.toInt() ?: 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_redemption_type_select, parent, false)
        // Bind the item views; the id of the first missing one is reported
        var missingId = R.id.aetAmount
        val aetAmount: AmountEditText? = ViewBindings.findChildViewById(view, R.id.aetAmount)
        if (aetAmount != null) {
            missingId = R.id.cbPoint
            val cbPoint: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.cbPoint)
            if (cbPoint != null) {
                missingId = R.id.clyPoint
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clyPoint) != null) {
                    missingId = R.id.etNum
                    val etNum: AppCompatEditText? = ViewBindings.findChildViewById(view, R.id.etNum)
                    if (etNum != null) {
                        missingId = R.id.tvAdd
                        val tvAdd: AppCompatImageButton? = ViewBindings.findChildViewById(view, R.id.tvAdd)
                        if (tvAdd != null) {
                            missingId = R.id.tvPointLeftTitle
                            val tvPointLeftTitle: AppCompatTextView? =
                                ViewBindings.findChildViewById(view, R.id.tvPointLeftTitle)
                            if (tvPointLeftTitle != null) {
                                missingId = R.id.tvPointSubTips
                                val tvPointSubTips: AppCompatTextView? =
                                    ViewBindings.findChildViewById(view, R.id.tvPointSubTips)
                                if (tvPointSubTips != null) {
                                    missingId = R.id.tvSub
                                    val tvSub: AppCompatImageButton? = ViewBindings.findChildViewById(view, R.id.tvSub)
                                    if (tvSub != null) {
                                        // The binding also goes into the adapter's binding field,
                                        // which each newly created row overwrites;
                                        // onBindViewHolder uses the holder's own binding instead.
                                        binding = AmountInputBinding(
                                            view as ConstraintLayout,
                                            aetAmount,
                                            cbPoint,
                                            etNum,
                                            tvAdd,
                                            tvPointLeftTitle,
                                            tvPointSubTips,
                                            tvSub
                                        )
                                        return PointRedeemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes items directly, so the list and getItemCount must agree at bind time.
        val pointItem = items[position]
        val itemView = holder.itemView
        val localViewHolder = holder as PointRedeemViewHolder
        val binding = localViewHolder.binding
        // The item's callback; every quantity or amount change in this row calls it with the
        // count, the amount input's value and the item.
        val onValidate = items[position].onValidate
        val totalPoint = pointItem.totalPoint
        val redeemPoint = pointItem.redeemPoint

        when (pointItem.type) {
            TYPE_CASHBACK, TYPE_ECOUPON, TYPE_DONATION -> {
                binding.amountInput.hide()
                val redeemCredit = pointItem.redeemCredit
                // A null credit counts as zero, and then only the points part is shown; otherwise
                // the credit part follows after a plus sign.
                if (redeemCredit.toDoubleOrZero().equals(0.0)) {
                    binding.labelText.text = "${FormatUtils.formatInteger(pointItem.redeemPoint.toIntOrZero())} ${itemView.context.getString(R.string.PRD_009)}"
                } else {
                    binding.labelText.text = "${FormatUtils.formatInteger(pointItem.redeemPoint.toIntOrZero())} ${itemView.context.getString(R.string.PRD_009)} + ${FormatUtils.formatInteger(pointItem.redeemCredit.toIntOrZero())} ${itemView.context.getString(R.string.PRD_011)}"
                }

                // A selected row starts at quantity 1. The watcher from an earlier bind of this
                // holder, if any, is still attached here and runs on this setText, since it is
                // replaced only at the end of this method.
                if (pointItem.isSelected) {
                    binding.iconView.setImageResource(R.mipmap.pdp_red_round_oval)
                    localViewHolder.showNumberPanel(true)
                    binding.editText.setText("1")
                    onValidate(localViewHolder.currentCount(), binding.amountInput.getAmount(), pointItem)
                } else {
                    binding.iconView.setImageResource(R.mipmap.pdp_red_default_oval)
                    localViewHolder.showNumberPanel(false)
                }

                // Only a couponNo of exactly 0 counts as out of limit here; null does not.
                val isOutLimit =
                    pointItem.type == TYPE_ECOUPON && pointItem.couponNo == 0
                // Example: totalPoint 80 and redeemPoint 100 disable the row, set quantity 0 and
                // hide the panel even when the item is selected; 100 and 100 keep it enabled.
                if (isOutLimit || pointItem.totalPoint.toDoubleOrZero() < pointItem.redeemPoint.toDoubleOrZero()) {
                    binding.clearButton.isEnabled = false
                    binding.editText.setText("0")
                    binding.iconView.isEnabled = false
                    binding.iconView.setImageResource(R.drawable.ic_oval_disable)
                    binding.labelText.setTextColor(itemView.context.getColor(R.color.appGrayTextDisable))
                    localViewHolder.showNumberPanel(false)
                } else {
                    // Plus is enabled only if one more unit fits, judged on the quantity text as
                    // it stands after the steps above.
                    binding.clearButton.isEnabled = localViewHolder.canRedeem(pointItem)
                    binding.iconView.isEnabled = true
                    binding.iconView.isEnabled = true
                    binding.labelText.setTextColor(itemView.context.getColor(R.color.appWhiteText))
                }
                // 请注意，此条件逻辑与处的逻辑不一致`isOutLimit`
                binding.valueText.setVisibility(if (pointItem.totalPoint.toDoubleOrZero() < pointItem.redeemPoint.toDoubleOrZero()) View.VISIBLE else View.GONE)
            }
            else -> {
                // 其他类型
                localViewHolder.showNumberPanel(false)
                binding.labelText.text = itemView.context.getString(R.string.PRD_066)
                // Selecting resets the amount to 0 and validates at once; the count passed is
                // whatever currentCount() reads from the hidden quantity text.
                if (pointItem.isSelected) {
                    binding.iconView.setImageResource(R.mipmap.pdp_red_round_oval)
                    binding.amountInput.show()
                    binding.amountInput.setAmount("0")
                    onValidate(localViewHolder.currentCount(), binding.amountInput.getAmount(), pointItem)
                } else {
                    binding.iconView.setImageResource(R.mipmap.pdp_red_default_oval)
                    binding.amountInput.hide()
                }

                // Same shortfall test as for the quantity types, without any coupon limit;
                // valueText shows only on a shortfall.
                val condition = totalPoint.toDoubleOrZero() < redeemPoint.toDoubleOrZero()
                if (condition) {
                    binding.iconView.isEnabled = false
                    binding.iconView.setImageResource(R.drawable.ic_oval_disable)
                    binding.labelText.setTextColor(itemView.context.getColor(R.color.appGrayTextDisable))
                    binding.valueText.show()
                } else {
                    binding.iconView.isEnabled = true
                    binding.iconView.isEnabled = true
                    binding.labelText.setTextColor(itemView.context.getColor(R.color.appWhiteText))
                    binding.valueText.hide()
                }
                // Each bind adds this listener, which calls onValidate on every price text change
                // with the current count and amount.
                binding.amountInput.addPriceTextChangedListener {
                    onValidate(localViewHolder.currentCount(), binding.amountInput.getAmount(), pointItem)
                }
                binding.amountInput.setAmountEditable(true)
                binding.amountInput.bindAmountValidation(1000000.0, false, false, false)
            }
        }
        // Each of the three controls drops touches that arrive while another window obscures it,
        // before its listener runs; the listeners also check the obscured flag themselves.
        binding.iconView.filterTouchesWhenObscured = true
        // Each listener gets its own new FloatRef pair for the down point and the device's scaled
        // touch slop; they are rebuilt on every bind so they hold this position's item and holder.
        binding.iconView.setOnTouchListener(
            AddButtonTouchListener(
                downX = Ref.FloatRef(),
                downY = Ref.FloatRef(),
                touchSlop = ViewConfiguration.get(binding.iconView.context).scaledTouchSlop,
                view = binding.iconView,
                onClick = ::uncheckAll,
                item = pointItem,
                adapter = this,
                holder = localViewHolder
            )
        )
        binding.clearButton.filterTouchesWhenObscured = true
        binding.clearButton.setOnTouchListener(
            PlusTouchListener(
                touchSlop = ViewConfiguration.get(binding.clearButton.context).scaledTouchSlop,
                view = binding.clearButton,
                item = pointItem,
                holder = localViewHolder,
                downX = Ref.FloatRef(),
                downY = Ref.FloatRef()
            )
        )
        binding.actionButton.filterTouchesWhenObscured = true
        binding.actionButton.setOnTouchListener(
            MinusTouchListener(
                touchSlop = ViewConfiguration.get(binding.actionButton.context).scaledTouchSlop,
                view = binding.actionButton,
                item = pointItem,
                holder = localViewHolder,
                downX = Ref.FloatRef(),
                downY = Ref.FloatRef()
            )
        )
        (binding.editText.getTag(R.id.etNum) as? TextWatcher)?.let { binding.editText.removeTextChangedListener(it) }
        // The watcher is kept in the edit text's tag under R.id.etNum so the next bind of this
        // recycled view can find and remove it; without that, watchers would pile up on the same
        // EditText.
        val quantityWatcher = QuantityTextWatcher(localViewHolder)
        binding.editText.setTag(R.id.etNum, quantityWatcher)
        binding.editText.addTextChangedListener(quantityWatcher)
    }

    /**
     * Clears isSelected on all items and rebinds every row, so the previously selected row loses
     * its quantity panel; AddButtonTouchListener calls this before selecting its own item.
     */
    private fun uncheckAll() {
        items.forEach { it.isSelected = false }
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Type strings compared against PointRedeemItemModel.type; these three get the quantity panel,
     * and any other value gets the amount input.
     */
    companion object {

        //返现
        private const val TYPE_CASHBACK = "CASHBACK"

        //E-Coupon
        private const val TYPE_ECOUPON = "ECOUPON"

        //赠金
        private const val TYPE_DONATION = "DONATION"
    }

    /**
     * The adapter keeps the list it was given, so a change to items shows only after a notify
     * call.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
