/*
 * Persists the app's settings, session values and cached lists in one SharedPreferences instance,
 * implementing AppPreferences mostly with one key per property. Scalars go through the getValue,
 * setValue and remove helpers, each with its own default. List properties are turned into JSON
 * with Gson on every write and parsed again on every read, falling back to "[]". Nothing is cached
 * in the class, so each getter reads the stored entry. The three random-key properties fall back
 * to Base64 constants decoded at read time, and the device id is created lazily under a lock on
 * first read.
 */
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
 * The preference passed in is the only state, so several instances over the same SharedPreferences
 * see the same values, but each instance has its own lock in obtainDeviceId.
 */
class KtcSharedPreferences(val preference: SharedPreferences) : AppPreferences {

    /**
     * The key strings are what is stored on disk. Renaming one, or changing its case as with
     * IS_SESSION_TIMEOUT or the camelCase physical-tutorial keys, leaves the data already saved
     * under the old name unreachable.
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
         * Each language tag is joined to this prefix, so "en" gives the key "app_text_version_en"
         * and every tag keeps its own version.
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
         * These three are Base64 texts, read only through unBase64 as the fallback values of
         * currentRandomKeyA, currentRandomKeyB and currentIv.
         */
        private const val FORMS_API_INITIAL_KEY_A = "dlZEWENlcU5oOGN5cnRWVA=="
        private const val FORMS_API_INITIAL_KEY_B = "MnhiN2NORmx4VnBhQmw4WA=="
        private const val FORMS_API_INITIAL_IV = "M00zOHFTR3R0VDV6ZEJOQQ=="
    }

    // Decodes a Base64 (default flags) text into a UTF-8 string.
    fun unBase64(base64Text: String): String {
        // Base64.decode throws IllegalArgumentException on text that is not valid Base64, so a bad
        // constant would fail each time one of the key properties is read.
        val bytes = Base64.decode(base64Text, Base64.DEFAULT)
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * The setter's value is nullable, but a null value throws at the !! before anything is
     * written. The other !! setters below behave the same way.
     */
    override var citizenId: String?
        get() = preference.getValue(CITIZEN_ID, null)
        set(citizenId) {
            preference.setValue(CITIZEN_ID, citizenId!!)
        }

    override var sessionId: String?
        get() = preference.getValue(SESSION_ID, null)
        set(sessionId) {
            preference.setValue(SESSION_ID, sessionId!!)
        }

    /**
     * Unlike citizenId or sessionId, the getter turns a missing entry into "" via orEmpty, as
     * notifyTokenHms does below, so callers get an empty string instead of null.
     */
    override var notifyToken: String?
        get() = preference.getValue(NOTIFY_TOKEN, null).orEmpty()
        set(value) {
            preference.setValue(NOTIFY_TOKEN, value!!)
        }

    override var notifyTokenHms: String?
        get() = preference.getValue(NOTIFY_TOKEN_HMS, null).orEmpty()
        set(value) {
            preference.setValue(NOTIFY_TOKEN_HMS, value!!)
        }

    override var masterCardScheme: String?
        get() = preference.getValue(MASTERCARD_SCHEME, null)
        set(scheme) {
            preference.setValue(MASTERCARD_SCHEME, scheme!!)
        }

    override var mastercardCardNo: String?
        get() = preference.getValue(MASTERCARD_CARD_NO, null)
        set(cardNo) {
            preference.setValue(MASTERCARD_CARD_NO, cardNo!!)
        }

    override var tokenRequestName: String?
        get() {
            return preference.getValue(MASTERCARD_TOKEN_REQUEST_NAME, null)
        }
        set(name) {
            preference.setValue(MASTERCARD_TOKEN_REQUEST_NAME, name!!)
        }

    /**
     * Falls back to 5 when nothing is saved, while a stored 3 reads back as 3. The setter checks
     * no range.
     */
    override var maxLoginAttempts: Int
        get() = preference.getValue(MAX_LOGIN_ATTEMPTS, 5)
        set(attempts) {
            preference.setValue(MAX_LOGIN_ATTEMPTS, attempts)
        }

    override var ktcContactList: List<KtcContact?>
        get() {
            // Uses getString directly with "[]" as the default, so a missing key parses to an
            // empty list. The other list properties use the same pattern. Malformed stored JSON
            // makes Gson throw JsonSyntaxException.
            val json = preference.getString(KTC_CONTACT, "[]")
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds the declared element objects instead of generic maps. A null inside the JSON
            // array comes back as a null element, which the nullable element type allows.
            return Gson().fromJson(json, object : TypeToken<List<KtcContact>>() {}.type)
        }
        set(value) {
            // Each set writes the whole list as JSON and overwrites the entry. Changing the list
            // returned by the getter is not saved until it is assigned back.
            val json = Gson().toJson(value)
            preference.setValue(KTC_CONTACT, json)
        }

    override var serviceMenuList: List<String>
        get() {
            val json = preference.getString(SERVICE_MENU_LIST, "[]")
            return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        }
        set(value) {
            val json = Gson().toJson(value)
            preference.setValue(SERVICE_MENU_LIST, json)
        }

    override var appSecurityList: List<AppSecurityDisplay>?
        get() {
            val json = preference.getString(APP_SECURITY_LIST, "[]")
            // Because the property is nullable, assigning null stores the JSON text "null", which
            // Gson parses back to null rather than to an empty list. Only clearAppSecurityList
            // restores the empty-list default.
            return Gson().fromJson(json, object : TypeToken<List<AppSecurityDisplay>>() {}.type)
        }
        set(value) {
            val json = Gson().toJson(value)
            preference.setValue(APP_SECURITY_LIST, json)
        }

    override var appWhiteList: List<String?>?
        get() {
            val json = preference.getString(APP_WHITE_LIST, "[]")
            // Parsed with a List<String> token although the declared type allows null elements,
            // and JSON nulls in the array still come back as null entries. A null assignment reads
            // back as null, as with appSecurityList.
            return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        }
        set(value) {
            val json = Gson().toJson(value)
            preference.setValue(APP_WHITE_LIST, json)
        }

    override var cardTypeList: List<CardTypeDisplay?>
        get() {
            val json = preference.getString(CARD_TYPE_LIST, "[]")
            return Gson().fromJson(json, object : TypeToken<List<CardTypeDisplay>>() {}.type)
        }
        set(value) {
            val json = Gson().toJson(value)
            preference.setValue(CARD_TYPE_LIST, json)
        }

    /**
     * Never empty: the first read generates and saves an id.
     */
    override var deviceId: String?
        get() = obtainDeviceId()
        set(value) {
            preference.setValue(KEY_DEVICE_ID, value!!)
        }

    override var defaultLanguage: String?
        get() = preference.getValue(DEFAULT_LANGUAGE_TAG, null)
        set(languageTag) {
            // Stored upper-cased with the default locale, e.g. "th" becomes "TH". The getter
            // returns this upper-cased form.
            preference.setValue(DEFAULT_LANGUAGE_TAG, languageTag!!.uppercase(Locale.getDefault()))
        }

    override var lastTutorial: String?
        get() = preference.getValue(LAST_TUTORIAL, null)
        set(tutorial) {
            preference.setValue(LAST_TUTORIAL, tutorial!!)
        }

    /**
     * Returns 0 for a tag that has never had a version saved, for example before the first
     * saveAppTextsVersion("en", 3).
     */
    override fun getAppTextsVersion(languageTag: String): Int =
        preference.getValue(KEY_APP_TEXTS_VERSION_PREFIX + languageTag, 0)

    override var isLoginByPin: Boolean
        get() = preference.getBoolean(LOGIN_BY_PIN, false)
        set(value) = preference.setValue(LOGIN_BY_PIN, value)

    override var showTimeoutDialog: Boolean
        get() = preference.getValue(SHOW_TIMEOUT_DIALOG, true)
        set(value) = preference.setValue(SHOW_TIMEOUT_DIALOG, value)

    /**
     * Returns the saved key, or the decoded initial value when none is saved. The non-null default
     * is what keeps the !! from throwing when the key is absent.
     * An empty value removes the entry instead of storing "". The next read then falls back to the
     * initial key A rather than returning "".
     */
    override var currentRandomKeyA: String?
        get() =
            preference.getValue(
                KEY_RANDOM_KEY_A,
                unBase64(FORMS_API_INITIAL_KEY_A)
            )!!
        set(value) {
            if (value!!.isEmpty()) {
                preference.remove(KEY_RANDOM_KEY_A)
            } else {
                preference.setValue(KEY_RANDOM_KEY_A, value)
            }
        }

    /**
     * Same fallback as key A, read with getString directly. Empty removes the entry, so reads fall
     * back to the initial key B.
     */
    override var currentRandomKeyB: String?
        get() = preference.getString(KEY_RANDOM_KEY_B, unBase64(FORMS_API_INITIAL_KEY_B))!!
        set(value) {
            if (value!!.isEmpty()) {
                preference.remove(KEY_RANDOM_KEY_B)
            } else {
                preference.setValue(KEY_RANDOM_KEY_B, value)
            }
        }

    /**
     * Same fallback: the saved IV, or the decoded initial IV. Empty removes the entry, so reads
     * fall back to the initial IV.
     */
    override var currentIv: String?
        get() = preference.getValue(KEY_RANDOM_IV, unBase64(FORMS_API_INITIAL_IV))!!
        set(value) {
            if (value!!.isEmpty()) {
                preference.remove(KEY_RANDOM_IV)
            } else {
                preference.setValue(KEY_RANDOM_IV, value)
            }
        }

    /**
     * Read-only through the interface, with false as the default. Its only writer in this class is
     * setSessionTimeout.
     */
    override val isSessionTimeout: Boolean get() = preference.getValue(IS_SESSION_TIMEOUT, false)
    override var tutorialUpdated: String?
        get() = preference.getValue(TUTORIAL_UPDATED, null)
        set(updated) = preference.setValue(TUTORIAL_UPDATED, updated!!)

    override var disableStatementDialog: Boolean
        get() = preference.getValue(DISABLE_STATEMENT_DIALOG, false)
        set(value) = preference.setValue(DISABLE_STATEMENT_DIALOG, value)

    /**
     * Reads with getString and a null default, so an absent location yields null. The location is
     * stored as whatever text the caller passes.
     */
    override var lastLocation: String?
        get() = preference.getString(KEY_LOCATION, null)
        set(location) = preference.setValue(KEY_LOCATION, location!!)

    override var pushAccountReceipts: String?
        get() = preference.getValue(PUSH_ACCOUNT_RECEIPTS, "")!!
        set(value) {
            // Both branches store a string, so an empty value is saved as "" rather than removed.
            // Only clearPushAccountReceipts removes the key, and the getter then still returns "".
            if (value!!.isEmpty()) {
                preference.setValue(PUSH_ACCOUNT_RECEIPTS, "")
            } else {
                preference.setValue(PUSH_ACCOUNT_RECEIPTS, value)
            }
        }

    override var connectMerchantResult: Boolean
        get() = preference.getValue(CONNECT_MERCHANT_RESULT, false)
        set(value) = preference.setValue(CONNECT_MERCHANT_RESULT, value)

    override var requestPhysicalTutorial: Boolean
        get() = preference.getValue(REQUEST_PHYSICAL_TUTORIAL, false)
        set(value) = preference.setValue(REQUEST_PHYSICAL_TUTORIAL, value)

    override var activePhysicalTutorial: Boolean
        get() = preference.getValue(ACTIVE_PHYSICAL_TUTORIAL, false)
        set(value) = preference.setValue(ACTIVE_PHYSICAL_TUTORIAL, value)

    override var isShownPhysicalRequestBanner: Boolean
        get() = preference.getValue(REQUEST_PHYSICAL_BANNER, false)
        set(value) {
            preference.setValue(REQUEST_PHYSICAL_BANNER, value)
        }

    override var isCheckAppIntegrity: Boolean
        get() = preference.getValue(IS_CHECK_APP_INTEGRITY, true)
        set(value) = preference.setValue(IS_CHECK_APP_INTEGRITY, value)

    override var isBiometricEnabled: Boolean
        get() = preference.getValue(iS_BIOMETRIC_ENABLED, false)
        set(value) = preference.setValue(iS_BIOMETRIC_ENABLED, value)

    override var isDynamicKeyboardEnabled: Boolean
        get() = preference.getValue(iS_DYNAMIC_KEYBOARD_ENABLED, false)
        set(value) = preference.setValue(iS_DYNAMIC_KEYBOARD_ENABLED, value)

    override var ktcContactNum: String?
        get() = preference.getValue(KTC_CONTACT_NUM, null) ?: ""
        set(value) = preference.setValue(KTC_CONTACT_NUM, value!!)

    /**
     * This getter is a plain member and not part of AppPreferences, while the matching setter
     * below is an override. An absent URL reads as null.
     */
    fun getKtcPromoteUrl(): String? =
        preference.getValue(KTC_PROMOTION_URL, null)

    override var ktcPromoteUrlThai: String?
        get() = preference.getValue(KTC_PROMOTION_URL_THAI, null)
        set(url) {
            preference.setValue(KTC_PROMOTION_URL_THAI, url!!)
        }

    override fun setKtcPromoteUrl(url: String?) {
        preference.setValue(KTC_PROMOTION_URL, url!!)
    }

    override fun saveAppTextsVersion(languageTag: String, version: Int) {
        // Uses languageTag without upper-casing, unlike defaultLanguage. Callers must pass the
        // same case they read with.
        preference.setValue(KEY_APP_TEXTS_VERSION_PREFIX + languageTag, version)
    }

    /**
     * After removal the getter falls back to false, the same as never having stored a result.
     */
    override fun clearConnectMerchantResult() = preference.remove(CONNECT_MERCHANT_RESULT)

    /**
     * Clears the list and the contact number together. Afterwards the list reads as empty and the
     * number as "".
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

    /**
     * Not part of AppPreferences. It is the only place the IS_SESSION_TIMEOUT entry is written,
     * and isSessionTimeout then reads it.
     */
    fun setSessionTimeout(value: Boolean) = preference.setValue(IS_SESSION_TIMEOUT, value)

    // Returns the stored device id, creating and saving a random one on first use.
    private fun obtainDeviceId() = synchronized(this) {
        val deviceId = preference.getValue(KEY_DEVICE_ID, null)

        // An empty stored id is treated like a missing one and replaced, so a blank value is not
        // returned.
        if (deviceId.isNullOrEmpty()) {
            // randomUUID yields a random 36-character text of five hex groups joined by dashes. It
            // is saved before it is returned.
            UUID.randomUUID().toString()
                .also {
                    preference.setValue(KEY_DEVICE_ID, it)
                }
        } else {
            deviceId
        }
    }

    /**
     * Removes both announcement keys together, so isShowAnnouncement then reads false and
     * startDateAnnouncement reads null.
     */
    override fun clearAnnouncement() {
        preference.remove(IS_SHOW_ANNOUNCEMENT)
        preference.remove(START_DATE_ANNOUNCEMENT)
    }

    override var isApplyProductAlert: Boolean
        get() = preference.getValue(IS_APPLY_PRODUCT_ALERT, false)
        set(value) {
            preference.setValue(IS_APPLY_PRODUCT_ALERT, value)
        }

    /**
     * Stores the count as given, with no range enforced. getUnreadNotificationNumbers reads it
     * back with 0 as the default.
     */
    override fun setUnreadNotificationNumbers(number: Int) {
        preference.setValue(UNREAD_NOTIFICATION, number)
    }

    override var startDateAnnouncement: String?
        get() = preference.getValue(START_DATE_ANNOUNCEMENT, null)
        set(date) {
            // The date is kept as the caller's text, with no parsing or format check.
            preference.setValue(START_DATE_ANNOUNCEMENT, date!!)
        }

    override var isShowAnnouncement: Boolean
        get() = preference.getValue(IS_SHOW_ANNOUNCEMENT, false)
        set(value) {
            preference.setValue(IS_SHOW_ANNOUNCEMENT, value)
        }

    /**
     * A plain member, unlike the override setter above. It returns 0 until a count has been
     * stored.
     */
    fun getUnreadNotificationNumbers(): Int =
        preference.getValue(UNREAD_NOTIFICATION, 0)
}
