/*
 * Text input built on InputSelectionView with its own layout. Each setter forwards to the edit
 * field and does nothing if that field is null.
 */
package com.zenrifen.core.widget.input

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import com.zenrifen.app.R
import com.zenrifen.core.util.isValidEmail
import com.zenrifen.core.widget.InputSelectionView

open class ContactEditTextInputSelection(context: Context, attrs: AttributeSet) :
    InputSelectionView(context, attrs, 0) {

    /**
     * True only when the field's current text passes the isValidEmail check.
     */
    fun hasValidInput(): Boolean = edtInput?.text.toString().isValidEmail()

    override val layout: Int get() = R.layout.layout_edit_text_input_selection_contact

    fun setImeOptions(options: Int){
        edtInput?.imeOptions = options
    }

    fun setInputEnable(enabled: Boolean){
        edtInput?.isEnabled = enabled
    }

    fun setInputType(inputType: Int){
        // setRawInputType changes the content type without replacing the key listener set by
        // setInputDigits.
        edtInput?.setRawInputType(inputType)
    }

    fun setInputDigits(digits: String){
        edtInput?.keyListener = DigitsKeyListener.getInstance(digits)
    }

    fun setCursorVisible(visible: Boolean){
        edtInput?.isCursorVisible = visible
    }
}
