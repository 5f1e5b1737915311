/*
 * Clickable text span that runs the given action on tap and draws the link underlined in the app's
 * white text color.
 */
package com.zenrifen.core.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenrifen.app.R

internal class LinkClickSpan(
    private val context: Context,
    val onClickAction: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so it replaces the default link color.
        ds.color = context.getColor(R.color.appWhiteText)
        ds.isUnderlineText = true
    }
}
