package com.zenrifen.cardinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenrifen.app.R

/**
 * One row of the card pages: a label on the left, a value on the right with an optional arrow
 * (or other icon) after it, an optional sub text under the label, and a divider below.
 */
class CardInfoDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val leftView = AppCompatTextView(context)
    private val subView = AppCompatTextView(context).apply { visibility = View.GONE }
    private val rightView = AppCompatTextView(context).apply { gravity = Gravity.END }
    private val arrowView = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_back_left)
        visibility = View.GONE
    }
    private val dividerView = View(context).apply { setBackgroundColor(0xFF90A4AE.toInt()) }

    init {
        init(attrs)
    }

    /** Builds the row once; later calls do nothing. */
    fun init(attrs: AttributeSet?) {
        if (childCount > 0) return
        orientation = VERTICAL
        val row = LinearLayoutCompat(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            val texts = LinearLayoutCompat(context).apply {
                orientation = VERTICAL
                addView(leftView)
                addView(subView)
            }
            addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(rightView)
            addView(arrowView)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        // The label may come from the layout (app:cidLeftText).
        context.obtainStyledAttributes(attrs, R.styleable.CardInfoDetailsView).apply {
            getString(R.styleable.CardInfoDetailsView_cidLeftText)?.let { leftView.text = it }
            recycle()
        }
    }

    fun setLeftText(leftText: String) {
        leftView.text = leftText
    }

    fun setRightText(rightText: String) {
        rightView.text = rightText
    }

    fun setSubText(subText: String) {
        subView.text = subText
        subView.visibility = View.VISIBLE
    }

    /** A null flag hides the divider. */
    fun setDividerVisible(isVisible: Boolean?) {
        dividerView.visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }

    fun setArrowVisible(isVisible: Boolean) {
        arrowView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setArrowDrawable(@DrawableRes drawable: Int) {
        arrowView.setImageResource(drawable)
    }
}
