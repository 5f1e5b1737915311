/*
 * A clickable text span that opens the phone dialer with a fixed number if CALL_PHONE is already
 * granted. Otherwise it asks for the permission with request code 1, and
 * RequestCardActivity.onRequestPermissionsResult then opens the same dialer.
 */
package com.zenrifen.activatecard.ui.requestcard

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.app.ActivityCompat
import com.zenrifen.app.R
import com.zenrifen.core.util.toTelUri
import android.Manifest
import permission.PermissionUtils

class PhoneCallSpan(val activity: RequestCardActivity) : ClickableSpan() {
	override fun onClick(widget: View) {
		val permissions = arrayOf(Manifest.permission.CALL_PHONE)
		if (PermissionUtils.hasPermissions(activity, *permissions)) {
			Intent(Intent.ACTION_DIAL, "+15555550100".toTelUri()).let {
				activity.startActivity(it)
			}
		} else {
			// Code 1 must match the check in RequestCardActivity.onRequestPermissionsResult, or
			// the dialer never opens after the permission is granted.
			ActivityCompat.requestPermissions(activity, permissions, 1)
		}
	}

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		// Drawn in the app's white text colour and underlined so the number reads as a link.
		ds.color = activity.getColor(R.color.appWhiteText)
		ds.isUnderlineText = true
	}
}
