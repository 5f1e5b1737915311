/*
 * A screen that shows a layout, asks DashboardViewModel for the privacy policy when it is created,
 * and passes each agreementResult value to PrivacyPolicyResultHandler.
 */
package com.zenrifen.dashboard.ui.privacy

import android.os.Bundle
import com.zenrifen.app.R
import com.zenrifen.dashboard.common.BaseDashboardActivity
import com.zenrifen.dashboard.ui.home.DashboardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

//region Activity
class PrivacyPolicyActivity : BaseDashboardActivity() {

    companion object { const val defaultCode = 0 }

    private val dashboardViewModel: DashboardViewModel by viewModel()

    // The policy text opens in the terms screen once it arrives.
    override fun observeViewModel() {
        dashboardViewModel.agreementResult.observe(this, PrivacyPolicyResultHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        // The request is made after the layout is set, so the screen is on display while it loads.
        dashboardViewModel.getPrivacyPolicy()
    }
}
//endregion
