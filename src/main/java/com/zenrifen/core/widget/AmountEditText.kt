/*
 * Provides an amount-entry widget: a LinearLayout that inflates a layout with an amount field, a
 * title, a unit label and an error label, binds them into EditFormBinding, and sets them up from
 * AmountEditText XML attributes. Callers push values in with setAmount and read them back with
 * getAmount or getRawAmount. setAmount drops a zero value and, in decimal mode, pads whole numbers
 * with ".00" before formatting. The input type follows allowDecimal, which setAmountEditable
 * reapplies after locking the field. bindAmountValidation and setEditTextFocusListener each
 * replace the field's single focus listener, so the last call wins, while the text-watcher helpers
 * add watchers that pile up.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.databinding.EditFormBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import watcher.PriceTextWatcher

class AmountEditText(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Kept so setAmount and setAmountEditable can reapply the mode later; setAllowDecimal is its
     * only writer.
     */
    private var allowDecimal = false
    /**
     * Inside the binding, input is edtAmount, firstText is tvError, secondText is tvTitle and
     * thirdText is tvUnit.
     */
    val binding: EditFormBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root is the
        // child returned here and can be cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_amount_edit_text, this, false)
        addView(view)
        // Bind the inflated layout; the first missing view is reported by its resource name
        binding = run bind@{
            var missingId = R.id.edtAmount
            val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtAmount)
            if (input != null) {
                missingId = R.id.tvClearHint
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvClearHint) != null) {
                    missingId = R.id.tvError
                    val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvError)
                    if (firstText != null) {
                        missingId = R.id.tvTitle
                        val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                        if (secondText != null) {
                            missingId = R.id.tvUnit
                            val thirdText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnit)
                            if (thirdText != null) {
                                // tvClearHint only has to exist; it is not stored in the binding.
                                return@bind EditFormBinding(view as ConstraintLayout, input, firstText, secondText, thirdText)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The style defaults to Text14_WhiteSubText for the title and Text24_White for the unit
        // when no attribute is set; the TypedArray is recycled once every value has been read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmountEditText)
        setTitle(getAttrString(typedArray, R.styleable.AmountEditText_aet_title))
        setTitleAppearence(typedArray.getResourceId(R.styleable.AmountEditText_aet_titleAppearance, R.style.Text14_WhiteSubText))
        setHint(getAttrString(typedArray, R.styleable.AmountEditText_aet_hint))
        setUnit(getAttrString(typedArray, R.styleable.AmountEditText_aet_unit))
        setUnitTextAppearance(typedArray.getResourceId(R.styleable.AmountEditText_aet_unitAppearance, R.style.Text24_White))
        setError(getAttrString(typedArray, R.styleable.AmountEditText_aet_error))
        setAllowDecimal(typedArray.getBoolean(R.styleable.AmountEditText_aet_allowDecimal, false))
        setInputFieldEnable(typedArray.getBoolean(R.styleable.AmountEditText_aet_inputEnable, true))
        typedArray.recycle()

        // Masking with IME_MASK_ACTION strips the IME flags, so only the action itself is
        // compared. Returning false lets the default Done handling run as well.
        binding.input.setOnEditorActionListener { _, actionId, event ->
            if ((actionId and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
                context.closeKeyboard(this)
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * A resource reference is resolved through resources.getString. A literal attribute string is
     * returned as given. A missing attribute gives "", which the setters treat as "leave
     * unchanged".
     */
    private fun getAttrString(typedArray: TypedArray, attr: Int): String {
        val attrId = typedArray.getResourceId(attr, 0)
        return if (attrId != 0) {
            resources.getString(attrId)
        } else {
            typedArray.getString(attr) ?: ""
        }
    }

    fun setDisplayEditAmount(amount: String) {
        binding.input.setText(amount)
    }

    /**
     * Commas are stripped before parsing; empty or unparseable text yields 0.0 rather than
     * throwing.
     */
    fun getAmount(): Double {
        return binding.input.text.toString().stripCommas().toDoubleOrNull() ?: 0.0
    }

    /**
     * Returns the text exactly as shown, including any grouping.
     */
    fun getRawAmount(): String {
        return binding.input.text.toString()
    }

    /**
     * Traces: "0" or "0.00" parses to 0.0, equals DEFAULT_VALUE and becomes "", which is set
     * directly so the hint shows. With allowDecimal, "12." loses its dot, parses as an Int and
     * becomes "12.00" before formatting, while "12.5" is left as is. Whole numbers outside Int
     * range fail toIntOrNull and get no ".00".
     */
    fun setAmount(amount: String) {
        val destinationAmount = amount.stripCommas()
        val d = destinationAmount.toDoubleOrNull()
        val amountWithoutZero = if (d != null) {
            if (d == DEFAULT_VALUE.toDouble()) {
                ""
            } else {
                destinationAmount
            }
        } else {
            destinationAmount
        }
        val displayAmount = if (allowDecimal) {
            var result = amountWithoutZero
            if (result.endsWith(".")) result = result.replace(".", "")
            if (result.toIntOrNull() != null) {
                result.plus(".00")
            } else {
                result
            }
        } else {
            amountWithoutZero
        }

        // Empty text is set directly, without going through FormatUtils.formatNumber.
        binding.input.setText(
            if (displayAmount.isNotEmpty()) {
                FormatUtils.formatNumber(displayAmount)
            } else {
                displayAmount
            }
        )
    }

    fun setCursorVisible(enable: Boolean) {
        binding.input.run {
            this.isCursorVisible = enable
        }
    }

    /**
     * The title is hidden first and only reshown for a non-empty value, so null or "" leaves it
     * hidden.
     */
    fun setTitle(title: String?) {
        with(binding.secondText) {
            hide()
            title?.let {
                if (it.isNotEmpty()) {
                    show()
                    this.text = it
                }
            }
        }
    }

    /**
     * Only the text changes; visibility of the error label is driven by bindAmountValidation. Null
     * or "" keeps the previous text.
     */
    fun setError(title: String?) {
        title?.let {
            if (it.isNotEmpty()) binding.firstText.text = it
        }
    }

    fun setTitleAppearence(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(binding.secondText, resId)
    }

    fun setUnitTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(binding.thirdText, resId)
    }

    private fun setInputFieldEnable(inputFieldEnable: Boolean) {
        binding.input.isEnabled = inputFieldEnable
    }

    /**
     * Null or "" keeps the existing hint; setUnit below follows the same rule.
     */
    fun setHint(title: String?) {
        title?.let {
            if (it.isNotEmpty()) binding.input.hint = it
        }
    }

    fun setUnit(title: String?) {
        title?.let {
            if (it.isNotEmpty()) binding.thirdText.text = it
        }
    }

    /**
     * Locking sets TYPE_NULL, which discards the numeric input type. Unlocking calls
     * setAllowDecimal with the stored flag to restore it.
     */
    fun setAmountEditable(editable: Boolean) {
        binding.input.run {
            isClickable = editable
            isFocusableInTouchMode = editable
            if (editable) {
                setAllowDecimal(allowDecimal)
                setTextColor(context.getColor(R.color.appWhiteText))
            } else {
                inputType = InputType.TYPE_NULL
                setTextColor(context.getColor(R.color.appGrayTextDisable))
            }
        }
    }

    /**
     * Each call adds another PriceTextWatcher; earlier ones stay attached.
     */
    fun addPriceTextChangedListener(block: () -> Unit) {
        binding.input.addTextChangedListener(PriceTextWatcher(binding.input) {
            block()
        })
    }

    /**
     * Like the price watcher, repeated calls stack additional MaxLengthWatcher instances.
     */
    fun setMaxTextLength(maxLength: Int) {
        binding.input.addTextChangedListener(MaxLengthWatcher(binding.input, maxLength))
    }

    /**
     * This replaces any focus listener set by bindAmountValidation, and that method in turn
     * replaces this one.
     */
    fun setEditTextFocusListener(block: (View, Boolean) -> Unit) {
        binding.input.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            block.invoke(v, hasFocus)
        }
    }

    /**
     * When isOnFocusListener is true, the current value is checked at once against maxBalance to
     * set the error label's visibility; minBalance holds the entered amount. The focus listener
     * then does the work. On blur it reformats the value and hides the error if the value is
     * within maxBalance. Otherwise it keeps the typed text and shows the error only when showError
     * is set.
     */
    fun bindAmountValidation(maxBalance: Double, showError: Boolean, enable8Digit: Boolean = false, isOnFocusListener: Boolean = false) {
        if (isOnFocusListener) {
            val minBalance: Double = binding.input.text.toString().stripCommas().toDoubleOrNull() ?: 0.0

            if (minBalance > maxBalance) {
                binding.firstText.visibility = View.VISIBLE
            } else {
                binding.firstText.visibility = View.GONE
            }

        }
        binding.input.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val money = (v as EditText).text.toString()

                val minBalance: Double = try {
                    money.stripCommas().toDouble()
                } catch (ex: Exception) {
                    0.0
                }

                // enable8Digit asks formatCurrency for 8 decimals; otherwise its default digit
                // count applies.
                val formatAmount = if (enable8Digit) {
                    FormatUtils.formatCurrency(minBalance, decimal = 8).stripCurrency()
                } else {
                    FormatUtils.formatCurrency(minBalance).stripCurrency()
                }
                if (v.getContext() != null) {
                    if (minBalance <= maxBalance) {
                        v.setText(formatAmount)
                        binding.firstText.visibility = View.GONE
                    } else {
                        if (showError)
                            binding.firstText.visibility = View.VISIBLE
                    }
                }
            } else {
                // On focus gain, grouping is removed: "1,234.50" becomes "1234.50"; an empty field
                // (a zero amount) stays empty.
                binding.firstText.visibility = View.GONE
                (v as EditText).setText(v.text.toString().stripCommas().toBigDecimalOrNull()?.toPlainString().orEmpty())
            }
        }

    }

    /**
     * Caps the length of the integer part, measured before the first "." after commas are
     * stripped; an empty field is ignored.
     */
    class MaxLengthWatcher(
        private val editText: EditText,
        private val maxLength: Int) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.isEmpty()) return
            val text = editable.toString().stripCommas()
            val split = text.split(".")
            val part1 = split[0]
            val length = part1.length
            // Example with maxLength 5: "1234567.8" has integer part length 7, so the text becomes
            // formatInteger(12345). The decimal part is dropped because the first five characters
            // are all integer digits.
            if (length > maxLength) {
                // The watcher detaches itself so its own setText does not re-enter
                // afterTextChanged, then reattaches.
                editText.removeTextChangedListener(this)

                val part1ToString = text.take(maxLength)
                // If the truncated digits do not fit an Int, setText receives null and the field
                // is emptied.
                editText.setText(part1ToString.toIntOrNull()?.let { FormatUtils.formatInteger(it) })
                editText.setSelection(editText.text.length)

                editText.addTextChangedListener(this)
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Decimal mode allows a decimal point; the other mode allows a sign but no decimal point.
     */
    fun setAllowDecimal(isAllowDecimal: Boolean) {
        allowDecimal = isAllowDecimal

        binding.input.run {
            if (allowDecimal) {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
    }

    companion object {
        /**
         * setAmount compares against this, so any value equal to zero is shown as an empty field.
         */
        const val DEFAULT_VALUE = 0
    }
}
