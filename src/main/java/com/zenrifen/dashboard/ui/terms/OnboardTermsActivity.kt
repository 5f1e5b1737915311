/*
 * Fetches the registration terms through DashboardViewModel when created and observes the result;
 * when the response block receives a first record with terms, it opens TermsAndConditionActivity
 * with that content and finishes itself.
 */
package com.zenrifen.dashboard.ui.terms

import android.os.Bundle
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsResponse
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.dashboard.common.BaseDashboardActivity
import com.zenrifen.dashboard.ui.home.DashboardViewModel
import com.zenrifen.networks.model.Response
import livedata.observe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OnboardTermsActivity : BaseDashboardActivity() {
    /**
     * The lazy is unsynchronized, so reads belong on the main thread.
     */
    private val dashboardViewModel: DashboardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DashboardViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so a recreated activity requests the terms again.
        dashboardViewModel.getTerms()
    }

    override fun observeViewModel() {
        observe(dashboardViewModel.termsResult, this) { result: Response<GetRegistrationTermsResponse> ->
            handleResponse(response = result) {
                // Dismissed before the records are checked, so the loading view closes even when
                // nothing opens.
                dismissLoadingView()

                // Opens the terms screen with the loaded content, then closes this one.
                it.records?.let { records -> records.firstOrNull() }?.termsAndCondition?.let { term ->
                    startActivity(TermsAndConditionActivity.Launcher.createIntent(
                        this,
                        getString(R.string.KGTN_043),
                        "",
                        term.content.orEmpty(),
                        true,
                        null,
                    ))
                    // Finishing sits inside the let chain, so null or empty records, or a missing
                    // termsAndCondition, leave this activity open.
                    finish()
                }
            }
        }
    }
}
