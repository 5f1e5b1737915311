/*
 * Shows one consent document, looked up by the code of the first "CONSENT" entry in the consent
 * list passed in the intent, then records the user's answer and moves on through the remaining
 * steps. setUpViews reads the extras and requests the document. observeViewModel then handles
 * three results: the fetch result, which fills the page and reports its questions as viewed; the
 * result of that view report; and the save result, which picks the next screen. After a successful
 * save, consents the view model lists as processed are dropped, and the rest is passed on under
 * the same extras keys. Analytics events are sent only when registerFlow is true.
 */
package com.zenrifen.onboard.ui.consent

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import analytics.AnalyticsTracker
import app.consent.ConsentTypeDisplay
import app.consent.ConsentTypeListDisplay
import lifecycle.observe
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.QuestionsSaveConsent
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.onboard.model.ConsentResultModel
import com.zenrifen.onboard.ui.announcement.AnnouncementActivity
import com.zenrifen.onboard.ui.common.BaseTermsAndConditionActivity
import org.koin.android.ext.android.inject

class ConsentActivity : BaseTermsAndConditionActivity() {

    private val viewModel: TermsAndConditionViewModel by inject()
    /**
     * Assigned only after a fetch returns code "100". While it is null, saveConsent sends nothing,
     * so a tap before the document loads saves no answer.
     */
    private var consentResponse: GetConsentResponse? = null

