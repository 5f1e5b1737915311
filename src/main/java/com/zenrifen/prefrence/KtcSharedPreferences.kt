package com.zenrifen.prefrence

import android.content.SharedPreferences
import android.util.Base64
import app.card.CardTypeDisplay
import app.ktc.contact.KtcContact
import app.model.slider.AppSecurityDisplay
import app.store.AppPreferences
import com.selmedor.android.storage.util.getValue
import com.selmedor.android.storage.util.remove
import com.selmedor.android.storage.util.setValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.UUID

/**
 * Implements AppPreferences over one SharedPreferences. Scalars are stored directly, and lists are
 * stored as Gson JSON strings.
 */
class KtcSharedPreferences(val preference: SharedPreferences) : AppPreferences {

    /**
     * Each value here is the storage key itself. Renaming one leaves data already saved under the
     * old name unreachable.
     */
    companion object Key {
        private const val SESSION_ID = "session_id"
        private const val CITIZEN_ID = "citizen_id"
        private const val NOTIFY_TOKEN = "notify_token"
        private const val NOTIFY_TOKEN_HMS = "notify_token_hms"
        private const val MASTERCARD_SCHEME = "mastercard_scheme"
        private const val MASTERCARD_TOKEN_REQUEST_NAME = "mastercard_token_request_name"
        private const val MASTERCARD_CARD_NO = "mastercard_card_no"
        private const val KTC_CONTACT = "ktc_contacts"
        private const val KTC_CONTACT_NUM = "ktc_contact_num"
        private const val KTC_PROMOTION_URL = "ktc_promotion_url"
        private const val KTC_PROMOTION_URL_THAI = "ktc_promotion_url_thai"
        private const val MAX_LOGIN_ATTEMPTS = "max_login_attempts"
        private const val SERVICE_MENU_LIST = "service_menu_list"
        private const val APP_SECURITY_LIST = "app_security_list"
        private const val CARD_TYPE_LIST = "card_type_lists"
        private const val APP_WHITE_LIST = "app_white_list"
        private const val KEY_DEVICE_ID = "device_id"
        private const val DEFAULT_LANGUAGE_TAG = "language_tag"
        private const val LAST_TUTORIAL = "last_tutorial"
        /**
         * The full key is this prefix plus the language tag exactly as passed, e.g.
         * "app_text_version_EN".
         */
        private const val KEY_APP_TEXTS_VERSION_PREFIX = "app_text_version_"
        private const val LOGIN_BY_PIN = "login_by_pin"
        private const val SHOW_TIMEOUT_DIALOG = "show_timeout_dialog"
        private const val KEY_RANDOM_KEY_A = "random_key_a"
        private const val KEY_RANDOM_KEY_B = "random_key_b"
        private const val KEY_RANDOM_IV = "random_iv"
        private const val IS_SESSION_TIMEOUT = "IS_SESSION_TIMEOUT"
        private const val TUTORIAL_UPDATED = "tutorial_updated"
        private const val DISABLE_STATEMENT_DIALOG = "disable_statement_dialog"
        private const val KEY_LOCATION = "device_location"
        private const val PUSH_ACCOUNT_RECEIPTS = "push_account_receipts"
        private const val CONNECT_MERCHANT_RESULT = "connect_merchant_result"
        private const val REQUEST_PHYSICAL_TUTORIAL = "requestPhysicalTutorial"
        private const val ACTIVE_PHYSICAL_TUTORIAL = "activePhysicalTutorial"
        private const val REQUEST_PHYSICAL_BANNER = "requestPhysicalBanner"
        private const val IS_CHECK_APP_INTEGRITY = "is_check_app_integrity"
        private const val iS_BIOMETRIC_ENABLED = "is_biometric_enabled"
        private const val iS_DYNAMIC_KEYBOARD_ENABLED = "is_dynamic_keyboard"
        private const val DEFAULT_LOGIN_METHOD = "default_login_method"

        private const val IS_APPLY_PRODUCT_ALERT = "is_apply_product_alert"
        private const val START_DATE_ANNOUNCEMENT = "start_date_announcement"
        private const val IS_SHOW_ANNOUNCEMENT = "is_show_announcement"
        private const val UNREAD_NOTIFICATION = "unread_notification"
        /**
         * These initial values are kept Base64-encoded. They are decoded by unBase64 only when no
         * key of the matching kind has been saved.
         */
        private const val FORMS_API_INITIAL_KEY_A = "dlZEWENlcU5oOGN5cnRWVA=="
        private const val FORMS_API_INITIAL_KEY_B = "MnhiN2NORmx4VnBhQmw4WA=="
        private const val FORMS_API_INITIAL_IV = "M00zOHFTR3R0VDV6ZEJOQQ=="
    }

