/*
 * Link span that opens the physical card success screen and then closes the activity. It draws as
 * bold, underlined text in the app's white colour.
 */
package com.zenrifen.activatecard.ui.success

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenrifen.app.R

class ActivateCardLinkSpan(
  private val activity: ActivatePhysicalCardSuccessActivity,
) : ClickableSpan() {

  override fun onClick(widget: View) {
    activity.cardDisplay?.let {
      activity.successNavigator.openPhysicalSuccess(this@ActivateCardLinkSpan.activity, it, true)
    }
    // This runs even when cardDisplay is null, so a tap on the link always closes the screen.
    activity.finish()
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.color = activity.getColor(R.color.appWhiteText)
    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    ds.isUnderlineText = true
  }
}
