/*
 * Input field that shows its value in a plain text view inflated from its own layout, for fields
 * where the value is set in code rather than typed. Each text operation looks up the view by id on
 * every call and does nothing while it is absent.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.zenrifen.app.R
import com.zenrifen.core.extension.TextWatcherAdapter

open class TextViewInputSelection : InputSelectionView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, 0)

    override fun setEditTextAppearance(textAppearance: Int) {
        getTvInput()?.let { TextViewCompat.setTextAppearance(it, textAppearance) }
    }

    override val layout: Int get() = R.layout.layout_text_view_input_selection

    /**
     * Returns an empty string when the text view is not found.
     */
    override val editText: String get() = getTvInput()?.text?.toString() ?: ""

    override fun setEditText(text: String) {
        getTvInput()?.text = text
    }

    override fun setEditTextInputType(type: Int) { }

    open fun getTvInput(): AppCompatTextView? = findViewById(R.id.tvInput)

    override fun setHint(@StringRes hint: Int) {
        val stringHint = context.getString(hint)
        getTvInput()?.hint = stringHint
    }

    /**
     * Each call adds another watcher, so every text change reaches onAfterInput once per call
     * made.
     */
    final override fun registerOnAfterInput() {
        getTvInput()?.addTextChangedListener(
                TextWatcherAdapter { onAfterInput(it) }
        )
    }
}
