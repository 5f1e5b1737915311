/*
 * Receives a failure from either a Google Play services task or an HMS task and routes it by kind:
 * 0 goes to Huawei handling, 1 goes to Play Integrity handling, and any other value sends status
 * "0","0" through the splash activity.
 */
package com.zenrifen.onboard.ui.splash

import com.google.android.gms.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnFailureListener as HmsOnFailureListener

internal class DispatchingFailureListener(
    private val target: Any,
    private val kind: Int,
) : OnFailureListener, HmsOnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            // For kinds 0 and 1, target must be an IntegrityViewModel, otherwise the cast throws
            // ClassCastException.
            0 -> HuaweiIntegrityRequest.handleFailure(target as IntegrityViewModel, e)

            1 -> PlayIntegrityRequest.handleFailure(target as IntegrityViewModel, e)
            else -> run {
                (target as SplashActivity).let { activity ->
                    activity.splashViewModel.sendDeviceStatus("0", "0")
                }
            }
        }
    }
}
