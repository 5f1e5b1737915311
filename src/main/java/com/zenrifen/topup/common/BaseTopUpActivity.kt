/*
 * Serves as the base for top-up screens. It clears focus when the user touches outside the focused
 * field, shows error bottom sheets, and supplies TopUpModule as the screens' DI container. A
 * connectivity receiver is listened to only between onResume and onPause.
 */
package com.zenrifen.topup.common

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.MotionEvent
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.topup.di.TopUpModule
import com.zenrifen.topup.ui.input.TopUpInputActivity
import di.DiContainer

abstract class BaseTopUpActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    /**
     * The receiver is lazy, so it is created on the first onResume. The same instance is
     * registered and later unregistered.
     */
    private val wifiConnectedReceiver: WifiConnectedReceiver by lazy {
        WifiConnectedReceiver(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Focus is cleared before super, so views receive the touch with focus already cleared.
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun showErrorBottomSheet(
        title: String?,
        subTitle: String?,
        messageRes: Int,
        onPositiveClicked: () -> Unit
    ) {
        ErrorBottomSheetFragment(
            title = title,
            subTitle = listOfNotNull(subTitle, getString(messageRes)).joinToString("\n"),
            positiveListener = {
                onPositiveClicked.invoke()
            }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    override val di: DiContainer
        get() = TopUpModule

    override fun onResume() {
        super.onResume()
        // Registration here pairs with unregisterReceiver in onPause. Unregistering a receiver
        // that isn't registered throws IllegalArgumentException.
        registerReceiver(wifiConnectedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        wifiConnectedReceiver.returnToDashboard = true
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver)
    }

    companion object {
        /**
         * The positive action is empty, so pressing it runs nothing beyond what the sheet itself
         * does.
         */
        fun showInputError(activity: TopUpInputActivity, title: String?, subTitle: String?) {
            activity.showErrorBottomSheet(
                title = title,
                subTitle = subTitle,
                messageRes = R.string.TUMI_046
            ) {

            }
        }

    }
}
