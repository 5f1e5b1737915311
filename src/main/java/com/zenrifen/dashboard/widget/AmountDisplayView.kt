/*
 * Shows an amount together with a currency, a label and a bottom description inside a
 * RelativeLayout inflated from QuadTextBinding, where firstText holds the currency, secondText the
 * label, thirdText the amount and fourthText the description. The init block reads the
 * AmountDisplayView styled attributes and sends each one to the same public setters that callers
 * use later, so XML and code configure the view the same way. Every text setter goes through
 * bindTextOrHide, so a null text hides its view instead of leaving it blank. Layout setters edit
 * the RelativeLayout params of the child views and reassign them so the change takes effect.
 */
package com.zenrifen.dashboard.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import binding.QuadTextBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show

class AmountDisplayView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    RelativeLayout(context, attr, 0) {

    /**
     * Passing this as parent puts the inflated children directly into this RelativeLayout, which
     * the setters rely on when they cast child layoutParams to RelativeLayout.LayoutParams.
     */
    private val binding =
        QuadTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Pushes the amount text down by offsetY pixels through its top margin; the params are
     * reassigned so the view requests a new layout.
     */
    private fun setAmountOffsetY(offsetY: Int) {
        val params = binding.thirdText.layoutParams as LayoutParams
        params.topMargin = offsetY
        binding.thirdText.layoutParams = params
    }

    /**
     * Exposes the amount view itself so callers can style it beyond what the setters here offer.
     */
    val amountTextView: TextView
        get() = binding.thirdText

