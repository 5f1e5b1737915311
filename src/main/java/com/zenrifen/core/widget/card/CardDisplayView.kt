/*
 * Shows a bank card as an image with a name and a number, using three child views that are bound
 * once in the constructor. Values come from XML attributes at inflation or from the setters later.
 * The string-resource setters resolve the text and pass it to the String setters, which skip empty
 * text.
 */
package com.zenrifen.core.widget.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import app.databinding.CardDisplayViewBinding

/**
 * What it is:
 * A [ConstraintLayout] displaying the bank card art, name and number.
 */
class CardDisplayView : ConstraintLayout {

    private val binding: CardDisplayViewBinding

    /**
     * Chains to the three-argument constructor first, so the binding exists before the styled
     * attributes are applied through the setters. The TypedArray is recycled once it has been
     * read.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.CardDisplayView).apply {
            setCardImage(getResourceId(R.styleable.CardDisplayView_cdv_cardImage, R.drawable.bg_bank_card_default))
            setCardNo(getResourceId(R.styleable.CardDisplayView_cdv_cardNo, R.string.blank))
            setCardName(getResourceId(R.styleable.CardDisplayView_cdv_cardName, R.string.blank))
        }.recycle()
    }

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.card_display_view, this, false)
        // The layout is inflated without being attached and then added, so its root becomes a
        // child of this view.
        addView(view)
        // Checks the children in order (artwork, name, number) and stops at the first one that is
        // absent. missingId always names that view in the thrown exception.
        binding = run {
            // Resolve the required child views, remembering which one is missing
            var missingId = R.id.ivCardArtwork
            val ivCardArtwork = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCardArtwork)
            if (ivCardArtwork != null) {
                missingId = R.id.tvCardName
                val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName)
                if (tvCardName != null) {
                    missingId = R.id.tvCardNumber
                    val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardNumber)
                    if (tvCardNumber != null) {
                        return@run CardDisplayViewBinding(view as ConstraintLayout, ivCardArtwork, tvCardName, tvCardNumber)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /* Setters */
    fun setCardName(@StringRes cardName: Int) = setCardName(context.getString(cardName))

    fun setCardImage(imageUrl: String) = binding.ivCardArtwork.loadImage(imageUrl)

    fun setCardImage(image: Int) {
        binding.ivCardArtwork.setImageResource(image)
    }

    fun setCardNo(@StringRes cardNo: Int) = setCardNo(context.getString(cardNo))

    fun setCardName(cardName: String) {
        // Empty text is ignored, so the view keeps whatever it showed before. setCardNo follows
        // the same rule.
        if (cardName.length > 0)
            binding.tvCardName.text = cardName
    }

    fun setCardNo(cardNo: String) {
        if (cardNo.length > 0)
            binding.tvCardNumber.text = cardNo
    }
}
