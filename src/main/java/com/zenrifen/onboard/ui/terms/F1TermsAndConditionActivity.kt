/*
 * Shows a terms-and-conditions consent, records that it was viewed, saves the user's acceptance
 * and then moves on to the next onboarding screen. setUpViews reads the intent extras, requests
 * the consent for the "T&C" entry and disables the checkbox and accept button. The three observers
 * in observeViewModel handle the load, view-record and save responses. onAcceptClicked sends
 * nothing until a successful load has stored consentResponse. A successful save picks the next
 * screen from consentType and finishes this one. The Wi-Fi receiver is registered only in the
 * register flow, between onResume and onPause.
 */
package com.zenrifen.onboard.ui.terms

import util.observe
import util.resolveViewModel
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.consent.ConsentTypeListDisplay
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.QuestionsSaveConsent
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.onboard.ui.announcement.AnnouncementActivity
import com.zenrifen.onboard.ui.common.BaseTermsAndConditionActivity
import com.zenrifen.onboard.ui.consent.ConsentActivity
import analytics.AnalyticsTracker

class F1TermsAndConditionActivity : BaseTermsAndConditionActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the view model is created on first
     * access without a lock.
     */
    private val viewModel: F1TermsAndConditionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, F1TermsAndConditionViewModel::class, null, null)
    }
    /**
     * The receiver is built on first use, so it is only constructed when the register flow
     * registers it.
     */
    private val wifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }
    /**
     * Read from the intent in setUpViews. It gates the analytics events and the receiver, and
     * makes the tutorial open in its non-login mode.
     */
    private var isRegisterFlow = false
    /**
     * The parcelable consent list from the intent, used both for the consent code lookups and for
     * choosing the next screen. When it is null, the code sent is the empty string and no
     * follow-up consent or announcement is found.
     */
    private var consentType: ConsentTypeListDisplay? = null
    /**
     * Set only when the load returns code "100". While it is null, onAcceptClicked saves nothing.
     */
    private var consentResponse: GetConsentResponse? = null

    override val bottomBarMode get() = DEFAULT_MODE
    override val titleResId get() = R.string.RGST_052
    override val checkboxTextResId get() = R.string.RGST_053
    override val acceptTextResId get() = R.string.RGST_055

    override fun observeViewModel() {
        super.observeViewModel()

        observe(viewModel.consentLiveData, this) {
            handleResponse(it,
            onError = {
                dismissLoadingView()
                showActivityError(it)
                true
            },
            onSuccess = {
                if (it != null) {
                    // Every handler in this screen treats response code "100" as success.
                    if (it.responseCode == "100") {
                        consentResponse = it
                        // A null or empty subject falls back to the default title string.
                        setTitleText(it.subject?.takeIf { s -> s.isNotEmpty() } ?: getString(R.string.RGST_052))
                        it.htmlContent?.let { html -> loadHtml(html) }
                        
                        // Record that the consent has been viewed
                        if (consentResponse != null) {
                            // Uses the first entry whose category is "T&C". With no match, or no
                            // consentType, the code becomes an empty string.
                            val consentCode = consentType?.consents?.find { 
                                it.consentCategory == "T&C"
                            }?.consentCode ?: ""
                            
                            viewModel.viewConsent(
                                SaveConsentRequest(
                                    consentCode = consentCode,
                                    answer = "VIEW",
                                    questions = arrayListOf()
                                )
                            )
                        }
                        agreeCheckBox.isEnabled = true // Enable checkbox after consent data is loaded
                    } else {
                        // On a failed load the checkbox stays disabled, so the user cannot accept.
                        showErrorAlert(it.responseMessage ?: "")
                    }
                }
            })
        }

        observe(viewModel.saveConsentLiveData, this) {
            handleResponse(it,
            onError = {
                dismissLoadingView()
                showActivityError(it)
                true
            },
            onSuccess = {
                if (it != null) {
                    if (it.responseCode == "100") {
                        // Check if there are more consents to process
                        val nextConsent = consentType?.consents?.find { c -> c.consentCategory == "CONSENT" }
                        val nextAnnouncement = consentType?.consents?.find { a -> a.consentCategory == "ANNOUNCEMENT" }
                        
                        if (nextConsent != null) {
                            val intent = Intent(this, ConsentActivity::class.java)
                            // consentType is non-null here because nextConsent was found inside
                            // it.
                            intent.putExtra("EXTRA_CONSENT_TYPE", consentType!!)
                            intent.putExtra("EXTRA_REGISTER_FLOW", isRegisterFlow)
                            startActivity(intent)
                        } else if (nextAnnouncement != null) {
                            val intent = Intent(this, AnnouncementActivity::class.java)
                            intent.putExtra("EXTRA_CONSENT_TYPE", consentType!!)
                            intent.putExtra("EXTRA_REGISTER_FLOW", isRegisterFlow)
                            startActivity(intent)
                        } else {
                            // With no further consent, the register flow opens the tutorial as
                            // non-login. Otherwise tutorialUpdated "Y" opens it as login, and any
                            // other value goes to the dashboard.
                            if (isRegisterFlow) {
                                navigateToTutorial(isLogin = false)
                            } else if (prefs.tutorialUpdated == "Y") {
                                navigateToTutorial(isLogin = true)
                            } else {
                                navigateToDashboard()
                            }
                        }
                        // Runs after every successful-save route, so Back does not return to this
                        // screen.
                        finish()
                    } else {
                        showErrorAlert(it.responseMessage ?: "")
                    }
                }
            })
        }

        observe(viewModel.viewConsentLiveData, this) {
            handleResponse(it,
            onError = {
                dismissLoadingView()
                showActivityError(it)
                true
            },
            onSuccess = {
                if (it != null) {
                    // A view-record success is silent. Only a non-"100" code shows an alert.
                    if (it.responseCode != "100") {
                        showErrorAlert(it.responseMessage ?: "")
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same condition as onResume so that unregisterReceiver only runs for a receiver
        // registered there.
        if (isRegisterFlow) {
            unregisterReceiver(wifiConnectedReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRegisterFlow) {
            registerReceiver(wifiConnectedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onAcceptClicked() {
        consentResponse?.let { consent ->
            val consentCode = consentType?.consents?.find { 
                it.consentCategory == "T&C"
            }?.consentCode ?: ""
            
            // Every question is answered "ACCEPT". A null or non-numeric questionId is sent as 0.
            val questions = consent.questions.map { 
                QuestionsSaveConsent(
                    questionId = it.questionId?.toIntOrNull() ?: 0,
                    answer = "ACCEPT"
                )
            }
            
            viewModel.saveConsent(
                SaveConsentRequest(
                    consentCode = consentCode,
                    answer = "ACCEPT",
                    questions = ArrayList(questions)
                )
            )
        }

        // This analytics event fires even when consentResponse is null and no save was sent.
        if (isRegisterFlow) {
            AnalyticsTracker.trackEvent(
                context = this,
                name = "track_event",
                params = mapOf(
                    "event_category" to "registration",
                    "event_action" to "push_button",
                    "event_label" to "next_to_consent"
                )
            )
        }
    }

    /**
     * In this screen, the default action only records an analytics event in the register flow.
     */
    override fun onDefaultAction() {
        if (isRegisterFlow) {
            AnalyticsTracker.trackEvent(
                context = this,
                name = "track_event",
                params = mapOf(
                    "event_category" to "registration",
                    "event_action" to "push_select",
                    "event_label" to "agree_t_c_2"
                )
            )
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        
        hideToolbarBackAction()

        intent?.let {
            // The intent block runs first so that the flag and consentType are set before the
            // analytics event and the consent request below use them.
            isRegisterFlow = it.getBooleanExtra("EXTRA_IS_REGISTER_FLOW", false)
            consentType = it.getParcelableExtra("EXTRA_CONSENT_TYPE")
        }

        if (isRegisterFlow) {
            AnalyticsTracker.trackEvent(
                context = this,
                name = "track_event",
                params = mapOf(
                    "event_category" to "registration",
                    "event_action" to "open_page",
                    "event_label" to "t_c_2"
                )
            )
        }
        
        val consentCode = consentType?.consents?.find {
            it.consentCategory == "T&C"
        }?.consentCode ?: ""
        
        // The consent is requested in the current app language. The reply arrives through
        // consentLiveData.
        viewModel.getConsent(consentCode, getCurrentLanguage())

        // Both controls start disabled. The checkbox is re-enabled only after a successful load.
        agreeCheckBox.isEnabled = false
        binding.btAccept.isEnabled = false
    }
}