    // Decodes a Base64 (default flags) text into a UTF-8 string.
    fun unBase64(base64Text: String): String {
        val bytes = Base64.decode(base64Text, Base64.DEFAULT)
        return String(bytes, Charsets.UTF_8)
    }

    override fun getCitizenId(): String? = preference.getValue(CITIZEN_ID, null)
    override fun getSessionId(): String? = preference.getValue(SESSION_ID, null)
    /**
     * Returns "" rather than null when no token has been saved.
     */
    override fun getNotifyToken(): String = preference.getValue(NOTIFY_TOKEN, null).orEmpty()
    override fun getNotifyTokenHms(): String = preference.getValue(NOTIFY_TOKEN_HMS, null).orEmpty()
    override fun getMasterCardScheme(): String? = preference.getValue(MASTERCARD_SCHEME, null)
    override fun getMastercardCardNo(): String? = preference.getValue(MASTERCARD_CARD_NO, null)
    override fun getTokenRequestName(): String? {
        return preference.getValue(MASTERCARD_TOKEN_REQUEST_NAME, null)
    }

    /**
     * Returns 5 until a value has been saved.
     */
    override fun getMaxLoginAttempts(): Int = preference.getValue(MAX_LOGIN_ATTEMPTS, 5)

    override fun getKtcContactList(): List<KtcContact> {
        // The "[]" default makes an unset list read back as empty. Malformed stored JSON makes
        // Gson throw rather than return empty.
        val json = preference.getString(KTC_CONTACT, "[]")
        return Gson().fromJson(json, object : TypeToken<List<KtcContact>>() {}.type)
    }

