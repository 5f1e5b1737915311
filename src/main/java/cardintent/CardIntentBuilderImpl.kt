/*
 * Turns each login-flow navigation request into an explicit Intent for one activity, copying the
 * arguments into the string-keyed extras that activity reads. The class keeps no state, so its
 * methods can be called in any order, and callers start the returned intents themselves. canOpen
 * asks the biometric manager instead of building an intent, and navigateToOnBoard takes its
 * Context from Koin instead of from the caller.
 */
package cardintent

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import app.navigation2.CardIntentBuilder
import com.zenrifen.login.ui.login.CardVerifyPinActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.security.OnboardAppSecurityActivity
import com.zenrifen.login.ui.setup.SetupPinActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.zenrifen.core.router.LoginRouter

/**
 * Builds the intents of the login flow: the PIN screen (LoginActivity) in its login, verify and
 * change-PIN modes, the card PIN check, PIN setup (also the new PIN of a PIN change, whose request
 * sends its OTP), the app security check
 * and the entry screen. Each extra is the one its screen reads.
 */
class CardIntentBuilderImpl : CardIntentBuilder, LoginRouter, KoinComponent {

    /**
     * Arguments map by position: isFlag becomes the citizen id, subKey the card number, email the
     * OTP flow type, cardInfo the auth token and expand the old PIN. collapse == true turns a null
     * collapse into false.
     */
    override fun buildCardIntent(
        context: Context,
        isFlag: String,
        subKey: String,
        email: String,
        cardInfo: String,
        expand: String,
        collapse: Boolean?,
        card: Boolean
    ): Intent = Intent(context, SetupPinActivity::class.java)
        .putExtra("EXTRA_CITIZEN_ID", isFlag)
        .putExtra("EXTRA_CARD_NO", subKey)
        .putExtra("EXTRA_OTP_FLOW_TYPE", email)
        .putExtra("EXTRA_AUTH_TOKEN", cardInfo)
        .putExtra("EXTRA_OLD_PIN", expand)
        .putExtra("EXTRA_REQUIRE_WIFI_DISABLED", collapse == true)
        .putExtra("EXTRA_REGISTER_FLOW", card)

    /**
     * cardInfo carries the card number and title the verify-PIN type; alert goes into
     * EXTRA_VERIFY_PIN.
     */
    override fun buildMessageIntent(context: Context, cardInfo: String, title: String, alert: Boolean): Intent =
        Intent(context, CardVerifyPinActivity::class.java)
            .putExtra("EXTRA_CARD_NO", cardInfo)
            .putExtra("EXTRA_CARD_VERIFY_PIN_TYPE", title)
            .putExtra("EXTRA_VERIFY_PIN", alert)

    override fun buildLoginIntent(context: Context, isSubKey: Boolean): Intent =
        Intent(context, OnboardAppSecurityActivity::class.java).putExtra("EXTRA_IS_REGISTER", isSubKey)

    /**
     * Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
     * false.
     */
    override fun canOpen(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    override fun buildSettingsIntent(
        context: Context,
        isAuthFlow: Boolean,
        isRegister: Boolean,
        isCrossDeviceFlow: Boolean,
        isPayBill: Boolean,
        requireWifiDisabled: Boolean
    ): Intent = Intent(context, LoginActivity::class.java)
        .putExtra("EXTRA_USE_BIOMETRIC", isAuthFlow)
        .putExtra("EXTRA_VERIFY_PIN", isRegister)
        .putExtra("EXTRA_REQUIRE_WIFI_DISABLED", requireWifiDisabled)

    override fun changePinIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
        .putExtra("EXTRA_VERIFY_PIN", true)
        .putExtra("EXTRA_CHANGE_PIN", true)

    /**
     * Here otpVerify becomes the OTP flow type and oldPin the old PIN; unlike buildCardIntent, no
     * citizen id or card number is set.
     */
    override fun changePinOtp(
        context: Context,
        header: String,
        otpFrom: String,
        otpVerify: String,
        destCardId: String,
        oldPin: String
    ): Intent = Intent(context, SetupPinActivity::class.java)
        .putExtra("EXTRA_OTP_FLOW_TYPE", otpVerify)
        .putExtra("EXTRA_OLD_PIN", oldPin)

    /**
     * NEW_TASK with CLEAR_TASK removes the screens already in the task, so Back cannot return to
     * them; isFromSplash sets EXTRA_CONTINUE_TO_DASHBOARD.
     */
    override fun navigateToExistingUser(
        context: Context,
        isAuthFlow: Boolean,
        isReRegister: Boolean,
        isFromSplash: Boolean
    ): Intent = Intent(context, LoginActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .putExtra("EXTRA_USE_BIOMETRIC", isAuthFlow)
        .putExtra("EXTRA_CONTINUE_TO_DASHBOARD", isFromSplash)

    /**
     * Koin must hold a Context definition; NEW_TASK lets the intent be started even when that
     * Context is not an activity.
     */
    override fun navigateToOnBoard(): Intent =
        EntryActivity.createIntent(get<Context>(), false, false)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    override fun buildSecurityCheckIntent(context: Context, isLogin: Boolean): Intent =
        Intent(context, OnboardAppSecurityActivity::class.java).putExtra("EXTRA_IS_REGISTER", isLogin)

    /**
     * Naming the supertype runs CardIntentBuilder's own default body, so the result is whatever
     * that interface builds.
     */
    override fun createLoginIntent(context: Context, isRegister: Boolean): Intent =
        super<CardIntentBuilder>.createLoginIntent(context, isRegister)
}
