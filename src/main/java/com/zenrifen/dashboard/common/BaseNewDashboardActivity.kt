/*
 * Base for view-binding dashboard activities that fixes di to DashboardModule, gives them
 * AppPreferences through Koin, and lets them show an error message in a bottom sheet.
 */
package com.zenrifen.dashboard.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.dashboard.di.DashboardModule
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseNewDashboardActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    final override val di get() = DashboardModule

    /**
     * Each call builds and shows a new sheet with the message as its title and a fixed subtitle
     * and close button text.
     */
    fun showError(message: String) {
        ErrorBottomSheetFragment(
            title = message,
            subTitle = getString(R.string.COMM_01),
            positiveText = getString(R.string.btn_close)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Koin resolves this lazily on first access.
     */
    val prefs: AppPreferences by inject()
}
