/*
 * Routes a shortcut intent, keyed by its "extra_action_target" extra, to a coupon, card info or
 * bill payment screen. Each intent goes through dispatchIntent, which checks the session and may
 * run an integrity check. It then reaches launchAuthFlow, which either continues at once or waits
 * for an auth result under request code 2234. dispatchTarget then either dispatches directly or
 * first loads cards, whose result the observer stores in cardList before calling doDispatch. Later
 * steps read the activity's own intent rather than a parameter, so onNewIntent must replace it
 * first.
 */
package com.zenrifen.onboard.ui.shortcut

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.card.CardInfo2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.onboard.ui.common.BaseOnboardShortcutActivity
import com.zenrifen.onboard.ui.splash.IntegrityViewModel
import com.zenrifen.onboard.ui.splash.SplashActivity
import app.navigation2.CardIntentBuilder
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences
import util.observe

class ShortcutDispatcherActivity : BaseOnboardShortcutActivity() {

    companion object {
        /**
         * cardType values accepted for the CardInfo and PayBill targets; cards of any other type
         * are filtered out in doDispatch.
         */
        private val ALLOWED_CATEGORIES = listOf(
            "corp", "credit", "carloan", "proud", "cash", "pberm"
        )
    }

    //Shortcut
    private val shortcutViewModel: ShortcutViewModel by viewModel()
    /**
     * Stays null until cardListResult succeeds; while null, doDispatch opens the dashboard instead
     * of a card screen.
     */
    private var cardList: ArrayList<CardInfo2>? = null

    //Integrity
    private val splashViewModel: IntegrityViewModel by viewModel()

