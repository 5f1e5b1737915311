/*
 * Combines a title, an edit field and a unit label, inflated from an overridable layout, into one
 * FrameLayout styled by XML attributes. The constructor inflates first, then reads the
 * EditTextInputSelection styleable and passes each value to the open setters, which reach the
 * child views through lazily looked-up properties. After setup, text changes in the field are
 * forwarded to the replaceable onAfterInput callback, and click listeners go to a dedicated
 * click-area child.
 */
package com.zenrifen.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenrifen.app.R
import com.zenrifen.core.extension.bindTextChanged
import com.zenrifen.core.util.show

open class EditTextInputSelection : FrameLayout {

    open val dividerColorDefault = R.color.appPaleGrey
    open val titleAppearanceDefault = R.style.Text16_Black_Bold
    open val editTextAppearanceDefault = R.style.Text16_Black
    open val unitTextAppearanceDefault = R.style.Text16_Black

    /**
     * Each is resolved on first access and then cached, so that access must follow inflation; each
     * is null if the layout lacks the id, which every setter tolerates.
     */
    open val tvTitle: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.tvTitle) }
    open val edtInput: AppCompatEditText? by lazy { findViewById<AppCompatEditText>(R.id.edtInput) }
    open val tvUnit: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.tvUnit) }

    constructor(context: Context, set: AttributeSet) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, 0) {
        // Inflating before any setter runs lets the lazy lookups find the child views.
        View.inflate(context, layout, this)
        val array = context.obtainStyledAttributes(set, R.styleable.EditTextInputSelection)

        // Title
        setTitle(array.getResourceId(R.styleable.EditTextInputSelection_vs_title, R.string.blank))

        // Unit
        setUnit(array.getResourceId(R.styleable.EditTextInputSelection_vs_unit, R.string.blank))

        // Set Hint
        setHint(array.getResourceId(R.styleable.EditTextInputSelection_vs_hint, R.string.blank))

        // Set maxLength
        setMaxLength(array.getInt(R.styleable.EditTextInputSelection_maxLength, 0))

        // Set drawable end
        val resEndId = array.getResourceId(R.styleable.EditTextInputSelection_vs_edtInput_drawable_end, 0)
        if (resEndId != 0) setDrawableEnd(resEndId)

        // Set Line Color
        val resLineColor = array.getResourceId(R.styleable.EditTextInputSelection_vs_lineColor, dividerColorDefault)
        // Here and below, absent attributes fall back to the open defaults, so the zero checks
        // skip a call only when the resolved id is 0.
        if (resLineColor != 0) setLineColor(resLineColor)

        // Set Title Appearance
        val resTitleAppearance =
            array.getResourceId(R.styleable.EditTextInputSelection_vs_title_appearance, titleAppearanceDefault)
        if (resTitleAppearance != 0) setTitleAppearance(resTitleAppearance)

        // Set EditText Appearance
        val resEditTextAppearance =
            array.getResourceId(R.styleable.EditTextInputSelection_vs_edtInput_appearance, editTextAppearanceDefault)
        if (resEditTextAppearance != 0) setEditTextAppearance(resEditTextAppearance)

        // Set Unit Appearance
        val resUnitAppearance =
            array.getResourceId(R.styleable.EditTextInputSelection_vs_unit_appearance, unitTextAppearanceDefault)
        if (resUnitAppearance != 0) setUnitAppearance(resUnitAppearance)

        array.recycle()

        // Called from the constructor, so an override runs before the subclass's own property
        // initializers.
        registerOnAfterInput()
    }

    /**
     * Also read from the constructor, so an override should compute its id in a getter rather than
     * hold it in a subclass field.
     */
    open val layout: Int
        get() = R.layout.layout_edit_text_input_selection

    val USE_VALUE_IN_LAYOUT: Int
        get() = 0

    private fun setMaxLength(maxLength: Int) {
        // A value of 0, the attribute's default, means no limit; otherwise the field keeps one
        // LengthFilter, e.g. 10 stops input at ten characters, replacing any filters it had.
        if (maxLength == 0) return

        edtInput?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    open fun registerOnAfterInput() {
        if (edtInput != null)
            // The lambda looks up onAfterInput on each change, so assigning the callback after
            // construction still takes effect.
            edtInput?.bindTextChanged(
                onAfterInput = { value -> onAfterInput.invoke(value.toString()) }
            )
    }

    open val editText: String
        get() = edtInput?.text?.toString().orEmpty()

    open fun setEditText(text: String) {
        if (edtInput != null)
            edtInput?.setText(text)
    }

    open fun setDrawableEnd(@DrawableRes iconRes: Int) {
        if (iconRes != 0 && edtInput != null) {
            // Sets only the end slot and clears the start, top and bottom drawables.
            edtInput?.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        }
    }

    open fun setEditTextAppearance(appearance: Int) {
        edtInput?.let { TextViewCompat.setTextAppearance(it, appearance) }
    }

    open fun setEditTextInputType(type: Int) {
        edtInput?.inputType = type
    }

    open fun setHint(@StringRes hint: Int) {
        val labelHint = context.getString(hint)
        edtInput?.hint = labelHint
    }

    open fun setLineColor(@ColorRes color: Int) {
        if (edtInput != null)
            // The color id is resolved for the current theme and applied as a single-state
            // background tint.
            edtInput?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks are handled by the area under the EditText
        findViewById<View>(R.id.vClickArea)?.setOnClickListener(l)
    }

    fun setTitle(@StringRes title: Int) {
        val labelTitle = context.getString(title)

        // Only a non-empty string replaces the title, so otherwise the layout's text stays.
        if (labelTitle.isNotEmpty() && tvTitle != null) {
            tvTitle?.text = labelTitle
        }
    }

    fun setTitleAppearance(appearance: Int) {
        tvTitle?.let { TextViewCompat.setTextAppearance(it, appearance) }
    }

    fun setUnit(@StringRes unit: Int) {
        val labelUnit = context.getString(unit)

        // Unlike setTitle, the text is written and the label shown even when the string is empty.
        if (tvUnit != null) {
            tvUnit?.text = labelUnit
            tvUnit?.show()
        }
    }

    fun setUnitAppearance(appearance: Int) {
        tvUnit?.let { TextViewCompat.setTextAppearance(it, appearance) }
    }

    var onAfterInput: (String) -> Unit = {}
    var onTextEditable: (String) -> Unit = {}
}
