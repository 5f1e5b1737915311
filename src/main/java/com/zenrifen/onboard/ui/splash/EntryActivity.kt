/*
 * Runs the first onboarding screen: it loads the startup data and language, then sends the user to
 * login, to registration, or through agreement and consent screens. On create it logs a page-load
 * event and clears cached pictures. setUpViews stores the language, asks splashViewModel for
 * configs and encryption parameters, and fetches a push token. observeViewModel reacts as results
 * arrive: session state picks login or the registration entrance, and the agreement and consent
 * results go to handler objects. onActivityResult chains the screens started for a result by
 * request code: login, then agreement check, or terms, then security check, then signing, then
 * consent type again.
 */
package com.zenrifen.onboard.ui.splash

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ContentFrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import me.leolin.shortcutbadger.ShortcutBadger as BadgeUpdater
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.zenrifen.apilayer.repository.custlogin.AgreementModel
import com.zenrifen.app.R
import com.zenrifen.core.extension.showError
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.SwitchLanguageButton
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.announcement.AnnouncementActivity
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import com.zenrifen.onboard.ui.consent.ConsentActivity
import com.zenrifen.onboard.ui.consent.TermsAndConditionViewModel
import com.zenrifen.onboard.ui.email.EmailViewModel
import com.zenrifen.onboard.ui.terms.F1TermsAndConditionActivity
import com.zenrifen.onboard.ui.terms.RegistrationTermsActivity
import com.zenrifen.onboard.ui.tutorial.TutorialActivity
import com.zenrifen.onboard.utils.CodeLists
import app.consent.ConsentTypeListDisplay
import databinding.ActivityEntryBinding
import dev.b3nedikt.reword.Reword
import me.leolin.shortcutbadger.ShortcutBadgeException
import app.navigation2.CardIntentBuilder
import app.navigation2.ShareNavigator
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.store.AppPreferences
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * Entry screen of the onboarding module. Loads the app configuration,
 * switches the display language, routes to login or registration, and runs
 * the agreement and consent checks after login.
 */
@Keep
class EntryActivity : BaseOnboardActivity<ActivityEntryBinding>() {

    /**
     * Source of sessionState and languageResult, and of the flags that decide when a successful
     * session state may be acted on.
     */
    private val splashViewModel by viewModel<SplashViewModel>()

    /** Builds the intents of the login flow. */
    internal val navigationLogin by inject<CardIntentBuilder>(mode = LazyThreadSafetyMode.NONE)

    private val emailViewModel by viewModel<EmailViewModel>()
    private val dashboardRouter by inject<ShareNavigator>(mode = LazyThreadSafetyMode.NONE)
    private val newDashboardRouter by inject<SuccessNavigator>(mode = LazyThreadSafetyMode.NONE)
    private val termsAndConditionViewModel by viewModel<TermsAndConditionViewModel>()

