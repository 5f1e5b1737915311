package com.zenrifen.cardinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenrifen.app.R

/**
 * The message a card tab shows in place of its content (card not activated, nothing to show):
 * an icon over a title.
 */
class CardInfoErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val titleView = AppCompatTextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(AppCompatImageView(context).apply { setImageResource(R.drawable.ic_error_default) })
        addView(titleView)
    }

    fun setErrorTitle(@StringRes title: Int) {
        titleView.setText(title)
    }
}