    private val wifiReceiver: WifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }
    /**
     * Starts as the list from the intent extra and is replaced after a successful save by the
     * consents not yet processed.
     */
    private var consentData: ConsentTypeListDisplay? = null
    private var registerFlow: Boolean = false
    /**
     * Becomes false only for the question variant (consentType 2 with questions). Here it only
     * chooses which analytics label the accept button sends.
     */
    private var acceptRequired: Boolean = true

    override val bottomBarMode get() = 1
    override val titleResId get() = R.string.RGST_018
    override val acceptTextResId get() = R.string.RGST_066
    override val cancelTextResId get() = R.string.RGST_067

    override fun setUpViews() {
        super.setUpViews()
        consentData =
            intent.getParcelableExtra("EXTRA_CONSENT_TYPE")

        registerFlow = intent.getBooleanExtra("EXTRA_REGISTER_FLOW", false)

        // If the list is missing or has no "CONSENT" entry, an empty code is requested.
        val consentCode =
            consentData?.consents?.find { it.consentCategory == "CONSENT" }?.consentCode
                ?: ""

        viewModel.getConsent(consentCode, getCurrentLanguage())
    }

    /**
     * The save request is issued before the analytics event. The label is "agree_consent" for a
     * plain consent and "push_agree_consent" for the question variant.
     */
    override fun onAcceptClicked() {
        saveConsent("ACCEPT")
        if (acceptRequired) {
            if (registerFlow) {
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "agree_consent"
                    )
                )
            }
        } else {
            if (registerFlow) {
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "push_agree_consent"
                    )
                )
            }
        }
    }

    override fun onCancelClicked() {
        saveConsent("REJECT")
        if (registerFlow) {
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "registration",
                    "event_action" to "push_button",
                    "event_label" to "decline_consent"
                )
            )
        }
    }

    override fun observeViewModel() {
        viewModel.getConsentState.observe(this) { resp ->
            handleResponse(
                resp,
                onError = { error ->
                    dismissLoadingView()
                    showActivityError(error)
                    true
                },
                onSuccess = { response ->
                    response?.let {
                        if (it.responseCode == "100") {
                            consentResponse = it
                            // A null or empty subject falls back to the default title. For
                            // example, a subject of "" shows R.string.RGST_018.
                            val subject = it.subject.takeIf { str ->
                                str?.isNotEmpty() == true
                            } ?: getString(R.string.RGST_018)
                            setTitleText(subject)
                            loadHtml(it.htmlContent ?: "")
                            val consentType = it.consentType
                            // Both conditions are needed: consentType 2 with an empty or null
                            // question list still takes the plain path and sends "consent_1". In
                            // the question variant, the accept button is relabelled and disabled,
                            // and cancel is hidden, so reject cannot be chosen from this screen.
                            if (!it.questions.isNullOrEmpty() && consentType != null && consentType == 2) {
                                acceptRequired = false
                                setupSubConsentView(it)
                                binding.btAccept.text = getString(R.string.RGST_068)
                                binding.btAccept.isEnabled = false
                                binding.btCancel.hide()

                                if (registerFlow) {
                                    AnalyticsTracker.trackEvent(
                                        this,
                                        "track_event",
                                        mapOf(
                                            "event_category" to "registration",
                                            "event_action" to "open_page",
                                            "event_label" to "consent_2"
                                        )
                                    )
                                }
                            } else {
                                if (registerFlow) {
                                    AnalyticsTracker.trackEvent(
                                        this,
                                        "track_event",
                                        mapOf(
                                            "event_category" to "registration",
                                            "event_action" to "open_page",
                                            "event_label" to "consent_1"
                                        )
                                    )
                                }
                            }
                            if (consentResponse != null) {
                                val consentCode =
                                    consentData?.consents?.find { c -> c.consentCategory == "CONSENT" }?.consentCode
                                        ?: ""
                                // Every question of the shown consent is reported as viewed
                                val viewedQuestions = consentResponse!!.questions.map { question ->
                                    QuestionsSaveConsent(question.questionId?.toIntOrNull() ?: 0, "VIEW")
                                }
                                viewModel.viewConsent(
                                    SaveConsentRequest(
                                        consentCode = consentCode,
                                        answer = "VIEW",
                                        questions = viewedQuestions
                                    )
                                )
                            }

                        } else {
                            // On any code other than "100", only an alert is shown, with an empty
                            // message if none came back. consentResponse keeps its earlier value.
                            showErrorAlert(it.responseMessage ?: "")
                        }
                    }

                },
            )
        }

        viewModel.saveConsentState.observe(this) { resp ->
            handleResponse(
                resp,
                onError = { error ->
                    dismissLoadingView()
                    showActivityError(error)
                    true
                },
                onSuccess = { response ->
                    response?.let {
                        if (it.responseCode == "100") {
                            // Keep only the consents whose codes the view model has not handled yet
                            val remainingConsents = ArrayList<ConsentTypeDisplay>()
                            // Filters by code against the view model's processed list. For
                            // example, with [A: CONSENT, B: ANNOUNCEMENT] and A processed, only B
                            // remains, so the next screen is AnnouncementActivity.
                            consentData?.consents?.forEach { c ->
                                if (viewModel.processedConsentCodes.none { code -> code == c.consentCode }) {
                                    remainingConsents.add(c)
                                }
                            }
                            consentData = ConsentTypeListDisplay(remainingConsents)
                            val ci =
                                consentData?.consents?.find { c -> c.consentCategory == "CONSENT" }
                            val announcements =
                                consentData?.consents?.find { c -> c.consentCategory == "ANNOUNCEMENT" }

                            // A remaining CONSENT entry takes priority over an ANNOUNCEMENT. Each
                            // new screen gets the filtered list, so every step shrinks the list
                            // until neither category is left.
                            if (ci != null) {
                                val intent = Intent(this, ConsentActivity::class.java)
                                intent.putExtra("EXTRA_CONSENT_TYPE", consentData!!)
                                intent.putExtra("EXTRA_REGISTER_FLOW", registerFlow)
                                startActivity(intent)
                            } else if (announcements != null) {
                                val intent = Intent(this, AnnouncementActivity::class.java)
                                intent.putExtra("EXTRA_CONSENT_TYPE", consentData!!)
                                intent.putExtra("EXTRA_REGISTER_FLOW", registerFlow)
                                startActivity(intent)
                            } else {
                                // Branches are checked in order. The register flow always opens
                                // the tutorial with false. Outside it, the tutorialUpdated
                                // preference must equal exactly "Y" to open the tutorial with
                                // true; anything else goes to the dashboard.
                                when {
                                    registerFlow -> navigateToTutorial(false)
                                    prefs.tutorialUpdated == "Y" -> navigateToTutorial(true)
                                    else -> navigateToDashboard()
                                }
                            }
                            // Runs after every successful navigation choice, so this consent
                            // screen is not left on the back stack. It does not run on a non-"100"
                            // code, so the user stays here after the alert.
                            finish()
                        } else {
                            showErrorAlert(it.responseMessage ?: "")
                        }
                    }
                },
            )
        }

        // A successful view report changes nothing on screen; only a non-"100" code produces an
        // alert.
        viewModel.viewConsentState.observe(this) { resp ->
            handleResponse(
                resp,
                onError = { error ->
                    dismissLoadingView()
                    showActivityError(error)
                    true
                },
                onSuccess = {
                    it?.let { res ->
                        if (res.responseCode != "100") {
                            showErrorAlert(res.responseMessage ?: "")
                        }
                    }
                },
            )
        }
    }

    private fun saveConsent(status: String) {
        if (consentResponse != null) {
            val consentCode =
                consentData?.consents?.find { it.consentCategory == "CONSENT" }?.consentCode
                    ?: ""
            // Each entry in consentResults becomes one question answer. The ID is parsed to an
            // int, or 0 if it is null or not numeric. result true gives "ACCEPT"; false or null
            // gives "REJECT". The overall answer comes separately from status.
            val consents = consentResults.map {
                QuestionsSaveConsent(
                    it.consent?.toIntOrNull() ?: 0,
                    if (it.result == true) "ACCEPT"
                    else "REJECT"
                )
            }
            val resp = SaveConsentRequest(
                consentCode = consentCode,
                answer = status,
                questions = consents
            )
            viewModel.saveConsent(resp)
        }
    }

    override fun onConsentItemChanged(consentResultModel: ConsentResultModel, position: Int) {
        // position is zero-based, while the label is one-based. For example, position 0 with
        // result true gives "agree_consent1 | true".
        val index = position + 1
        if (registerFlow) {
            AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                    "event_category" to "registration",
                    "event_action" to "push_select",
                    "event_label" to "agree_consent$index | ${consentResultModel.result}",
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbarBackAction()
    }

    override fun onPause() {
        super.onPause()
        // Must use the same condition as onResume. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (registerFlow) {
            unregisterReceiver(wifiReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        if (registerFlow) {
            // The receiver listens for connectivity change broadcasts only during the register
            // flow. It is created lazily, so it is never built outside that flow.
            registerReceiver(
                wifiReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, whether or not the register flow is active.
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_consent)
    }
}
