/*
 * Declares the contract for the app's persisted settings: lists, flags, tokens, keys and counters,
 * read and written as properties. Several entries are paired with a clear function that resets
 * that entry apart from its setter. The storage and default values are left to the implementing
 * class.
 */
package app.store

import app.card.CardTypeDisplay
import app.ktc.contact.KtcContact as ContactInfo
import app.model.slider.AppSecurityDisplay

interface AppPreferences {

  /**
   * A nullable list, unlike cardTypeList and serviceMenuList, so callers must handle an absent
   * value as well as an empty one.
   */
  var appSecurityList:  List<AppSecurityDisplay>?
  fun clearAppSecurityList()

  var cardTypeList: List<CardTypeDisplay?>
  fun clearCardTypeList()

  var serviceMenuList: List<String>
  fun clearServiceMenuList()

  var ktcContactList: List<ContactInfo?>
  fun clearKtcContactList()

  var isApplyProductAlert: Boolean
  var disableStatementDialog: Boolean

  var isLoginByPin: Boolean

  var citizenId: String?

  var ktcContactNum: String?

  var pushAccountReceipts: String?
  fun clearPushAccountReceipts()

  var masterCardScheme: String?
  fun clearMasterCardScheme()

  var tokenRequestName: String?
  var mastercardCardNo: String?

  var isShowAnnouncement: Boolean

  fun clearAnnouncement()

  var notifyToken: String?

  var appWhiteList: List<String?>?

  var notifyTokenHms: String?

  var startDateAnnouncement: String?

  var currentRandomKeyA: String?

  var currentRandomKeyB: String?

  var sessionId: String?

  var connectMerchantResult: Boolean
  fun clearConnectMerchantResult()

  var maxLoginAttempts: Int
  var defaultLanguage: String?
  var lastLocation: String?
  var showTimeoutDialog: Boolean
  var lastTutorial: String?
  var tutorialUpdated: String?

  var ktcPromoteUrlThai: String?
  fun setKtcPromoteUrl(url: String?);

  var isBiometricEnabled: Boolean
  var currentIv: String?
  var isDynamicKeyboardEnabled: Boolean
  var isCheckAppIntegrity: Boolean
  /**
   * Read-only here, so only the implementation decides when a session counts as timed out.
   */
  val isSessionTimeout: Boolean
  fun setUnreadNotificationNumbers(number: Int);
  /**
   * Versions are kept per name, so each text set can be compared and saved independently.
   */
  fun getAppTextsVersion(name: String): Int
  fun saveAppTextsVersion(name: String, version: Int)

  var requestPhysicalTutorial: Boolean
  var activePhysicalTutorial: Boolean
  var isShownPhysicalRequestBanner: Boolean
  var deviceId: String?
}
