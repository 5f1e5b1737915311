/*
 * Remembers which screen needs a runtime permission request and later issues that request for it.
 * Each constructor accepts one screen type and fixes kind to a number from 0 to 4.
 * requestPermissions dispatches on kind, casts the weak referent back and asks for that screen's
 * permission set with a request code. If the screen is gone, the cast gives null and nothing is
 * requested.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.core.app.ActivityCompat
import com.zenrifen.paybill.ui.qrcode.QRCodeFragment
import com.zenrifen.paybill.ui.scanpay.ScanAndPayActivity
import com.zenrifen.renvirix.ui.summary.RenviRixSummaryActivity
import com.zenrifen.qrpay.ui.receipt.QrPayReceiptActivity
import permission.PERMISSIONS_CAMERA
import permission.PERMISSIONS_PAY
import permission.PERMISSIONS_POINT_REDEMPTION
import java.lang.ref.WeakReference

class PermissionRequestTask {
  // Which kind of target this request was created for
  val kind: Int
  /**
   * Held weakly so a pending task does not keep an activity or fragment alive.
   */
  val target: WeakReference<Any>

  constructor(activity: OtpVerifyActivity) {
    kind = 0
    target = WeakReference(activity)
  }

  constructor(fragment: QRCodeFragment) {
    kind = 1
    target = WeakReference(fragment)
  }

  constructor(activity: ScanAndPayActivity) {
    kind = 2
    target = WeakReference(activity)
  }

  internal constructor(activity: RenviRixSummaryActivity) {
    kind = 3
    target = WeakReference(activity)
  }

  constructor(activity: QrPayReceiptActivity) {
    kind = 4
    target = WeakReference(activity)
  }

  fun requestPermissions() {
    when (kind) {
      0 -> (target.get() as? OtpVerifyActivity)?.let {
        ActivityCompat.requestPermissions(it, PERMISSIONS_CAMERA, 0)
      }
      // Fragment.requestPermissions delivers the answer to the fragment's own result callback
      // rather than to its activity's.
      1 -> (target.get() as? QRCodeFragment)?.requestPermissions(PERMISSIONS_PAY, 0)
      2 -> (target.get() as? ScanAndPayActivity)?.let {
        // Scan and pay uses request code 1; every other kind uses 0.
        ActivityCompat.requestPermissions(it, PERMISSIONS_PAY, 1)
      }
      3 -> (target.get() as? RenviRixSummaryActivity)?.let {
        ActivityCompat.requestPermissions(it, PERMISSIONS_POINT_REDEMPTION, 0)
      }
      else -> (target.get() as? QrPayReceiptActivity)?.let {
        ActivityCompat.requestPermissions(it, PERMISSIONS_PAY, 0)
      }
    }
  }
}
