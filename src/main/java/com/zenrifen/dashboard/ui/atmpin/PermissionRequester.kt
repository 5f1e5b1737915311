/*
 * Holds one of five screen or dialog types behind a weak reference and later asks for that
 * target's runtime permissions. Each constructor records an integer tag for the target's type.
 * requestPermissions switches on that tag to cast the reference back and to pick the permission
 * set and request code. If the target has been garbage-collected, the call does nothing.
 */
package com.zenrifen.dashboard.ui.atmpin

import androidx.core.app.ActivityCompat
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.qrpay.ui.receipt.QrPointsAndCreditsReceiptActivity
import com.zenrifen.topup.ui.receipt.TopUpReceiptActivity
import contact.ContactEntryDialog
import java.lang.ref.WeakReference

class PermissionRequester {
  // Which kind of target the weak reference holds
  val targetType: Int
  /**
   * Weak, so holding this object does not stop the target from being garbage-collected.
   */
  val weakTarget: WeakReference<Any>

  constructor(target: ATMPinReceiptActivity) {
    targetType = 0
    weakTarget = WeakReference<Any>(target)
  }

  constructor(target: ContactEntryDialog) {
    targetType = 1
    weakTarget = WeakReference<Any>(target)
  }

  constructor(target: LoginActivity) {
    targetType = 2
    weakTarget = WeakReference<Any>(target)
  }

  constructor(target: QrPointsAndCreditsReceiptActivity) {
    targetType = 3
    weakTarget = WeakReference<Any>(target)
  }

  constructor(target: TopUpReceiptActivity) {
    targetType = 4
    weakTarget = WeakReference<Any>(target)
  }

  /**
   * Tags map as 0 ATMPinReceiptActivity, 1 ContactEntryDialog, 2 LoginActivity and 3
   * QrPointsAndCreditsReceiptActivity, with the else branch covering TopUpReceiptActivity. The
   * request code passed is the one the permission result reports back.
   */
  fun requestPermissions() {
    when (targetType) {
      0 -> {
        val activity = weakTarget.get() as ATMPinReceiptActivity?
        if (activity != null) {
          ActivityCompat.requestPermissions(activity, ATMPinReceiptActivity.STORAGE_PERMISSIONS, 0)
        }
      }
      1 -> {
        val dialog = weakTarget.get() as ContactEntryDialog?
        dialog?.requestPermissions(ContactEntryDialog.CALL_PHONE_PERMISSIONS, 1)
      }
      2 -> {
        val activity = weakTarget.get() as LoginActivity?
        if (activity != null) {
          ActivityCompat.requestPermissions(activity, ContactEntryDialog.CALL_PHONE_PERMISSIONS, 0)
        }
      }
      3 -> {
        val activity = weakTarget.get() as QrPointsAndCreditsReceiptActivity?
        if (activity != null) {
          ActivityCompat.requestPermissions(activity, ATMPinReceiptActivity.STORAGE_PERMISSIONS, 1)
        }
      }
      else -> {
        // Only tag 4 can reach this branch, since the constructors set nothing outside 0 to 4.
        val activity = weakTarget.get() as TopUpReceiptActivity?
        if (activity != null) {
          ActivityCompat.requestPermissions(activity, ATMPinReceiptActivity.STORAGE_PERMISSIONS, 0)
        }
      }
    }
  }
}
