/*
 * Base for the notification-setting screens: it supplies NotificationSettingModule as their
 * dependency container and offers a one-button alert dialog.
 */
package com.zenrifen.notificationsetting.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.notificationsetting.di.NotificationSettingModule
import di.DiContainer

abstract class BaseNotificationSettingActivity<VBinding : ViewBinding>
    : BaseViewBindingActivity<VBinding>() {

    override val di: DiContainer
        get() = NotificationSettingModule

    /**
     * Shows message with a single positive button that runs block, which does nothing by default;
     * the empty tag means the dialog cannot be told apart by tag.
     */
    fun showAlertDialog(message: String, block: () -> Unit = {}) {
        val dialog = CustomDialog.newInstance {
            messageText = message
            positiveText = getString(R.string.SET_013)
        }
        dialog.positiveListener = block
        dialog.show(supportFragmentManager, "")
    }

}
