package com.zenrifen.ecoupon.extensions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.ecoupon.ui.details.CouponInfoActivity
import com.zenrifen.ecoupon.ui.details.SurpriseCouponActivity

/**
 * FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older devices use the single-argument
 * overload, whose output legacy mode matches.
 */
internal fun String.fromHtmlText(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

internal fun Context.openCouponDetail(item: CouponDetailItem) {
    // Coupon formats "03" and "04" open the surprise coupon screen
    val intent = when (item.format) {
        "03",
        "04",
        -> Intent(this, SurpriseCouponActivity::class.java)

        else -> Intent(this, CouponInfoActivity::class.java)
    }
    // "EXTRA_COUPON" is the key CouponInfoActivity.init reads back, so both sides must change
    // together.
    intent.apply {
        putExtra("EXTRA_COUPON", item)
        this@openCouponDetail.startActivity(intent)
    }
}

/** The coupon-type text the server sends for a surprise coupon, which may carry HTML. */
internal fun formatCouponType(text: String): CharSequence = text.fromHtmlText()
