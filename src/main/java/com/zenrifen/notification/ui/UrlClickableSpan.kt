/*
 * A clickable text span that opens NotificationWebViewActivity with its URL as EXTRA_URL, and
 * draws the link without an underline.
 */
package com.zenrifen.notification.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class UrlClickableSpan(
    private val activity: NotificationDetailActivity,
    private val url: String
) : ClickableSpan() {

    override fun onClick(view: View) {
        Intent(activity, NotificationWebViewActivity::class.java).apply {
            putExtra("EXTRA_URL", url)
        }.let { activity.startActivity(it) }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the base link styling, such as the link colour, and removes only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
