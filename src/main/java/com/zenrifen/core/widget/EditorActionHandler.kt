/*
 * Clears focus from the amount input when the keyboard's Done action is pressed.
 */
package com.zenrifen.core.widget

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionHandler(private val editText: AmountEditText) : TextView.OnEditorActionListener
{
	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
	{
		if( actionId == EditorInfo.IME_ACTION_DONE ) {
			editText.binding.input.clearFocus()
		}
		// Returning false leaves the action unconsumed, so default handling still runs.
		return false
	}
}
