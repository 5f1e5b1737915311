/*
 * Passes an installment response to a result activity that it references only weakly. Each call
 * silently returns once that activity has been garbage-collected.
 */
package com.zenrifen.installment.ui.result

import androidx.core.app.ActivityCompat
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentResponse
import permission.PERMISSIONS_PAY
import java.lang.ref.WeakReference

class InstallmentResultHandler(target: InstallmentPaymentResultActivity, val response: FlexiInstallmentResponse) {

    val activityRef = WeakReference<InstallmentPaymentResultActivity>(target)

    fun handleResult() {
        val currentActivity = activityRef.get() ?: return
        currentActivity.saveReceipt(response)
    }

    fun requestStoragePermission() {
        val currentActivity = activityRef.get() ?: return
        // Request code 0 comes back to the activity's permission-result callback, and the
        // PERMISSIONS_PAY array is requested exactly as given.
        ActivityCompat.requestPermissions(currentActivity, PERMISSIONS_PAY, 0)
    }
}