    override fun getServiceMenuList(): List<String> {
        val json = preference.getString(SERVICE_MENU_LIST, "[]")
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    override fun getAppSecurityList(): List<AppSecurityDisplay> {
        val json = preference.getString(APP_SECURITY_LIST, "[]")
        return Gson().fromJson(json, object : TypeToken<List<AppSecurityDisplay>>() {}.type)
    }

    override fun getAppWhiteList(): List<String> {
        val json = preference.getString(APP_WHITE_LIST, "[]")
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    override fun getCardTypeList(): List<CardTypeDisplay> {
        val json = preference.getString(CARD_TYPE_LIST, "[]")
        return Gson().fromJson(json, object : TypeToken<List<CardTypeDisplay>>() {}.type)
    }

    /**
     * Never empty: the first call generates and saves an id.
     */
    override fun getDeviceId(): String = obtainDeviceId()

    override fun getDefaultLanguage(): String? = preference.getValue(DEFAULT_LANGUAGE_TAG, null)
    override fun getLastTutorial(): String? = preference.getValue(LAST_TUTORIAL, null)
    /**
     * Returns 0 for a language with no saved version. The tag is not case-folded here, so "en" and
     * "EN" are separate entries.
     */
    override fun getAppTextsVersion(languageTag: String): Int =
        preference.getValue(KEY_APP_TEXTS_VERSION_PREFIX + languageTag, 0)

    override fun isLoginByPin(): Boolean = preference.getBoolean(LOGIN_BY_PIN, false)
    /**
     * Defaults to true, so the dialog shows until explicitly turned off.
     */
    override fun getShowTimeoutDialog(): Boolean = preference.getValue(SHOW_TIMEOUT_DIALOG, true)
    /**
     * Returns the saved key, or the decoded initial value when none is saved. The non-null default
     * is what keeps the !! from throwing when the key is absent.
     */
    override fun getCurrentRandomKeyA(): String =
        preference.getValue(
            KEY_RANDOM_KEY_A,
            unBase64(FORMS_API_INITIAL_KEY_A)
        )!!

    /**
     * Same fallback as key A, read with getString directly.
     */
    override fun getCurrentRandomKeyB(): String =
        preference.getString(KEY_RANDOM_KEY_B, unBase64(FORMS_API_INITIAL_KEY_B))!!

    /**
     * Same fallback: the saved IV, or the decoded initial IV.
     */
    override fun getCurrentIv(): String =
        preference.getValue(KEY_RANDOM_IV, unBase64(FORMS_API_INITIAL_IV))!!

    override fun isSessionTimeout(): Boolean = preference.getValue(IS_SESSION_TIMEOUT, false)
    override fun getTutorialUpdated(): String? = preference.getValue(TUTORIAL_UPDATED, null)
    override fun getDisableStatementDialog(): Boolean =
        preference.getValue(DISABLE_STATEMENT_DIALOG, false)

    override fun getLastLocation(): String? = preference.getString(KEY_LOCATION, null)
    override fun getPushAccountReceipts(): String =
        preference.getValue(PUSH_ACCOUNT_RECEIPTS, "")!!

    override fun getConnectMerchantResult(): Boolean =
        preference.getValue(CONNECT_MERCHANT_RESULT, false)

    override fun getRequestPhysicalTutorial(): Boolean =
        preference.getValue(REQUEST_PHYSICAL_TUTORIAL, false)

    override fun getActivePhysicalTutorial(): Boolean =
        preference.getValue(ACTIVE_PHYSICAL_TUTORIAL, false)

    override fun isShownPhysicalRequestBanner(): Boolean =
        preference.getValue(REQUEST_PHYSICAL_BANNER, false)

    /**
     * Defaults to true, so the check runs until explicitly disabled.
     */
    override fun isCheckAppIntegrity(): Boolean = preference.getValue(IS_CHECK_APP_INTEGRITY, true)

    override fun isBiometricEnabled(): Boolean = preference.getValue(iS_BIOMETRIC_ENABLED, false)

    override fun isDynamicKeyboardEnabled(): Boolean =
        preference.getValue(iS_DYNAMIC_KEYBOARD_ENABLED, false)

    /**
     * An unset number reads back as "", not null.
     */
    override fun getKtcContactNum(): String = preference.getValue(KTC_CONTACT_NUM, null) ?: ""
    fun getKtcPromoteUrl(): String? =
        preference.getValue(KTC_PROMOTION_URL, null)

    override fun getKtcPromoteUrlThai(): String? =
        preference.getValue(KTC_PROMOTION_URL_THAI, null)

    /**
     * The parameter is nullable, but a null value throws at the !! before anything is written. The
     * other !! setters below behave the same way.
     */
    override fun setCitizenId(citizenId: String?) {
        preference.setValue(CITIZEN_ID, citizenId!!)
    }

    override fun setSessionId(sessionId: String?) {
        preference.setValue(SESSION_ID, sessionId!!)
    }

    override fun setMasterCardScheme(scheme: String?) {
        preference.setValue(MASTERCARD_SCHEME, scheme!!)
    }

    override fun setTokenRequestName(name: String?) {
        preference.setValue(MASTERCARD_TOKEN_REQUEST_NAME, name!!)
    }

    override fun setNotifyToken(value: String) {
        preference.setValue(NOTIFY_TOKEN, value)
    }

    override fun setNotifyTokenHms(value: String) {
        preference.setValue(NOTIFY_TOKEN_HMS, value)
    }

    override fun setMastercardCardNo(cardNo: String?) {
        preference.setValue(MASTERCARD_CARD_NO, cardNo!!)
    }

    override fun setKtcPromoteUrl(url: String?) {
        preference.setValue(KTC_PROMOTION_URL, url!!)
    }

    override fun setKtcPromoteUrlThai(url: String?) {
        preference.setValue(KTC_PROMOTION_URL_THAI, url!!)
    }

    override fun setMaxLoginAttempts(attempts: Int) {
        preference.setValue(MAX_LOGIN_ATTEMPTS, attempts)
    }

    override fun setKtcContactList(value: List<KtcContact>) {
        // An empty list is stored as "[]", which reads back the same as an unset list.
        val json = Gson().toJson(value)
        preference.setValue(KTC_CONTACT, json)
    }

    override fun setServiceMenuList(value: List<String>) {
        val json = Gson().toJson(value)
        preference.setValue(SERVICE_MENU_LIST, json)
    }

    override fun setAppSecurityList(value: List<AppSecurityDisplay>) {
        val json = Gson().toJson(value)
        preference.setValue(APP_SECURITY_LIST, json)
    }

    override fun setAppWhiteList(value: List<String>) {
        val json = Gson().toJson(value)
        preference.setValue(APP_WHITE_LIST, json)
    }

    override fun setCardTypeList(value: List<CardTypeDisplay>) {
        val json = Gson().toJson(value)
        preference.setValue(CARD_TYPE_LIST, json)
    }

    override fun setDeviceId(value: String) {
        preference.setValue(KEY_DEVICE_ID, value)
    }

    override fun setDefaultLanguage(languageTag: String?) {
        // Stored upper-cased with the default locale, e.g. "th" becomes "TH". getDefaultLanguage
        // returns this upper-cased form.
        preference.setValue(DEFAULT_LANGUAGE_TAG, languageTag!!.uppercase(Locale.getDefault()))
    }

    override fun setLastTutorial(tutorial: String?) {
        preference.setValue(LAST_TUTORIAL, tutorial!!)
    }

    override fun saveAppTextsVersion(languageTag: String, version: Int) {
        // Uses languageTag without upper-casing, unlike setDefaultLanguage. Callers must pass the
        // same case they read with.
        preference.setValue(KEY_APP_TEXTS_VERSION_PREFIX + languageTag, version)
    }

    override fun clearConnectMerchantResult() = preference.remove(CONNECT_MERCHANT_RESULT)

    /**
     * The contact list and the contact number are always cleared together.
     */
    override fun clearKtcContactList() {
        preference.remove(KTC_CONTACT)
        preference.remove(KTC_CONTACT_NUM)
    }

    override fun clearMasterCardScheme() = preference.remove(MASTERCARD_SCHEME)

    override fun clearAppSecurityList() = preference.remove(APP_SECURITY_LIST)

    override fun clearCardTypeList() = preference.remove(CARD_TYPE_LIST)

    override fun clearServiceMenuList() = preference.remove(SERVICE_MENU_LIST)

    override fun clearPushAccountReceipts() = preference.remove(PUSH_ACCOUNT_RECEIPTS)

    override fun setKtcContactNum(value: String) = preference.setValue(KTC_CONTACT_NUM, value)

    override fun setLoginByPin(value: Boolean) = preference.setValue(LOGIN_BY_PIN, value)

    override fun setShowTimeoutDialog(value: Boolean) =
        preference.setValue(SHOW_TIMEOUT_DIALOG, value)

    /**
     * An empty value removes the entry instead of storing "". The next read then falls back to the
     * initial key A rather than returning "".
     */
    override fun setCurrentRandomKeyA(value: String) {
        if (value.isEmpty()) {
            preference.remove(KEY_RANDOM_KEY_A)
        } else {
            preference.setValue(KEY_RANDOM_KEY_A, value)
        }
    }

    /**
     * Empty removes the entry, so reads fall back to the initial key B.
     */
    override fun setCurrentRandomKeyB(value: String) {
        if (value.isEmpty()) {
            preference.remove(KEY_RANDOM_KEY_B)
        } else {
            preference.setValue(KEY_RANDOM_KEY_B, value)
        }
    }

    /**
     * Empty removes the entry, so reads fall back to the initial IV.
     */
    override fun setCurrentIv(value: String) {
        if (value.isEmpty()) {
            preference.remove(KEY_RANDOM_IV)
        } else {
            preference.setValue(KEY_RANDOM_IV, value)
        }
    }

    fun setSessionTimeout(value: Boolean) = preference.setValue(IS_SESSION_TIMEOUT, value)
    override fun setTutorialUpdated(updated: String?) =
        preference.setValue(TUTORIAL_UPDATED, updated!!)

    override fun setDisableStatementDialog(value: Boolean) =
        preference.setValue(DISABLE_STATEMENT_DIALOG, value)

    override fun setLastLocation(location: String?) = preference.setValue(KEY_LOCATION, location!!)
    /**
     * Unlike the key setters, an empty value is stored as "" rather than removed. Both branches
     * write the value as given.
     */
    override fun setPushAccountReceipts(value: String) {
        if (value.isEmpty()) {
            preference.setValue(PUSH_ACCOUNT_RECEIPTS, "")
        } else {
            preference.setValue(PUSH_ACCOUNT_RECEIPTS, value)
        }
    }

    override fun setConnectMerchantResult(value: Boolean) =
        preference.setValue(CONNECT_MERCHANT_RESULT, value)

    override fun setRequestPhysicalTutorial(value: Boolean) =
        preference.setValue(REQUEST_PHYSICAL_TUTORIAL, value)

    override fun setActivePhysicalTutorial(value: Boolean) =
        preference.setValue(ACTIVE_PHYSICAL_TUTORIAL, value)

    override fun setShownPhysicalRequestBanner(value: Boolean) {
        preference.setValue(REQUEST_PHYSICAL_BANNER, value)
    }

    override fun setCheckAppIntegrity(value: Boolean) =
        preference.setValue(IS_CHECK_APP_INTEGRITY, value)
    override fun setBiometricEnabled(value: Boolean) = preference.setValue(iS_BIOMETRIC_ENABLED, value)

    override fun setDynamicKeyboardEnabled(value: Boolean) =
        preference.setValue(iS_DYNAMIC_KEYBOARD_ENABLED, value)

    // Returns the stored device id, creating and saving a random one on first use.
    private fun obtainDeviceId() = synchronized(this) {
        val deviceId = preference.getValue(KEY_DEVICE_ID, null)

        // An empty stored id counts as missing and is replaced with a fresh random UUID.
        if (deviceId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
                .also {
                    preference.setValue(KEY_DEVICE_ID, it)
                }
        } else {
            deviceId
        }
    }

    /**
     * Removing both keys makes isShowAnnouncement read false and the start date read null.
     */
    override fun clearAnnouncement() {
        preference.remove(IS_SHOW_ANNOUNCEMENT)
        preference.remove(START_DATE_ANNOUNCEMENT)
    }

    override fun isApplyProductAlert(): Boolean =
        preference.getValue(IS_APPLY_PRODUCT_ALERT, false)

    override fun setApplyProductAlert(value: Boolean) {
        preference.setValue(IS_APPLY_PRODUCT_ALERT, value)
    }

    override fun setUnreadNotificationNumbers(number: Int) {
        preference.setValue(UNREAD_NOTIFICATION, number)
    }

    override fun getStartDateAnnouncement(): String? =
        preference.getValue(START_DATE_ANNOUNCEMENT, null)

    override fun isShowAnnouncement(): Boolean =
        preference.getValue(IS_SHOW_ANNOUNCEMENT, false)

    /**
     * Returns 0 until a count has been saved.
     */
    fun getUnreadNotificationNumbers(): Int =
        preference.getValue(UNREAD_NOTIFICATION, 0)

    override fun setStartDateAnnouncement(date: String?) {
        preference.setValue(START_DATE_ANNOUNCEMENT, date!!)
    }

    override fun setShowAnnouncement(value: Boolean) {
        preference.setValue(IS_SHOW_ANNOUNCEMENT, value)
    }
}
