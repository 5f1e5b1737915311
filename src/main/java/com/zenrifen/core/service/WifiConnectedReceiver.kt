/*
 * Reacts to a broadcast by showing, at most once per receiver, an error bottom sheet when
 * isWifiConnected() on the context returns true. The sheet's positive action either opens the
 * success screen through DashboardNavigator or finishes the task's activities and goes to the
 * splash screen. The dialog field is the only guard against repeats: it is set here and never
 * cleared, so later broadcasts do nothing.
 */
package com.zenrifen.core.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.ui.ErrorBottomSheet

class WifiConnectedReceiver(
    private val activity: BaseActivity
) : BroadcastReceiver() {

    private val navigator by lazy { DashboardNavigator() }
    /**
     * Set by the owner before the sheet is tapped; it is read only when the positive action runs.
     */
    var returnToDashboard = false
    var dialog: ErrorBottomSheet? = null

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            if (it.isWifiConnected() && dialog == null) {
                dialog = ErrorBottomSheet(
                    icon = R.drawable.ic_error_wifi,
                    title = it.getString(R.string.CDAL_001),
                    subTitle = it.getString(R.string.CDAL_002),
                    positiveListener = {
                        if (returnToDashboard) {
                            navigator.getNavigator().openSuccess(activity)
                            activity.finish()
                        } else {
                            activity.run {
                                finishAffinity()
                                navigateToSplash()
                            }
                        }
                    }
                )
                dialog?.let {
                    if (it.dialog?.isShowing == true)
                        it.dismiss()
                    it.show(activity.supportFragmentManager, "")
                }
            }
        }
    }
}
