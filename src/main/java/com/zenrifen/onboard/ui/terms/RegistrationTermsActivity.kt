/*
 * Shows the registration terms as HTML and, once they are accepted, sends the user through a login
 * screen before opening OnboardActivity. onStart asks RegistrationTermsViewModel to load the
 * terms. The observer stores the agreement id and, when content arrives, enables the checkbox and
 * renders the HTML. Accepting starts the login intent under request code 1201, and the matching
 * onActivityResult forwards the stored agreement id to onboarding. A connectivity receiver is
 * registered only between onResume and onPause.
 */
package com.zenrifen.onboard.ui.terms

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import analytics.AnalyticsTracker
import app.navigation2.CardIntentBuilder
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.onboard.ui.common.BaseTermsAndConditionActivity
import com.zenrifen.onboard.ui.login.OnboardActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationTermsActivity : BaseTermsAndConditionActivity() {
    @StringRes
    override val titleResId: Int = R.string.RGST_02_006

    @StringRes
    override val checkboxTextResId: Int = R.string.RGST_02_007

    @StringRes
    override val acceptTextResId: Int = R.string.RGST_02_008

    override val bottomBarMode: Int get() = DEFAULT_MODE

    private val viewModel: RegistrationTermsViewModel by viewModel()

    private val wifiReceiver: WifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }

    private val appNavigator: CardIntentBuilder by inject()

    override fun observeViewModel() {
        super.observeViewModel()
        // This runs on each posted Response. The agreement id is kept even when the content is
        // null, but in that case the checkbox stays disabled.
        viewModel.termsLiveData.observe(this) {
            handleResponse(it) { termsContent ->
                termsContent?.let {
                    agreementId = it.agreementId
                    it.content?.let {
                        agreeCheckBox.isEnabled = true
                        loadHtml(it)
                    }
                }
            }
        }
    }

    private var agreementId: String? = null

    override fun onAcceptClicked() {
        // The code 1201 must match the check in onActivityResult, or returning from login opens
        // nothing.
        startActivityForResult(appNavigator.buildLoginIntent(this, true), 1201)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1201) {
            // Without an agreement id from the loaded terms, returning from login neither opens
            // onboarding nor logs the event.
            agreementId?.let {
                startActivity(Intent(this, OnboardActivity::class.java).apply {
                    putExtra("EXTRA_TC_AGREEMENT_ID", it)
                    putExtra("EXTRA_FORGOT_PIN", false)
                })
                AnalyticsTracker.logEvent(
                    this, "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "next_to_t_c_1"
                    )
                )
            }
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        // Both controls start disabled. Only the checkbox is re-enabled in the shown code, by the
        // observer once HTML content arrives.
        agreeCheckBox.isEnabled = false
        binding.btAccept.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the terms are fetched again whenever the screen becomes
        // visible.
        viewModel.loadTermsData()
        // A missing extra counts as true. False gives a read-only view with both controls hidden
        // and a toolbar back action shown.
        val shouldAccept = intent.getBooleanExtra("EXTRA_SHOW_BUTTON", true)
        binding.btAccept.isVisible = shouldAccept
        agreeCheckBox.isVisible = shouldAccept
        if (!shouldAccept) {
            showToolbarBackAction()
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume. Android throws when unregistering a
        // receiver that is not registered, so the two calls must stay balanced.
        unregisterReceiver(wifiReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logEvent(
            this, "track_event",
            mapOf(
                "event_category" to "registration",
                "event_action" to "open_page",
                "event_label" to "t_c_1"
            )
        )
    }

    override fun onDefaultAction() {
        AnalyticsTracker.logEvent(
            this, "track_event",
            mapOf(
                "event_category" to "registration",
                "event_action" to "push_select",
                "event_label" to "agree_t_c_1"
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
