package app.navigation2

import android.content.Context
import android.content.Intent

interface CardIntentBuilder {
    /**
     * card follows the defaulted parameters and has none, so callers that skip the optional ones
     * must pass it by name.
     */
    fun buildCardIntent(
        context: Context,
        isFlag: String,
        subKey: String,
        email: String,
        cardInfo: String = "",
        expand: String = "",
        collapse: Boolean? = false,
        card: Boolean
    ): Intent

    fun buildMessageIntent(
        context: Context,
        cardInfo: String,
        title: String,
        alert: Boolean
    ): Intent

    /** The security check of the installed apps (isSubKey: it runs for a registration). */
    fun buildLoginIntent(
        context: Context,
        isSubKey: Boolean = false
    ): Intent

    fun canOpen(context: Context): Boolean

    /**
     * The PIN screen. All flags default to false except isRegister, which defaults to true: the PIN
     * is only verified again; with false it is the login that opens a session.
     */
    fun buildSettingsIntent(
        context: Context,
        isAuthFlow: Boolean = false,
        isRegister: Boolean = true,
        isCrossDeviceFlow: Boolean = false,
        isPayBill: Boolean = false,
        requireWifiDisabled: Boolean = false
    ): Intent

    fun buildPinSetupIntent(
        context: Context,
        isAuthFlow: Boolean = false,
        isRegister: Boolean = true,
        isVerifyOldPin: Boolean = false
    ): Intent = if (isVerifyOldPin) changePinIntent(context) else buildSettingsIntent(context, isAuthFlow, isRegister)

    fun createLoginIntent(context: Context, isRegister: Boolean = true): Intent =
        buildSettingsIntent(context, isRegister = isRegister)

    fun forPinSetup(context: Context): Intent = buildSettingsIntent(context)

    /** The PIN screen in change-PIN mode: the old PIN, then the new PIN, then the OTP. */
    fun changePinIntent(context: Context): Intent

    /** The new PIN of a PIN change: its changePinRequest sends the OTP, given back to the caller. */
    fun changePinOtp(
        context: Context,
        header: String = "",
        otpFrom: String = "",
        otpVerify: String,
        destCardId: String = "",
        oldPin: String
    ): Intent

    fun createOtpIntent(context: Context, header: String, otpFrom: String, otpVerify: String, oldPin: String): Intent =
        changePinOtp(context, header, otpFrom, otpVerify, "", oldPin)

    /** A user already registered on this device: the login, then the dashboard. */
    fun navigateToExistingUser(context: Context, isAuthFlow: Boolean, isReRegister: Boolean, isFromSplash: Boolean): Intent

    /** The entry screen of a device with no registered user. */
    fun navigateToOnBoard(): Intent

    fun buildSecurityCheckIntent(context: Context, isLogin: Boolean): Intent
}