    /**
     * Only setUpViews writes through this instance; every other preference read and write here
     * goes through prefs.
     */
    private val preferences by inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)

    private val version by inject<String>(named("VERSION"), LazyThreadSafetyMode.NONE)

    /** Cached terms agreement model from API response. */
    internal var termModel: AgreementModel? = null

    /** Cached consent agreement model from API response. */
    internal var consentModel: AgreementModel? = null

    /** Cached announcement agreement model from API response. */
    internal var announcementModel: AgreementModel? = null

    /** Whether the user has accepted the terms and conditions. */
    private var termAccepted = false

    /**
     * Routes the user to the appropriate screen based on the category of the first consent.
     * Without a matching category, opens the tutorial or the dashboard.
     *
     * @param consentType API response containing agreement data.
     */
    internal fun checkConsentAnnouncement(consentType: ConsentTypeListDisplay) {
        // Only the first consent's category is looked at. A null list, an empty list, a null
        // category or an unlisted category all fall through to the tutorial or dashboard step
        // below. Each matching branch returns so that fall-through never runs, and in these
        // branches this activity is not finished.
        consentType.consents?.firstOrNull()?.consentCategory?.let {
            when (it) {
                "CONSENT" -> {
                    val consentIntent = Intent(this, ConsentActivity::class.java)
                    consentIntent.putExtra("EXTRA_CONSENT_TYPE", consentType)
                    consentIntent.putExtra("EXTRA_REGISTER_FLOW", false)
                    startActivity(consentIntent)
                    return
                }

                "T&C" -> {
                    val consentIntent = Intent(this, F1TermsAndConditionActivity::class.java)
                    consentIntent.putExtra("EXTRA_IS_REGISTER_FLOW", false)
                    consentIntent.putExtra("EXTRA_CONSENT_TYPE", consentType)
                    startActivity(consentIntent)
                    return
                }

                "ANNOUNCEMENT" -> {
                    val consentIntent = Intent(this, AnnouncementActivity::class.java)
                    consentIntent.putExtra("EXTRA_CONSENT_TYPE", consentType)
                    consentIntent.putExtra("EXTRA_REGISTER_FLOW", false)
                    startActivity(consentIntent)
                    return
                }
            }
        }
        // Only the exact value "Y" opens the tutorial. The tutorial is started in login mode, and
        // this activity stays open.
        if (prefs.tutorialUpdated == "Y") {
            val tutorialIntent = Intent(this, TutorialActivity::class.java)
            tutorialIntent.putExtra("EXTRA_IS_FROM_MORE", false)
            tutorialIntent.putExtra("EXTRA_IS_LOGIN", true)
            startActivity(tutorialIntent)
        } else {
            // The dashboard gets the SEC_07 text only when CachedValues reports cached items;
            // otherwise it gets null.
            val message = if (CachedValues.hasCachedItems()) {
                getString(R.string.SEC_07)
            } else {
                null
            }
            newDashboardRouter.openSuccess(this, message = message)
            // Closes this activity and the ones below it in the task, so Back from the dashboard
            // does not return to onboarding.
            finishAffinity()
        }
    }

    /**
     * Retrieves the Firebase notification token (non-Huawei devices) when none is stored
     * and the app does not run in the dev environment, and stores it in preferences.
     */
    private fun checkNotifyToken() {
        val notifyToken = prefs.notifyToken
        // Skips the request when a token is already stored or when isNotDevEnvironment returns
        // false. A fetch happens only for an empty or null token outside the dev environment.
        if (!notifyToken.isNullOrEmpty() || !CrashlyticsHelper.isNotDevEnvironment()) {
            return
        }
        // The token arrives asynchronously. On a failed task nothing is stored, so the next launch
        // with an empty token asks again.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            prefs.notifyToken = task.result
        }
    }

    /**
     * Retrieves the Huawei notification token in a background thread when none is stored.
     */
    private fun checkNotifyTokenHms() {
        val notifyToken = prefs.notifyTokenHms
        if (!notifyToken.isNullOrEmpty()) return

        // getToken is a blocking call, so it runs on a separate thread. Any exception is dropped,
        // which leaves notifyTokenHms empty and lets a later launch try again.
        Thread {
            try {
                val appId = getString(R.string.hw_app_id)
                val token = HmsInstanceId.getInstance(applicationContext).getToken(appId, HCM_TOKEN_SCOPE)
                prefs.notifyTokenHms = token
            } catch (_: Exception) {
            }
        }.start()
    }

    /**
     * Refreshes the notification token with the push service of the device brand
     * (Huawei vs others).
     */
    private fun checkTokenForRefresh() {
        // Upper-casing with Locale.ROOT makes "huawei", "Huawei" and "HUAWEI" all match, whatever
        // the device locale.
        if (Build.BRAND.uppercase(Locale.ROOT) == "HUAWEI") {
            checkNotifyTokenHms()
        } else {
            checkNotifyToken()
        }
    }

    override fun setUpViews() {
        // Any language other than "TH" falls back to "EN".
        val isThaiLanguage = getCurrentLanguage() == "TH"
        // For example, "TH" gives "TH", while "EN", "JA" or anything else gives "EN".
        val languageTag = if (isThaiLanguage) "TH" else "EN"

        preferences.showTimeoutDialog = true

        // Must run before initComponent, which reads prefs.defaultLanguage to set up the language
        // switch.
        updateLanguageSwitchButton(languageTag)
        initComponent()

        checkTokenForRefresh()
    }

    /**
     * Deletes the files in the parent folder of the cached pictures folder.
     */
    private fun clearCacheDirectory() {
        // The local name shadows Context.cacheDir, but the right-hand side still reads the
        // property. parentFile gives the Pictures folder inside the cache. listFiles returns null
        // when that folder is missing, so nothing runs then. File.delete only removes files and
        // empty folders, so a non-empty subfolder stays.
        val cacheDir = File("${cacheDir.absolutePath}/Pictures/Sample Wallet").parentFile
        cacheDir?.listFiles()?.forEach { file -> file.delete() }
    }

    /**
     * Opens the login screen for a result.
     *
     * @param isCrossDeviceFlow Whether this is a cross-device login flow.
     */
    internal fun navigateToLogin(isCrossDeviceFlow: Boolean = false) {
        // The result comes back to onActivityResult under REQUEST_CODE_PIN. The auth-flow flag
        // mirrors the stored biometric setting.
        startActivityForResult(
            navigationLogin.buildSettingsIntent(
                context = this,
                isAuthFlow = prefs.isBiometricEnabled,
                isRegister = false,
                isCrossDeviceFlow = isCrossDeviceFlow
            ),
            REQUEST_CODE_PIN
        )
    }

    /**
     * Clears the app badge count and navigates to the registration terms screen.
     */
    internal fun navigateToRegistration() {
        try {
            // Resets the launcher badge to zero. A failure is logged only when debug logging is
            // enabled for that tag, and navigation goes on either way.
            BadgeUpdater.applyCountOrThrow(this, 0)
        } catch (e: ShortcutBadgeException) {
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", e)
            }
        }

        startActivity(
            Intent(this, RegistrationTermsActivity::class.java).apply {
                putExtra("EXTRA_SHOW_BUTTON", true)
            }
        )
        // Finishing here means Back from the registration terms screen leaves the app instead of
        // returning to this screen.
        finish()
    }

    /**
     * Shows the registration entrance views.
     */
    private fun showRegisterEntrance() {
        binding.vgRegisterEntrance.show()
    }

    /**
     * Shows an error alert dialog (uses CustomDialog).
     *
     * @param description Error message to display.
     */
    internal fun showErrorAlert(description: String) {
        val dialogRefId = CustomDialog.DEFAULT_FLAGS
        // The dialog is built with only its message text set.
        CustomDialog
            .newInstance {
                this.messageText = description
            }
            .show(supportFragmentManager, "")
    }

    /**
     * Shows loading view with default message.
     */
    private fun showLoadingView() {
        // Delegates to the inherited overload with the LOAD_008 text.
        showLoadingView(R.string.LOAD_008)
    }

    /**
     * Tracks the registration button click analytics event.
     */
    internal fun trackingRegisterButton() {
        val eventParams = mapOf(
            "event_category" to "registration",
            "event_action" to "push_button",
            "event_label" to "registration_button"
        )

        AnalyticsTracker.logEvent(this, "track_event", eventParams)
    }

    override fun observeViewModel() {
        // A Success with incomplete startup flags is ignored; the observer acts on a later
        // emission, once every required flag is set.
        splashViewModel.sessionState.observe(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    // continue only after the required startup data has been loaded
                    val model = splashViewModel
                    // Configs and security key are always required, and texts only once the
                    // version check ran. Example: configs true, key true, version checked false,
                    // texts false proceeds; the same with version checked true returns and waits.
                    if (!(model.appConfigsLoaded && model.securityKeyVerified &&
                            (if (model.appVersionChecked) model.appTextsLoaded else true))
                    ) return@observe

                    // apply the loaded texts to the views on screen
                    val rootView = window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)
                    // Re-applies the loaded texts to every view under the content root before any
                    // navigation happens.
                    Reword.reword(rootView!!)
                    dismissLoadingView()

                    when (it.value) {
                        is SplashViewModel.SessionState.Authenticated -> {
                            // A stored session normally goes straight to login. The re-register
                            // extra from createIntent shows the registration entrance instead.
                            if (intent
                                    ?.getBooleanExtra(EXTRA_RE_REGISTER, false) == true
                            ) {
                                binding.vgRegisterEntrance.show()
                            } else {
                                navigateToLogin()
                            }
                        }

                        is SplashViewModel.SessionState.Unauthenticated -> {
                            // Without a session, the cross-device extra opens login in
                            // cross-device mode; otherwise the registration entrance is shown.
                            if (intent?.getBooleanExtra(EXTRA_CROSS_DEVICE, false) == true) {
                                navigateToLogin(isCrossDeviceFlow = true)
                            } else {
                                showRegisterEntrance()
                            }
                        }

                        else -> {}
                    }
                }

                is Response.Error -> {
                    // On failure the entrance group is shown but its start button is hidden, and
                    // the error is reported through showError.
                    dismissLoadingView()
                    showRegisterEntrance()
                    binding.btStart.hide()
                    showError(it)
                }
            }
        }

        splashViewModel.languageResult.observe(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    dismissLoadingView()
                    // The loaded language value is handed to the inherited switchLanguage.
                    switchLanguage(it.value)
                }

                is Response.Error -> dismissLoadingView()
            }
        }

        emailViewModel.checkAgreementResult.observe(this) {
            // handleResponse sends the check-agreement result to the error or success handler
            // objects, each built with this activity so they can call its internal members.
            handleResponse(
                it,
                onError = ConsentErrorLambda(this),
                onSuccess = TermsOrLoginRouteLambda(this)
            )
        }

        termsAndConditionViewModel.signAgreementState.observe(this) {
            when (it) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    // After signing, the consent type is fetched again. Its result arrives at the
                    // consentTypeResult observer below.
                    dismissLoadingView()
                    // get consent announcement status again after sign agreement
                    emailViewModel.getConsentType()
                }

                is Response.Error -> {
                    dismissLoadingView()
                }
            }
        }

        emailViewModel.consentTypeResult.observe(this) {
            handleResponse(
                it,
                onError = ConsentErrorLambda(this),
                onSuccess = ConsentTypeResponseLambda(this)
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code is one step in the chain. Codes without a branch are ignored after the
        // superclass call.
        when (requestCode) {
            REQUEST_CODE_PIN -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // continue check announcement again by call check agreement API
                        val agreementCS = CodeLists.channels + "T&C"

                        // Both extras are null when data is null or the extra is absent, and are
                        // passed on as they are.
                        val agreementStatus =
                            data?.getStringExtra("EXTRA_AGREEMENT_CS_STATUS")
                        val agreementVersion =
                            data?.getStringExtra("EXTRA_AGREEMENT_CS_VERSION")
                        emailViewModel.checkAgreement(
                            agreementStatus,
                            agreementVersion,
                            agreementCS
                        )
                    }

                    // Cancelling login closes the entry screen.
                    RESULT_CANCELED -> {
                        finish()
                    }

                    // result code 3: open the login screen again
                    3 -> {
                        navigateToLogin(false)
                    }
                }
            }

            REQUEST_CODE_TERM -> {
                // A result other than OK leaves termAccepted unchanged and starts nothing.
                if (resultCode != RESULT_OK) return
                termAccepted = true

                // Its result is handled under SECURITY_CHECK_REQUEST_CODE below.
                startActivityForResult(
                    navigationLogin.buildSecurityCheckIntent(
                        this,
                        isLogin = false
                    ),
                    SECURITY_CHECK_REQUEST_CODE
                )
            }

            SECURITY_CHECK_REQUEST_CODE -> {
                // If termAccepted is true but termModel is null, this result does nothing.
                if (termAccepted) {
                    termModel?.let {
                        termsAndConditionViewModel.signAgreement(it)
                    }
                } else {
                    // get consent announcement status again
                    emailViewModel.getConsentType()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the page-load event and clears the picture cache once per creation; the view setup
        // happens separately in setUpViews.
        trackingRegisterLoad()
        clearCacheDirectory()
    }

    override fun onLanguageSwitched(newLanguageTag: String, isUserChange: Boolean) {
        // A user change only stores the new tag. Any other change reloads the language package,
        // whose result reaches the languageResult observer.
        if (isUserChange) {
            updateLanguageSwitchButton(newLanguageTag)
        } else {
            splashViewModel.updateLanguagePackage(newLanguageTag, true)
        }
    }

    /**
     * Starts loading the app configuration and binds the language and start button listeners.
     */
    private fun initComponent() {
        // Both results feed the flags checked in the sessionState observer.
        splashViewModel.updateAppConfigs()
        splashViewModel.initEncryptParameters()

        binding.layoutLangSwitch.setDefaultLanguage(prefs.defaultLanguage)

        // Switching happens only when the current language differs, but the tap is tracked every
        // time.
        binding.layoutLangSwitch.onThaiLanguageClick = {
            if (getCurrentLanguage() != "TH") {
                switchLanguage()
            }
            trackingSwitchLanguage("TH")
        }

        binding.layoutLangSwitch.onEngLanguageClick = {
            if (getCurrentLanguage() != "EN") {
                switchLanguage("EN")
            }
            trackingSwitchLanguage("EN")
        }

        // starts the registration only for taps that stay within the touch slop
        val startButton = binding.btStart
        // Slop is in pixels scaled for the device, the distance a finger may drift and still count
        // as a tap.
        val touchSlop = ViewConfiguration.get(startButton.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        startButton.isClickable = true
        // Returning true consumes every event, so the button's own click handling never sees them.
        // Its click is instead fired by hand on a qualifying ACTION_UP. An ACTION_CANCEL has no
        // branch and starts nothing.
        startButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Example with slop 16: down at (10,10), up at (15,12) gives drifts of 5 and
                    // 2, so registration starts; up at (40,10) drifts 30 and is ignored.
                    if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                        startButton.performClick()
                        trackingRegisterButton()
                        navigateToRegistration()
                    }
                }
            }
            true
        }
    }

    /**
     * Tracks the language switch analytics event.
     *
     * @param lang Target language code ("TH" or "EN").
     */
    private fun trackingSwitchLanguage(lang: String) {
        // For example, "TH" gives the label "switch_language|th".
        val eventParams = mapOf(
            "event_category" to "registration",
            "event_action" to "push_button",
            "event_label" to "switch_language|".plus(lang.lowercase(Locale.ROOT))
        )

        AnalyticsTracker.logEvent(this, "track_event", eventParams)
    }

    /**
     * Tracks the registration page load analytics event.
     */
    private fun trackingRegisterLoad() {
        val eventParams = mapOf(
            "event_category" to "registration",
            "event_action" to "open_page",
            "event_label" to "first_registration"
        )

        AnalyticsTracker.logEvent(this, "track_event", eventParams)
    }

    /**
     * Updates the default language preference.
     *
     * @param languageTag New language tag to persist (e.g. "TH", "EN").
     */
    private fun updateLanguageSwitchButton(languageTag: String) {
        // Only persists the tag; no view is touched here.
        prefs.defaultLanguage = languageTag
    }

    /**
     * Inflates the layout and checks each required child in a fixed order. missingId always holds
     * the ID being checked, so the exception names the first one absent. Only the root, btStart,
     * layoutLangSwitch and vgRegisterEntrance go into the binding; the other views are only
     * checked for presence. The root must be a ConstraintLayout, or the cast throws.
     */
    override fun getViewBinding(): ActivityEntryBinding {
        val view = layoutInflater.inflate(R.layout.activity_entry, null, false)
        var missingId = R.id.btStart
        val btStart = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btStart)
        if (btStart != null) {
            missingId = R.id.flWelcome
            if (ViewBindings.findChildViewById<Flow>(view, R.id.flWelcome) != null) {
                missingId = R.id.ivLogo
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLogo) != null) {
                    missingId = R.id.layoutLangSwitch
                    val layoutLangSwitch =
                        ViewBindings.findChildViewById<SwitchLanguageButton>(view, R.id.layoutLangSwitch)
                    if (layoutLangSwitch != null) {
                        missingId = R.id.tvAppName
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAppName) != null) {
                            missingId = R.id.tvGreeting
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvGreeting) != null) {
                                missingId = R.id.tvStart
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStart) != null) {
                                    missingId = R.id.tvVersion
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvVersion)
                                        != null
                                    ) {
                                        missingId = R.id.vgRegisterEntrance
                                        val vgRegisterEntrance =
                                            ViewBindings.findChildViewById<Group>(view, R.id.vgRegisterEntrance)
                                        if (vgRegisterEntrance != null) {
                                            return ActivityEntryBinding(
                                                view as ConstraintLayout,
                                                btStart,
                                                layoutLangSwitch,
                                                vgRegisterEntrance
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the missing view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {

        /**
         * Each request code tells onActivityResult which step's result has come back, so the three
         * values must stay distinct.
         */
        private const val REQUEST_CODE_PIN = 1000

        internal const val REQUEST_CODE_TERM = 1001

        internal const val SECURITY_CHECK_REQUEST_CODE = 1002

        private const val EXTRA_RE_REGISTER = "EXTRA_RE_REGISTER"

        private const val EXTRA_CROSS_DEVICE = "EXTRA_CROSS_DEVICE"

        /**
         * Scope passed with the app ID when requesting the Huawei push token.
         */
        private const val HCM_TOKEN_SCOPE = "HCM"

        private const val HUAWEI_APP_ID = "YOUR_HUAWEI_APP_ID"

        /**
         * Creates an intent to launch [EntryActivity].
         *
         * @param context Source context.
         * @param isReRegister Whether this is a re-registration flow.
         * @param isCrossDeviceFlow Whether this is a cross-device login flow.
         * @return Built intent with the appropriate extras.
         */
        fun createIntent(
            context: Context,
            isReRegister: Boolean = false,
            isCrossDeviceFlow: Boolean = false
        ): Intent {
            // Both extras are always set, false by default, and read by the sessionState observer
            // to choose the entrance or the login mode.
            val intent = Intent(context, EntryActivity::class.java)
            intent.putExtra(EXTRA_RE_REGISTER, isReRegister)
            intent.putExtra(EXTRA_CROSS_DEVICE, isCrossDeviceFlow)
            return intent
        }
    }
}
