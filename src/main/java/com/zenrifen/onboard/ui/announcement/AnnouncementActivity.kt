/*
 * Shows an announcement consent page on the shared terms-and-condition screen, then moves the user
 * on when it is closed. setUpViews reads the consent type and register-flow flag from the intent,
 * picks the ANNOUNCEMENT consent code and asks the view model for its content. observeViewModel
 * sets the title and HTML from the response, and on a "100" code records a VIEW consent. Accept
 * and cancel run the same navigation and differ only in the analytics label, while in the register
 * flow a connectivity receiver is registered in onResume and unregistered in onPause.
 */
package com.zenrifen.onboard.ui.announcement

import lifecycle.observe
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import app.consent.ConsentTypeListDisplay
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.onboard.ui.common.BaseTermsAndConditionActivity
import com.zenrifen.onboard.ui.consent.TermsAndConditionViewModel
import analytics.AnalyticsTracker
import org.koin.android.ext.android.inject

class AnnouncementActivity: BaseTermsAndConditionActivity() {

    private val viewModel: TermsAndConditionViewModel by inject()

    private var consentResponse: GetConsentResponse? = null
    private var consentType: ConsentTypeListDisplay? = null
    private var registerFlow: Boolean = false

    /**
     * Lazy, so one receiver instance is created and the same object reaches both registerReceiver
     * and unregisterReceiver.
     */
    private val wifiConnectedBroadcast by lazy {
        WifiConnectedReceiver(this)
    }

    override val bottomBarMode: Int get() = 3
    override val acceptTextResId: Int get() = R.string.ANN_02_02

    override val titleResId: Int get() = R.string.ANN_02_01

    override val htmlWrapperResId: Int get() = R.string.announcement_html_wrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbarBackAction()
    }

    /**
     * Uses the same registerFlow check as onResume, so while the flag is unchanged each unregister
     * matches an earlier register; Android throws if an unregistered receiver is passed to
     * unregisterReceiver.
     */
    override fun onPause() {
        super.onPause()
        if (registerFlow) {
            unregisterReceiver(wifiConnectedBroadcast)
        }
    }

    override fun onResume() {
        super.onResume()
        if (registerFlow) {
            registerReceiver(
                wifiConnectedBroadcast,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            this,
            R.string.registration,
            R.string.registration_announcement,
        )
    }

    /**
     * Navigation starts before the event is logged.
     */
    override fun onAcceptClicked() {
        navigateNext()
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "registration",
                "event_action" to "push_button",
                "event_label" to "close_announcement",
            )
        )
    }

    override fun onCancelClicked() {
        navigateNext()
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "registration",
                "event_action" to "push_button",
                "event_label" to "cancel_announcment",
            )
        )
    }

    override fun setUpViews() {
        super.setUpViews()
        hideToolbarBackAction()

        // Both extras are read here, so registerFlow stays false until setUpViews has run.
        consentType = intent.getParcelableExtra("EXTRA_CONSENT_TYPE")
        registerFlow = intent.getBooleanExtra("EXTRA_REGISTER_FLOW", false)

        // Takes the first consent whose category is ANNOUNCEMENT. With no consent type, no
        // consents or no match the code is an empty string, and the request is still sent with it.
        val consentCategory = consentType?.consents?.find { term ->
            term.consentCategory == "ANNOUNCEMENT"
        }?.consentCode ?: ""

        viewModel.getConsent(consentCategory, getCurrentLanguage())

        if (registerFlow) {
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "registration",
                    "event_action" to "open_page",
                    "event_label" to "announcement",
                )
            )
        }
    }

    /**
     * Three outcomes: the register flow opens the tutorial as a non-login user. Otherwise a
     * tutorialUpdated value of "Y" opens the tutorial as a login user, and any other value goes
     * straight to the dashboard.
     */
    private fun navigateNext() {
        if (registerFlow) {
            navigateToTutorial(isLogin = false)
        } else {
            if (prefs.tutorialUpdated == "Y") {
                navigateToTutorial(isLogin = true)
            } else {
                navigateToDashboard()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.getConsentState.observe(this) { resp ->
            handleResponse(
                resp,
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = { response ->
                    response?.let {
                        if (it.responseCode == "100") {
                            consentResponse = it
                            // A null or empty subject falls back to the RGST_049 string, so a
                            // subject of "" still gives a visible title.
                            val title = it.subject?.takeIf { subject -> subject.isNotEmpty() }
                                ?: getString(R.string.RGST_049)
                            setTitleText(title)
                            it.htmlContent?.let { html -> loadHtml(html) }

                            if (consentResponse != null) {
                                // Repeats the lookup from setUpViews, so the VIEW record uses the
                                // same code, or an empty string when none matched.
                                val category = consentType?.consents?.find { term ->
                                    term.consentCategory == "ANNOUNCEMENT"
                                }?.consentCode ?: ""
                                // Records that the announcement has been viewed
                                viewModel.saveConsent(
                                    SaveConsentRequest(category, "VIEW", arrayListOf())
                                )
                            }
                        } else {
                            // A code other than "100" shows the server message, or an empty alert
                            // text when the message is null.
                            showErrorAlert(it.responseMessage ?: "")
                        }
                    }
                }
            )
        }

        // Result of the VIEW save: success shows nothing, and only an error or a code other than
        // "100" reaches the user.
        viewModel.viewConsentState.observe(this) { resp ->
            handleResponse(
                resp,
                onError = {
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = { res ->
                    res?.let { response ->
                        if (response.responseCode != "100") {
                            showErrorAlert(response.responseMessage ?: "")
                        }
                    }
                }
            )
        }
    }
}
