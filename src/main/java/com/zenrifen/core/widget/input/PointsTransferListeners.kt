package com.zenrifen.core.widget.input

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

/**
 * Applies one step of [inputView] when [button] is released: kind 0 steps down, any other kind
 * steps up. Returns false, so the button still sees the press and its long click.
 */
class PointsTransferTouchListener(
    private val inputView: PointsTransferInputView,
    private val button: AppCompatButton,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind == 0) {
            PointsTransferInputView.onDecrementTouch(inputView, button, event)
        } else {
            PointsTransferInputView.onIncrementTouch(inputView, button, event)
        }
        return false
    }
}

/**
 * Takes the typed value of [inputView] when the keyboard's Done is pressed.
 */
class PointsTransferEditorListener(
    private val editText: AppCompatEditText,
    private val inputView: PointsTransferInputView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        PointsTransferInputView.onEditorAction(editText, inputView, actionId)
        return false
    }
}

/**
 * Clears the hint while the field is edited and takes the typed value when it loses focus.
 */
class PointsTransferFocusListener(
    private val editText: AppCompatEditText,
    private val inputView: PointsTransferInputView
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        PointsTransferInputView.onFocusChanged(inputView, editText, hasFocus)
    }
}
