/*
 * Decides which onboarding screen follows the login-method check. On creation it reads the consent
 * list from the intent, then either opens the settings screen for a result (request code 1501)
 * when the injected CardIntentBuilder's canOpen allows it, or routes at once. A successful result
 * for that request routes onward, and a cancelled result closes this screen. Routing picks the
 * next screen from the first consent's category and always finishes this activity.
 */
package com.zenrifen.onboard.ui.chooseloginmethod

import android.content.Intent
import android.os.Bundle
import app.consent.ConsentTypeListDisplay
import app.navigation2.CardIntentBuilder
import app.navigation2.SettingsIntentFactory
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.onboard.ui.announcement.AnnouncementActivity
import com.zenrifen.onboard.ui.consent.ConsentActivity
import com.zenrifen.onboard.ui.terms.F1TermsAndConditionActivity
import com.zenrifen.onboard.ui.tutorial.TutorialActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

class ChooseLoginMethodCheckActivity : BaseActivity() {
    var consentType: ConsentTypeListDisplay? = null
    /**
     * Resolved from Koin on first use only; NONE skips locking, so access is expected from the
     * main thread.
     */
    private val loginMethodChecker by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CardIntentBuilder>() }
    private val loginMethodNavigator by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SettingsIntentFactory>() }

    fun routeToNextScreen() {
        // Only the first consent decides; a null consentType, null list or empty list falls to the
        // tutorial branch.
        when (consentType?.consents?.firstOrNull()?.consentCategory) {
            "ANNOUNCEMENT" -> {
                startActivity(Intent(this, AnnouncementActivity::class.java).apply {
                    putExtra("EXTRA_CONSENT_TYPE", consentType!!)
                    putExtra("EXTRA_REGISTER_FLOW", true)
                })
                finish()
            }

            "T&C" -> {
                startActivity(Intent(this, F1TermsAndConditionActivity::class.java).apply {
                    // The terms screen gets the register flag under a different key from the
                    // announcement and consent screens.
                    putExtra("EXTRA_IS_REGISTER_FLOW", true)
                    putExtra("EXTRA_CONSENT_TYPE", consentType!!)
                })
                finish()
            }

            "CONSENT" -> {
                startActivity(Intent(this, ConsentActivity::class.java).apply {
                    putExtra("EXTRA_CONSENT_TYPE", consentType!!)
                    putExtra("EXTRA_REGISTER_FLOW", true)
                })
                finish()
            }

            else -> {
                startActivity(Intent(this, TutorialActivity::class.java).apply {
                    putExtra("EXTRA_IS_FROM_MORE", false)
                    putExtra("EXTRA_IS_LOGIN", false)
                })
                // Every branch finishes, so this screen is not left on the back stack.
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                // Result codes other than OK and CANCELED do nothing, leaving this screen open.
                when (requestCode) {
                    // Result of the screen started in onCreate
                    1501 -> {
                        routeToNextScreen()
                    }

                }
            }

            RESULT_CANCELED -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the check so both paths route with the same consent list.
        consentType = intent?.getParcelableExtra("EXTRA_CONSENT_TYPE")
        if (loginMethodChecker.canOpen(this)) {
            // 1501 must match the request code handled in onActivityResult.
            startActivityForResult(loginMethodNavigator.buildSettingsScreenIntent(this), 1501)
        } else {
            routeToNextScreen()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