    init {
        // Only attributes actually set in XML are counted in indexCount, so unset ones keep the
        // layout's defaults; the finally block recycles the array even if a setter throws.
        val typedArray =
            context.obtainStyledAttributes(attr, R.styleable.AmountDisplayView)
        try {
            for (index in 0 until typedArray.indexCount) {
                val attrId = typedArray.getIndex(index)
                // attrId is an index into R.styleable.AmountDisplayView
                run {
                    if (attrId == 3) {
                        val offsetY = typedArray.getDimensionPixelSize(attrId, 0)
                        setAmountOffsetY(offsetY)
                    } else if (attrId == 2) {
                        // A string resource reference is resolved through getString; a literal has
                        // resId 0 and is read as text, and a null text hides the amount.
                        val resId = typedArray.getResourceId(attrId, 0)
                        if (resId > 0) {
                            setAmountText(resources.getString(resId))
                        } else {
                            setAmountText(typedArray.getText(attrId))
                        }
                    } else if (attrId == 5) {
                        // 0 lays the content out from the start and any other value from the end,
                        // as handled in setContentGravity.
                        val x = typedArray.getInt(attrId, 0)
                        setContentGravity(x);
                    } else if (attrId == 7) {
                        val padding = typedArray.getDimensionPixelSize(attrId, 0)
                        setCurrencyPadding(padding);
                    } else if (attrId == 4) {
                        val resId = typedArray.getResourceId(attrId, 0)
                        if (resId > 0) {
                            setCurrency(resId)
                        } else {
                            setCurrencyText(typedArray.getText(attrId))
                        }
                    } else if (attrId == 6) {
                        val resId = typedArray.getResourceId(attrId, 0)
                        if (resId > 0) {
                            setLabel(resId)
                        } else {
                            setLabelText(typedArray.getText(attrId))
                        }
                    } else if (attrId == 8) {
                        // The default_8 dimension is passed as the fallback value for the label's
                        // bottom margin.
                        val defaultPadding = resources.getDimensionPixelSize(R.dimen.default_8)
                        val padding = typedArray.getDimensionPixelSize(attrId, defaultPadding)
                        setLabelPadding(padding);
                    } else if (attrId == 0) {
                        // A dimension above zero is applied in pixels; otherwise the value is
                        // tried as a dimension resource, and if that also gives 0 the text size
                        // from the layout stays.
                        val fontSize = typedArray.getDimension(attrId, 0f)
                        if (fontSize > 0) {
                            binding.thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        } else {
                            val fontSizeResId = typedArray.getResourceId(attrId, 0)
                            if (fontSizeResId > 0) {
                                val fontSize = resources.getDimension(fontSizeResId)
                                binding.thirdText.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    fontSize
                                );
                            }
                        }
                    } else if (attrId == 1) {
                        // The -1 default keeps the current typeface unless a style of 0 or more is
                        // given.
                        val style = typedArray.getInt(attrId, -1)
                        if (style >= 0) {
                            setAmountFontStyle(style)
                        }
                    }
                }
            }
        } finally {
            typedArray.recycle()
        }

    }

    /**
     * Uses Double.toString, so 1500.0 shows as "1500.0" and 10000000.0 shows as "1.0E7".
     */
    fun setAmount(amount: Double) = setAmountText(amount.toString())

    fun setAmountFontStyle(style: Int) {
        // Builds the style on the sukhumvit_tadmai font family, so style is a Typeface style
        // constant such as Typeface.BOLD; if getFont returns null, Typeface.create uses the
        // default family.
        val typeface =
            ResourcesCompat.getFont(context, R.font.sukhumvit_tadmai)
        binding.thirdText.typeface = Typeface.create(typeface, style)
    }

    fun setAmountText(amountText: CharSequence?) {
        binding.thirdText.bindTextOrHide(amountText)
    }

    fun setBottomDesc(description: CharSequence?) {
        binding.fourthText.bindTextOrHide(description)
    }

    /**
     * Gravity 0 pins the currency and label to the parent start and places the amount after the
     * currency; any other value, for example 1, pins the amount and label to the parent end and
     * places the currency just before the amount. Each branch removes the opposite rules first
     * because RelativeLayout would otherwise keep both constraints. The chosen Gravity is then
     * applied to this layout and to the label, amount and description text.
     */
    fun setContentGravity(gravity: Int) {
        val currencyLp = binding.firstText.layoutParams as LayoutParams
        val amountLp = binding.thirdText.layoutParams as LayoutParams
        val labelLp = binding.secondText.layoutParams as LayoutParams

        val viewGravity = if (gravity == 0) {
            //start
            currencyLp.removeRule(START_OF)
            currencyLp.addRule(ALIGN_PARENT_START)
            labelLp.removeRule(ALIGN_PARENT_END)
            labelLp.addRule(ALIGN_PARENT_START)
            //text
            amountLp.removeRule(ALIGN_PARENT_END)
            amountLp.addRule(END_OF, R.id.tvAmountCurrency)
            Gravity.START
        } else {
            //end
            labelLp.removeRule(ALIGN_PARENT_START)
            currencyLp.removeRule(ALIGN_PARENT_START)
            currencyLp.addRule(START_OF, R.id.tvAmountValue)
            //text
            amountLp.addRule(ALIGN_PARENT_END)
            amountLp.removeRule(END_OF)
            labelLp.addRule(ALIGN_PARENT_END)
            Gravity.END
        }
        // Reassigning the params makes each child pick up its new rules on the next layout.
        binding.thirdText.layoutParams = amountLp
        binding.firstText.layoutParams = currencyLp
        binding.secondText.layoutParams = labelLp

        this.gravity = viewGravity
        binding.secondText.gravity = viewGravity
        binding.thirdText.gravity = viewGravity
        binding.fourthText.gravity = viewGravity
    }

    fun setCurrency(@StringRes resId: Int) {
        setCurrencyText(resources.getText(resId))
    }

    /**
     * Sets the amount's start margin in pixels, which is the gap between the currency and the
     * amount.
     */
    fun setCurrencyPadding(padding: Int) {
        val amountLp = binding.thirdText.layoutParams as LayoutParams
        amountLp.marginStart = padding
        binding.thirdText.layoutParams = amountLp
    }

    fun setCurrencyText(currencyText: CharSequence?) {
        binding.firstText.bindTextOrHide(currencyText)
    }

    fun setLabel(@StringRes resId: Int) {
        setLabelText(resources.getText(resId))
    }

    /**
     * Sets the space below the label, in pixels, through its bottom margin.
     */
    fun setLabelPadding(bottomPadding: Int) {
        val params = binding.secondText.layoutParams as LayoutParams
        params.bottomMargin = bottomPadding
        binding.secondText.layoutParams = params
    }

    fun setLabelText(labelText: CharSequence?) {
        binding.secondText.bindTextOrHide(labelText)
    }

    companion object {
        /**
         * A null text hides the view; any non-null text, including an empty one, shows it.
         */
        private fun AppCompatTextView.bindTextOrHide(text: CharSequence?) {
            if (text != null) {
                show()
                setText(text)
            } else {
                hide()
            }
        }
    }
}
