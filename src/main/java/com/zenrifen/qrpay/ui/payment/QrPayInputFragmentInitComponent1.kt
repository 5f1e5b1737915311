/*
 * Calls the host activity's back press for QrPayInputFragment, returning null instead when the
 * fragment has no activity.
 */
package com.zenrifen.qrpay.ui.payment

internal class QrPayInputFragmentInitComponent1(private val fragment: QrPayInputFragment) : Function0<kotlin.Unit?> {
  override fun invoke(): kotlin.Unit? {
    val activity = fragment.activity ?: return null
    activity.onBackPressed()
    return kotlin.Unit
  }
}
