/*
 * Checks the device for several risky conditions in a fixed priority order and, on the first one
 * found, shows a blocking bottom sheet whose button closes the app's activities. detectSecurity
 * starts a coroutine on the main dispatcher that runs the checks as a flow. It stores the outcome
 * in detected, logs an analytics event and picks Thai or default strings by the language code.
 * isDetected reads that flag, which keeps its previous value until a run finishes, and stop
 * cancels the running job.
 */
package com.zenrifen.core.security

import analytics.AnalyticsTracker
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AppSecurityDetectionManger: SecurityDetector {

    private var detectionJob: Job? = null
    private var detected: Boolean = false
    private var dialog: ErrorBottomSheetFragment? = null
    private var title: String = ""
    private var message: String = ""
    private var buttonText: String = ""

    override fun detectSecurity(language: String,
                       activity: BaseActivity) {
        detectionJob = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {

            // Each check emits a result when it trips and null when it passes;
            // filterNotNull().firstOrNull() takes the first tripped result and cancels the flow,
            // so later checks do not run. The order is ADB debugging, then proxy or VPN, then
            // extra displays, then accessibility services, and with none tripped the value is
            // null. The flow has no flowOn, so the settings and system service reads run on the
            // main thread.
            val adbStatus = flow<SecurityResult?> {
                var isEnabled = Settings.Global.getInt(activity.contentResolver,
                    Settings.Global.ADB_ENABLED, 0) != 0

                // Wireless debugging is read only when USB debugging is off; a non-zero value in
                // either setting counts as enabled.
                if (!isEnabled) {
                    isEnabled = Settings.Global.getInt(activity.contentResolver,
                        "adb_wifi_enabled", 0) != 0
                }

                if (isEnabled) { emit(SecurityResult.DebugModeDetected) }
                else {
                    emit(null)
                }

                val proxyURL = System.getProperty("http.proxyHost") ?: ""
                val proxyPort = (System.getProperty("http.proxyPort") ?: "-1").toInt()

                // result is true only when no proxy is configured. For example, an empty host with
                // the port defaulting to -1 falls through to the VPN check, while any non-empty
                // host or positive port counts as detected.
                val result = proxyURL.isEmpty() && proxyPort <= 0

                val detect = if (result) {
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // With no active network or no capabilities this yields false, so no VPN is
                    // reported.
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(
                        NetworkCapabilities.TRANSPORT_VPN) ?: false
                } else true

                if (detect) { emit(SecurityResult.ProxyDetected) }
                else {
                    emit(null)
                }

                val displayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                // More than one display, such as a mirrored or secondary screen, trips this check.
                if (displayManager.displays.size > 1) { emit(SecurityResult.MultiDisplayDetected) }
                else {
                    emit(null)
                }

                val a11yManager = activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // Any enabled accessibility service trips this check; the service ids are logged,
                // and a non-fatal SecurityException carrying the first id is recorded before the
                // result is emitted.
                if (a11yManager.isEnabled) {

                    val a11yServiceList = a11yManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                    CrashlyticsHelper.setLog(
                        LogType.INFO, "detectAccessibilityService: ${a11yServiceList.firstOrNull()?.id ?: ""}")
                    CrashlyticsHelper.setLog(LogType.INFO,
                        "detectAccessibilityService: $a11yServiceList")
                    CrashlyticsHelper.recordNonFatal(SecurityException(
                        a11yServiceList.firstOrNull()?.id ?: ""))

                    emit(SecurityResult.AccessibilityDetected)
                } else {
                    emit(null)
                }

            }.filterNotNull().firstOrNull()

            if (adbStatus != null) {
                detected = true
                // Only the exact code TH selects the Thai strings; any other value uses the
                // default ones.
                if (language == "TH") {

                    title = activity.getString(adbStatus.getTitleTHResId())
                    message = if (adbStatus.getMessageResId() != 0) { //If is not SC_001
                        activity.getString(adbStatus.getMessageTHResId())
                    } else ""
                    adbStatus.getButtonTHResId()
                    // The button label is the same log-out string for every result.
                    buttonText = activity.getString(R.string.detect_log_out_th)

                } else {

                    title = activity.getString(adbStatus.getTitleResId())
                    message = if (adbStatus.getMessageResId() != 0) { //If is not SC_001
                        activity.getString(adbStatus.getMessageResId())
                    } else ""
                    adbStatus.getButtonResId()
                    buttonText = activity.getString(R.string.detect_log_out)
                }
                // Track the detection event
                AnalyticsTracker.trackEvent(
                    context = activity,
                    name = "track_event",
                    params = mapOf(
                    "event_category" to "app_security",
                    "event_action" to "detect",
                    "event_label" to "fail|${
                        activity.getString(adbStatus.eventLogMessageResId())
                    }")
                )
                // A new sheet is shown only when none exists or the last one is not visible, so
                // repeated runs do not stack sheets. Its button calls finishAffinity, which
                // finishes this activity and those below it in the same task.
                if (dialog == null || dialog?.isVisible != true) {
                    dialog = ErrorBottomSheetFragment(
                        icon = R.drawable.ic_shield,
                        title = title,
                        subTitle = message,
                        positiveText = buttonText,
                        positiveListener = {
                        activity.finishAffinity()
                    }
                    ).apply {show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")}
                }
            } else {
                detected = false
            }
        }
    }

    /**
     * Cancels an unfinished run; detected and the cached texts keep their last values.
     */
    override fun stop() {
        detectionJob?.cancel()
        detectionJob = null
    }

    override fun isDetected(): Boolean {
        return detected
    }
}