    private val authRouter: CardIntentBuilder by inject()
    val newDashboardRouter: SuccessNavigator by inject()
    private val appConfig: AppPreferences by inject()
    /**
     * Kept so onNewIntent can remove the previous listener before adding another, and so onDestroy
     * can release it.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * A null intent finishes the activity, and a missing session restarts at SplashActivity. A
     * non-production build, or disabled integrity checking, skips the check. Otherwise the outcome
     * arrives later through the integrityPassed observer, not as a return value.
     */
    private fun dispatchIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }

        Log.e("ShortcutDispatcherActivity", "dispatchIntent: $intent")

        val sessionId = shortcutViewModel.config.sessionId
        // Null and "" are both treated as having no session.
        if (sessionId.isNullOrEmpty()) {
            finishAndRemoveTask()
            startActivity(Intent(this, SplashActivity::class.java))
            return
        }

        // Either condition alone skips the check; a production build with isCheckAppIntegrity
        // false goes straight to launchAuthFlow.
        if (!this.isProduction() || !appConfig.isCheckAppIntegrity) {
            launchAuthFlow()
            return
        }

        // Any status other than SUCCESS counts as not ready, and that flag is passed on to the
        // integrity request.
        val isPlayServicesReady =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
                    ConnectionResult.SUCCESS

        splashViewModel.startIntegrityRequest(this@ShortcutDispatcherActivity, isPlayServicesReady)
    }

    /**
     * Acts only when the target extra is present. The task is finished before navigating, so the
     * next screen is started from a finishing activity.
     */
    private fun doDispatch(intent: Intent) {
        val target = intent.getStringExtra("extra_action_target")

        if (target != null) {
            Log.e("ShortcutDispatcherActivity", "doDispatch: extra target : $target")
            finishAndRemoveTask()

            when (target) {
                "MyCoupon" -> {
                    newDashboardRouter.openConfirm(this, isMyCoupon = true)
                    return
                }

                "CardInfo" -> {
                    // Example: cards of types "credit" and "debit" leave only the credit card.
                    // firstCard is the first match in the original list order, and the whole
                    // filtered list is passed with it.
                    cardList?.let { list ->
                        val filtered = list.filter { it.cardType in ALLOWED_CATEGORIES }
                        if (filtered.isNotEmpty()) {
                            newDashboardRouter.openConfirm(
                                this,
                                isCardInfo = true,
                                firstCard = filtered.first(),
                                firstCardMockList = ArrayList(filtered)
                            )
                        } else {
                            newDashboardRouter.openDashboard(this)
                        }
                    } ?: newDashboardRouter.openDashboard(this)
                    return
                }

                "PayBill" -> {
                    cardList?.let { list ->
                        val filtered = list.filter {
                            // Comparing with true makes a null flag count as false, so a card
                            // needs both flags set plus an allowed type.
                            it.isPayBillAllowed == true && it.isActive == true && it.cardType in ALLOWED_CATEGORIES
                        }

                        if (filtered.isNotEmpty()) {
                            newDashboardRouter.openConfirm(
                                this,
                                isPayBill = true,
                                firstCard = filtered.first(),
                                firstCardMockList = ArrayList(filtered)
                            )
                        } else {
                            newDashboardRouter.openDashboard(this)
                        }
                    } ?: newDashboardRouter.openDashboard(this)
                    return
                }
            }
            // Reached only for targets other than the three handled above, because each handled
            // branch returns.
            startActivity(Intent(this, SplashActivity::class.java))
        }
    }

    /**
     * A null target does nothing here. The flow continues directly only when isSafeContinue()
     * holds and this activity is not the task root. Otherwise the settings intent is launched, and
     * its result is handled in onActivityResult.
     */
    private fun launchAuthFlow() {
        val target = intent.getStringExtra("extra_action_target")

        target?.let {
            val isPayBill = target == "PayBill"

            if (isSafeContinue() && !isTaskRoot) {
                dispatchTarget()
            } else {
                val intent = authRouter.buildSettingsIntent(this, false, false, isPayBill = isPayBill)
                startActivityForResult(intent, 2234)
            }
        }
    }

    /**
     * CardInfo and PayBill need the card list first, so they only request it; the cardListResult
     * observer then calls doDispatch. MyCoupon needs no cards and dispatches at once.
     */
    private fun dispatchTarget() {
        val target = intent.getStringExtra("extra_action_target")

        target?.let {
            Log.e("ShortcutDispatcherActivity", "doDispatch: extra target : $target")

            when (target) {
                "CardInfo", "PayBill" -> {
                    shortcutViewModel.prepareCardList()
                }

                "MyCoupon" -> doDispatch(intent)

                else -> {
                    finishAndRemoveTask()
                    startActivity(Intent(this, SplashActivity::class.java))
                }
            }
        }
    }

    /**
     * The sheet's only button calls finishAffinity, which closes this activity and those below it
     * in the task that share its affinity.
     */
    private fun showErrorBottomSheet(title: String, subTitle: String, buttonText: String) {
        ErrorBottomSheet(
            icon = R.drawable.ic_shield,
            title = title,
            subTitle = subTitle,
            positiveText = buttonText,
            positiveListener = { finishAffinity() }
        ).show(
            this@ShortcutDispatcherActivity.supportFragmentManager,
            "ErrorBottomSheetFragment.kt"
        )
    }

    /**
     * A card list error opens the dashboard. On success, the list is stored before doDispatch
     * runs, because doDispatch reads cardList.
     */
    override fun observeViewModel() {
        with(shortcutViewModel) {
            observe(cardListResult, this@ShortcutDispatcherActivity) { response ->
                this@ShortcutDispatcherActivity.handleResponse(
                    response,
                    onError = { _ ->
                        newDashboardRouter.openDashboard(this@ShortcutDispatcherActivity)
                        true
                    },
                    onSuccess = { data ->
                        cardList = data
                        doDispatch(intent)
                    }
                )
            }
        }

        with(splashViewModel) {
            // Passing rejoins the same launchAuthFlow path as a skipped check. Failing shows a
            // sheet whose button exits.
            observe(integrityPassed, this@ShortcutDispatcherActivity) { passed ->
                if (passed) {
                    launchAuthFlow()
                } else {
                    this@ShortcutDispatcherActivity.showErrorBottomSheet(
                        getString(R.string.play_integrity_detect_title),
                        getString(R.string.play_integrity_detect_description),
                        getString(R.string.detect_log_out)
                    )
                }
            }

            // Only errors are acted on here, by hiding the loading view and showing the error.
            // Success is ignored because the verdict comes through integrityPassed.
            observe(integrityResponse, this@ShortcutDispatcherActivity) { response ->
                this@ShortcutDispatcherActivity.handleResponse(
                    response,
                    onError = { error ->
                        dismissLoadingView()
                        this@ShortcutDispatcherActivity.showActivityError(error)
                        true
                    },
                    onSuccess = { _ ->
                        // do nothing
                    }
                )
            }

            // homeNavigation, onboardNavigation and errorNavigation each show the same exit sheet,
            // differing only in string resources.
            observe(homeNavigation, this@ShortcutDispatcherActivity) {
                this@ShortcutDispatcherActivity.showErrorBottomSheet(
                    getString(R.string.SYSI_001),
                    getString(R.string.SYSI_002),
                    getString(R.string.SYSI_003)
                )
            }

            observe(onboardNavigation, this@ShortcutDispatcherActivity) {
                this@ShortcutDispatcherActivity.showErrorBottomSheet(
                    getString(R.string.SYSI_004),
                    getString(R.string.SYSI_005),
                    getString(R.string.SYSI_006)
                )
            }

            observe(errorNavigation, this@ShortcutDispatcherActivity) {
                this@ShortcutDispatcherActivity.showErrorBottomSheet(
                    getString(R.string.SYSI_007),
                    getString(R.string.SYSI_008),
                    getString(R.string.SYSI_009)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatchIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The later steps (auth flow, dispatch) read the activity's intent, so it becomes the new one.
        setIntent(intent)
        // The listener is registered only on a new intent, not in onCreate. Removing the previous
        // registration first keeps at most one listener active.
        val firebaseRemoteConfig = Firebase.remoteConfig
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        configUpdateRegistration?.remove()
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(
                firebaseRemoteConfig,
                this@ShortcutDispatcherActivity
            )
        )
        dispatchIntent(intent)
    }

    override fun onDestroy() {
        // Removing the listener before super.onDestroy stops config updates from reaching this
        // activity once it is destroyed.
        configUpdateRegistration?.remove()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For 2234, RESULT_OK continues to dispatchTarget, while code 3 re-runs launchAuthFlow,
        // which may relaunch the settings screen. Any other result code leaves the activity open.
        // Results for other request codes finish the task.
        if (requestCode == 2234) {
            when (resultCode) {
                Activity.RESULT_OK -> dispatchTarget()
                3 -> launchAuthFlow()
            }
        } else {
            finishAndRemoveTask()
        }
    }
}
