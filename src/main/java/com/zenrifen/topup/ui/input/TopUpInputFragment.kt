/*
 * Lets the user pick or type a top-up amount for the card and receiver passed in the fragment
 * arguments, check it, and move on to a confirmation screen. onPrepareViews reads the arguments
 * into selectedCard and receiver, fills the amount list and labels, and wires the amount field.
 * Typing, a DONE key press or picking a list item all lead to updateNextButton, which enables the
 * button and installs its touch handler. A confirmed tap either shows an insufficient-balance
 * bottom sheet or adds TopUpConfirmFragment with a bundle built from the host TopUpInputActivity.
 */
package com.zenrifen.topup.ui.input

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.topup.common.BaseTopUpFragment
import com.zenrifen.topup.ui.input.adapter.TopUpInputAdapter
import databinding.FragmentTopUpInputBinding
import kotlin.math.abs
import com.zenrifen.core.widget.RegexInputFilter
import topup.model.MemberReceiverDisplay
import topup.model.TopUpDetailDisplayModel
import topup.model.TopUpInputItemModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TopUpInputFragment : BaseTopUpFragment<FragmentTopUpInputBinding>() {

    var selectedCard: CardInfo2? = null
    internal val viewModel by sharedViewModel<TopUpInputViewModel>()
    var items = arrayListOf<TopUpInputItemModel>()
    var receiver: MemberReceiverDisplay? = null
    /**
     * Lazy, so the adapter is built on first use. Its item callback passes false for noEdit, so a
     * tapped item also fills the amount field.
     */
    val inputAdapter: TopUpInputAdapter by lazy {
        TopUpInputAdapter {
            selectItem(it, false)
        }
    }

    /**
     * The pattern allows only digits and commas. Commas are later removed by parseAmount, so
     * "1,500" is read as 1500.
     */
    val amountFilter = RegexInputFilter(Regex("[0-9,]*"))

    override fun onViewReady() {
        // The view model can push a value into the amount field and show an error. Because null is
        // skipped here, setting the value back to null keeps a later re-delivery from applying the
        // same message twice.
        viewModel.messageLiveData.observe(this) { message ->
            if (message != null) {
                binding.edtAmount.setText(message)
                showError(getString(R.string.TUMI_042), true)
                viewModel.messageLiveData.value = null
            }
        }
    }

    override fun onPrepareViews() {
        // Each argument is read with the typed getParcelable on API 33 and later, and with the
        // older cast form below that. A missing or wrong-typed extra leaves the field null.
        selectedCard = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_CARD_LIST_SELECTED", CardInfo2::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("EXTRA_CARD_LIST_SELECTED") as? CardInfo2
            }
        }

        receiver = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_RECEIVER", MemberReceiverDisplay::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("EXTRA_RECEIVER") as? MemberReceiverDisplay
            }
        }

        with(binding) {
            // A missing card or balance falls back to an empty string before formatting.
            tvAvailableBalanceValue.text = FormatUtils.formatAmount(selectedCard?.availableBalance.orEmpty())

            rvTopUpInt.adapter = inputAdapter

            // Every credit segment of the receiver becomes one list item. A label item is always
            // appended last, so the list is never empty, even with no receiver.
            val segments = receiver?.creditSegments
            val list: ArrayList<TopUpInputItemModel> =
                if (segments != null) ArrayList(segments.map { TopUpInputItemModel(it) }) else arrayListOf()
            list.add(TopUpInputItemModel(getString(R.string.TUMI_016), false))
            items = list
            inputAdapter.submitList(list)

            val cardType = selectedCard?.cardType
            // The card type picks the condition text. Any type not listed, including a null card,
            // gets the default text.
            tvCondition.text = when {
                cardType in listOf("proud", "cash") -> getString(R.string.TUMI_040)
                cardType in listOf("pberm", "carloan") -> getString(R.string.TUMI_041)
                else -> getString(R.string.TUMI_014)
            }

            edtAmount.apply {
                filters = arrayOf(amountFilter)
                addTextChangedListener(AmountTextWatcher())
                // Gaining focus moves the caret to the end of the text. A failing setSelection is
                // only logged.
                onFocusChangeListener =
                    android.view.View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            val length = text?.trim()?.length ?: 0
                            try {
                                setSelection(length)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                // DONE re-validates the amount and consumes the action. Other actions fall through
                // to default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        updateNextButton()

                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    override fun createBinding(): FragmentTopUpInputBinding {
        val view = layoutInflater.inflate(R.layout.fragment_top_up_input, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.btnNext
        run {
            val btnNext = ViewBindings.findChildViewById<Button>(view, R.id.btnNext) ?: return@run
            missingId = R.id.edtAmount
            val edtAmount =
                ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtAmount) ?: return@run
            missingId = R.id.layoutMaximumPoint
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMaximumPoint) ?: return@run
            missingId = R.id.layoutTopUpChannel
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutTopUpChannel) ?: return@run
            missingId = R.id.rvTopUpInt
            val rvTopUpInt =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTopUpInt) ?: return@run
            missingId = R.id.tvAvailableBalance
            ViewBindings.findChildViewById<TextView>(view, R.id.tvAvailableBalance) ?: return@run
            missingId = R.id.tvAvailableBalanceValue
            val tvAvailableBalanceValue =
                ViewBindings.findChildViewById<TextView>(view, R.id.tvAvailableBalanceValue) ?: return@run
            missingId = R.id.tvCondition
            val tvCondition =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCondition) ?: return@run
            missingId = R.id.tvError
            val tvError =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvError) ?: return@run
            missingId = R.id.tvTopUpChannel
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTopUpChannel) ?: return@run
            return FragmentTopUpInputBinding(
                view as ConstraintLayout,
                btnNext,
                edtAmount,
                rvTopUpInt,
                tvAvailableBalanceValue,
                tvCondition,
                tvError
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateNextButton() {
        val amountStr = binding.edtAmount.text.toString()
        // Re-validates on every call. For example, 600 passes with a 500 minimum, while 50000
        // fails the fixed 49000 upper limit.
        val amount = parseAmount(amountStr)
        val maxLimit = 49000

        val isValid = !isBelowMinimum(amount) && amount <= maxLimit

        // A valid amount hides any error. An invalid one leaves the current error text as it is
        // and only disables the button.
        if (isValid) {
            showError("", false)
        }

        binding.btnNext.apply {
            isEnabled = isValid

            // The listener is replaced on every call. startX and startY are captured per listener,
            // and the closure keeps the amount from the time of this call.
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            var startX = 0f
            var startY = 0f

            setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A move is consumed only while the finger stays within the touch slop.
                        abs(event.x - startX) <= touchSlop && abs(event.y - startY) <= touchSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        val isClick =
                            abs(event.x - startX) <= touchSlop && abs(event.y - startY) <= touchSlop

                        if (!isClick) {
                            // A release outside the slop counts as a drag: it is consumed with no
                            // action.
                            return@setOnTouchListener true
                        }
                        // Ignore touches that pass through an obscuring window
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                            return@setOnTouchListener false
                        }

                        val currentTime = System.currentTimeMillis()
                        // The last accepted click time is kept in the view's tag, so the debounce
                        // survives the listener being replaced.
                        val lastClickTime = getViewTagValue(view)

                        // Debounce repeated taps within 800 ms
                        if (currentTime - lastClickTime > 800 || view is Checkable) {
                            setViewTagValue(view, currentTime)

                            // parseAmount turns a missing balance into 0, so any positive amount
                            // then opens the insufficient-balance sheet.
                            if (parseAmount(selectedCard?.availableBalance) < amount) {
                                (activity as TopUpInputActivity).showErrorBottomSheet(
                                    subTitle = getString(R.string.TUMI_031),
                                    title = getString(R.string.TUMI_032),
                                    messageRes = R.string.TUMI_033,
                                    onPositiveClicked = {
                                        showError(getString(R.string.TUMI_043), true)
                                    }
                                )
                            } else {
                                // The fee is amount × fee% × (1 + VAT%). With amount 1000, fee 1.5
                                // and VAT 7, that is 1000 × 0.015 × 1.07, about 16.05, stored as
                                // the Double's string form. A missing receiver gives a fee of 0.
                                val topUpDetailDisplay = TopUpDetailDisplayModel(
                                    topUpFee = (amount * ((receiver?.topUpFee ?: 0.0) / 100) * (1 + ((receiver?.topUpVat ?: 0.0) / 100))).toString(),
                                    amount = amount
                                )
                                val topUpActivity = activity as TopUpInputActivity
                                // The confirm fragment is added on top, not replaced, and put on
                                // the back stack, so Back returns to this screen. Its extras come
                                // from the activity's selectedCard and receiver, not from this
                                // fragment's copies.
                                topUpActivity.supportFragmentManager.commit {
                                    val confirmFragment = TopUpConfirmFragment()
                                    val bundle = Bundle()
                                    bundle.putParcelable("EXTRA_CARD_LIST_SELECTED", topUpActivity.selectedCard)
                                    bundle.putParcelable("EXTRA_RECEIVER", topUpActivity.receiver)
                                    bundle.putParcelable("EXTRA_TOP_UP_DETAIL", topUpDetailDisplay)
                                    confirmFragment.arguments = bundle
                                    add(
                                        R.id.flContainer,
                                        confirmFragment,
                                        "TopUpConfirmFragment.kt"
                                    )
                                    addToBackStack("TopUpConfirmFragment.kt")
                                }
                            }
                        }
                        true
                    }

                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Shows or hides the error text and swaps the field background to match. Hiding leaves the old
     * text in place.
     */
    fun showError(error: String, show: Boolean) {
        if (show) {
            binding.tvError.show()
            binding.tvError.text = error
            binding.edtAmount.setBackgroundResource(R.drawable.bg_edit_text_error)
        } else {
            binding.tvError.hide()
            binding.edtAmount.setBackgroundResource(R.drawable.bg_edit_text_alt)
        }
    }

    fun selectItem(item: TopUpInputItemModel, noEdit: Boolean) {
        // Rebuilds the list from items and marks every entry whose amount equals the chosen one.
        // Duplicate amounts would all appear selected.
        val list: MutableList<TopUpInputItemModel> = arrayListOf()
        for (f in items) {
            list.add(TopUpInputItemModel(amount = f.amount, isSelected = f.amount == item.amount))
        }

        inputAdapter.submitList(list)
        // notifyDataSetChanged forces a full redraw after submitList.
        inputAdapter.notifyDataSetChanged()
        // noEdit true only updates the selection and leaves the field and validation alone.
        if (noEdit) return

        // Only an amount that parses as a number fills the field. Anything else, such as the
        // appended label item, clears the field after a 200 ms delay.
        val value = if (item.amount.toDoubleOrNull() == null) {
            ""
        } else {
            item.amount
        }
        if (value.isNotBlank()) {
            binding.edtAmount.setText(FormatUtils.formatInteger(parseAmount(value)))
        } else {
            binding.edtAmount.postDelayed({
                binding.edtAmount.setText("")
            }, 200)
        }
        showError("", false)
        updateNextButton()
    }

    /**
     * The minimum is the parsed first credit segment when the receiver has segments. Otherwise it
     * is 500 for a "credit" card and 1000 for any other card. For example, a first segment of
     * "2,000" gives 2000, so 1999 is below the minimum.
     */
    fun isBelowMinimum(amount: Int): Boolean {
        val segments = receiver?.creditSegments
        val firstSegment = if (receiver != null && segments != null) {
            segments.firstOrNull()
        } else {
            null
        }
        val minimum = if (firstSegment != null) {
            parseAmount(firstSegment)
        } else {
            if (selectedCard?.cardType == "credit") 500 else 1000
        }
        return amount < minimum
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Commas are stripped and the text is parsed as a Double, then truncated: "1,234.56" gives
         * 1234. Null or unparseable input gives 0.
         */
        fun parseAmount(amountStr: String?): Int {
            return amountStr?.stripCommas()?.toDoubleOrNull()?.toInt() ?: 0
        }
    }

    private inner class AmountTextWatcher : TextWatcher {
        /**
         * Every edit re-validates the amount. Non-empty text also clears the error, so a message
         * shown by the view model is hidden on the next keystroke.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = s.toString().trim()
            updateNextButton()
            if (text.isNotEmpty()) {
                showError("", false)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
