/*
 * A compound row with a title and an amount text on either side of a middle guideline. Its XML
 * constructor reads the title, amount, two text appearances and a background colour resource, then
 * applies each through the same public setters that callers can use later. readString accepts
 * either a string resource reference or literal text. layoutTitleAndAmount re-anchors both texts
 * to the top of the row, one on each side of the guideline.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenrifen.app.R
import com.zenrifen.core.util.dpToPx
import databinding.ItemRowBinding

class ItemRowView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, 0) {
    val binding: ItemRowBinding = ItemRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemRowView)

        val title = readString(typedArray, R.styleable.ItemRowView_irv_title)
        val amount = readString(typedArray, R.styleable.ItemRowView_irv_amount)

        // This value is a style resource id, applied as the title's text appearance;
        // Text14_WhiteSubText is used when the attribute is absent.
        val titleColorRes = typedArray.getResourceId(
            R.styleable.ItemRowView_irv_titleAppearance,
            R.style.Text14_WhiteSubText
        )
        val amountColorRes = typedArray.getResourceId(
            R.styleable.ItemRowView_irv_amountAppearance,
            R.style.Text14_White
        )

        // getResourceId returns the default for a literal colour value, so only a colour resource
        // reference is honoured here; anything else falls back to appTransparent.
        val backgroundColorRes =
            typedArray.getResourceId(R.styleable.ItemRowView_irv_background, R.color.appTransparent)

        setTitle(title)
        setAmount(amount)
        setTitleAppearance(titleColorRes)
        setAmountAppearance(amountColorRes)
        setBackGroundColor(backgroundColorRes)

        typedArray.recycle()
    }

    fun readString(typedArray: TypedArray, index: Int): String {
        return typedArray.getResourceId(index, 0).let {
            if (it != 0) {
                resources.getString(it)
            } else {
                typedArray.getString(index) ?: ""
            }
        }
    }

    /**
     * The title spans from the parent's start to the guideline with a 4dp end margin, and the
     * amount spans from the guideline to the parent's end. Assigning layoutParams back makes each
     * view pick up the changed constraints.
     */
    fun layoutTitleAndAmount() {
        val secondTextParams = binding.tvTitle.layoutParams as LayoutParams
        secondTextParams.marginEnd = resources.dpToPx(4)
        secondTextParams.startToStart = LayoutParams.PARENT_ID
        secondTextParams.endToStart = binding.glMiddle.id
        secondTextParams.topToTop = LayoutParams.PARENT_ID
        // Clearing the bottom constraint leaves only the top one, so the text is pinned to the top
        // instead of being centred between top and bottom.
        secondTextParams.bottomToBottom = LayoutParams.UNSET
        binding.tvTitle.layoutParams = secondTextParams

        val firstTextParams = binding.tvAmount.layoutParams as LayoutParams
        firstTextParams.topToTop = LayoutParams.PARENT_ID
        firstTextParams.endToEnd = LayoutParams.PARENT_ID
        firstTextParams.startToEnd = binding.glMiddle.id
        firstTextParams.bottomToBottom = LayoutParams.UNSET
        binding.tvAmount.layoutParams = firstTextParams
    }

    fun setAmount(amountText: String) {
        // Empty text is ignored, so the amount cannot be cleared by passing "".
        if (amountText.isNotEmpty()) {
            binding.tvAmount.text = amountText
        }
    }

    fun setAmountAppearance(appearanceResId: Int) {
        TextViewCompat.setTextAppearance(binding.tvAmount, appearanceResId)
    }

    fun setAmountMaxLine(maxLine: Int) {
        binding.tvAmount.maxLines = maxLine

        // Only values above 1 clear ellipsize. Calling with 1 afterwards does not restore it.
        if (maxLine > 1) {
            binding.tvAmount.ellipsize = null
        }
    }

    /**
     * Expects a colour resource id, which is resolved to a colour int here, not a colour int
     * itself.
     */
    fun setBackGroundColor(@ColorRes backgroundColorRes :Int) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
    }

    fun setTitle(titleLabel: String) {
        if (titleLabel.isNotEmpty()) {
            binding.tvTitle.text = titleLabel
        }
    }

    fun setTitleAppearance(appearanceResId: Int) {
        TextViewCompat.setTextAppearance(binding.tvTitle, appearanceResId)
    }
}
