/*
 * Turns a Failure from onboarding calls into the dialog or bottom sheet the user sees, for
 * fragments that extend this base. showCheckUserError picks a path by the server's retMsgCode: a
 * few fixed codes open their own dialogs, codes in CodeLists.ignoredCodes show a generic alert and
 * send an analytics event, and anything else is logged to Crashlytics before showErrorAlert shows
 * it. Subclasses handle button taps by overriding onCancel and onConfirmOtherDevice, which the
 * dialogs call. The injected preferences are touched only when the user confirms re-registration.
 */
package com.zenrifen.onboard.ui.common

import analytics.trackScreen
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.utils.CodeLists
import kotlin.LazyThreadSafetyMode
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import app.store.AppPreferences

abstract class BaseOnboardFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {

    /**
     * Koin resolves this on first access. LazyThreadSafetyMode.NONE takes no lock, so it should
     * only be read from one thread, such as the main thread.
     */
    val navigator by inject<AppNavigator>(mode = LazyThreadSafetyMode.NONE)
    private val sessionManager by inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)

    var isAlertShown = false

    /**
     * Hands this fragment to the base class's showLoading overload.
     */
    fun showLoading() = showLoading(this)

    /**
     * No-op hook for subclasses. It runs when the other-device dialog's negative button or the
     * re-register sheet's negative button is tapped.
     */
    open fun onCancel() {

    }

    /**
     * No-op hook for subclasses. It runs only from the positive button of the other-device dialog
     * in showCheckUserError.
     */
    open fun onConfirmOtherDevice() {

    }

    /**
     * onDismissed is passed on only by the alert and bottom-sheet branches. The other-device
     * dialog, the re-register sheet and the non-server branch never call it.
     */
    fun showCheckUserError(failure: Failure, onDismissed: () -> Unit = {}) {
        // Only ServerError carries formData. Every other Failure goes to the Crashlytics branch at
        // the end.
        if (failure is Failure.ServerError) {
            val code = failure.formData?.retMsgCode
            if (code == "CC00090204") {
                // The dialog reads its texts from a Config stored under the "OPTION" argument key.
                // Both buttons call the subclass hook first and then log an analytics event with
                // their own label.
                CustomDialog().apply {
                    arguments = bundleOf("OPTION" to CustomDialog.Config().apply {
                        titleText = this@BaseOnboardFragment.getString(R.string.RGST_ERR_003)
                        messageText = this@BaseOnboardFragment.getString(R.string.RGST_ERR_004)
                        positiveText = this@BaseOnboardFragment.getString(R.string.RGST_POP_03)
                        negativeText = this@BaseOnboardFragment.getString(R.string.RGST_POP_02)
                    })
                    positiveListener = {
                        onConfirmOtherDevice()
                        this@BaseOnboardFragment.requireActivity().trackScreen(
                            "track_event",
                            mapOf(
                                "event_category" to "registration",
                                "event_action" to "push_button",
                                "event_label" to "confirm_other_device"
                            )
                        )
                    }
                    negativeListener = {
                        onCancel()
                        this@BaseOnboardFragment.requireActivity().trackScreen(
                            "track_event",
                            mapOf(
                                "event_category" to "registration",
                                "event_action" to "push_button",
                                "event_label" to "close_other_device"
                            )
                        )
                    }
                }.show(childFragmentManager, "")
            } else if (code == "CC90000706") {
                val header = getString(R.string.FGT_02_ERR_01)
                val name = getString(R.string.FGT_02_ERR_02)
                val positive = getString(R.string.FGT_02_PIN_07)
                val negative = getString(R.string.FGT_02_PIN_08)
                // The positive button resets the session and restarts onboarding for
                // re-registration. The negative button only calls onCancel.
                ErrorBottomSheet(
                    false,
                    icon = R.drawable.ic_error_pin,
                    title = header,
                    subTitle = name,
                    positiveText = positive,
                    negativeText = negative,
                    positiveListener = {
                        sessionManager.sessionId = ""
                        sessionManager.clearAnnouncement()
                        context?.let {
                            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                            // EntryActivity in the task. If the fragment is detached, context is
                            // null: the preferences are still cleared, but no activity starts.
                            startActivity(
                                EntryActivity.createIntent(
                                    context = it,
                                    isReRegister = true
                                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    },
                    negativeListener = {
                        onCancel()
                    }
                ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
            } else if (code == "SY00000009") {
                val message = getString(R.string.SPDC_055)
                showErrorAlert(message, onDismissed)
            } else if (code == "CC99000001") {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.FGT_02_ERR_05),
                    subTitle = getString(R.string.FGT_02_ERR_06),
                    positiveText = getString(R.string.FGT_02_ERR_04),
                    positiveListener = onDismissed
                ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
            } else if (code == "CCUAE00006") {
                // The title comes straight from the server's retMessage and may be null. Unlike
                // the other sheets, this one has no subtitle.
                val backendMessage = failure.formData?.retMessage
                val message = backendMessage
                val positiveButtonText = getString(R.string.RGST_POP_01)

                ErrorBottomSheet(
                    false,
                    icon = R.drawable.ic_error_pin,
                    title = message,
                    positiveText = positiveButtonText,
                    positiveListener = onDismissed
                ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")


            } else if (code in CodeLists.ignoredCodes) {
                // Ignored codes all get the same generic message. The analytics event is sent as
                // soon as the alert is shown, not when it is tapped.
                val message = getString(R.string.RGST_ERR_002)
                showErrorAlert(message, onDismissed)
                requireActivity().trackScreen(
                    "track_event",
                    mapOf(
                        "event_category" to "registration",
                        "event_action" to "push_button",
                        "event_label" to "incorrect"
                    )
                )
            } else {
                // Failure is a Throwable, so its stack trace is logged and it is wrapped as the
                // cause of a non-fatal report.
                CrashlyticsHelper.setLog(LogType.ERROR, failure.stackTraceToString())
                CrashlyticsHelper.recordNonFatal(Exception(failure))
                // The server text is used only when both retMsgCode and retMessage are non-empty.
                // For example, code "X1" with message "Hi" shows "Hi". A null or empty code, or an
                // empty message, falls back to SPDC_055.
                val message = if (!failure.formData?.retMsgCode.isNullOrEmpty()) {
                    if (!failure.formData?.retMessage.isNullOrEmpty()) {
                        failure.formData?.retMessage!!
                    } else {
                        getString(R.string.SPDC_055)
                    }
                } else {
                    getString(R.string.SPDC_055)
                }
                showErrorAlert(message, onDismissed)
            }
        } else {
            CrashlyticsHelper.setLog(LogType.ERROR, failure.stackTraceToString())
            CrashlyticsHelper.recordNonFatal(Exception(failure))
            // orDefaultLoadingText gives a default text when message is missing. The caller's
            // onDismissed is not passed on here.
            val message: String? = failure.message
            showErrorAlert(orDefaultLoadingText(requireContext(), message))
        }
    }

    fun showContactKTCDialog(context: Context, onDismissed: () -> Unit) {
        // The positive button opens the dialer through ACTION_DIAL, which fills in the number
        // without placing a call. Only the negative button calls onDismissed.
        ErrorBottomSheet(
            true,
            icon = R.drawable.ic_error_pin,
            title = getString(R.string.RGST_069),
            subTitle = getString(R.string.RGST_070),
            positiveText = getString(R.string.RGST_071),
            negativeText = getString(R.string.RGST_072),
            positiveListener = {
                val intent = Intent(Intent.ACTION_DIAL, "+6620000000".toTelUri())
                startActivity(intent)
            },
            negativeListener = {
                onDismissed()
            }
        ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")


    }

    /**
     * This is the shared single-button sheet used by most branches above. The message is the
     * title, and onDismissed is tied to the positive button.
     */
    fun showErrorAlert(message: String, onDismissed: () -> Unit = {}) {
        ErrorBottomSheet(
            false,
            icon = R.drawable.ic_error_pin,
            title = message,
            subTitle = getString(R.string.COMM_01),
            positiveText = getString(R.string.RGST_POP_01),
            positiveListener = onDismissed
        ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
    }


}
