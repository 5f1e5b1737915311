/*
 * Picks a destination by its place in the task and closes itself at once: as task root it calls
 * openSupport on AppNavigator, and otherwise it calls openDashboard on SuccessNavigator. Nothing
 * from the launch intent is read.
 */
package com.zenrifen.notification.ui

import android.os.Bundle
import app.navigation2.AppNavigator
import app.navigation2.SuccessNavigator
import com.zenrifen.core.base.BaseActivity
import org.koin.android.ext.android.inject

class OnboardNotificationForegroundActivity : BaseActivity() {

    val onboardRouter: AppNavigator by inject()
    private val fallbackRouter: SuccessNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            onboardRouter.openSupport(this)
            finish()
        } else {
            fallbackRouter.openDashboard(this)
            finish()
        }
    }
}
