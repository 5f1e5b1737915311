/*
 * Turns Response states into UI reactions on activities and fragments. handleResponse sends each
 * state through dispatchResponse. An error first goes to handleForbiddenError, which catches
 * server errors whose message is "403" and may show a session bottom sheet. Any other error goes
 * to the caller's onError, or to showErrorSheet, which builds a CustomDialog.Config from the
 * failure type, logs to Crashlytics and shows an ErrorBottomSheet. The 403 sheets share the
 * AppPreferences flag showTimeoutDialog, which is cleared before a sheet is shown, so later 403s
 * show nothing while it stays false. transformResult maps a repository Result onto a LiveData of
 * Response.
 */
package com.zenrifen.core.extension

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.base.BaseFragment
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import app.navigation2.AppNavigator
import org.koin.android.ext.android.get
import app.store.AppPreferences

val ignoredErrorCodes = listOf(
    "999998",
    "161006",
)

// retMsgCode values that select the forbidden handler in [handleForbiddenError].
val forbiddenRetCodes = listOf(
    "161007",
)

/**
 * Handles a [Failure.ServerError] whose message is "403": calls [onForbiddenRetCode] when its
 * `retMsgCode` is one of [forbiddenRetCodes], otherwise [onOtherRetCode].
 *
 * @return true if the error was handled here.
 */
fun handleForbiddenError(
    e: Response.Error,
    onOtherRetCode: () -> Unit,
    onForbiddenRetCode: () -> Unit,
): Boolean {
    // Any failure other than ServerError returns false here, so the caller goes on to its normal
    // error handling.
    val failure = e.failure as? Failure.ServerError ?: return false
    val body = failure.formData
    // The code is null when the server sent no formData; contains(null) is then false, so such a
    // 403 takes the onOtherRetCode path.
    val code = body?.retMsgCode

    // Compares the message as a string. For example, message "403" with retMsgCode "161007" runs
    // onForbiddenRetCode, with "161006" it runs onOtherRetCode, and both return true; message
    // "500" returns false and runs neither.
    return when (failure.message) {
        "403" -> {
            if (forbiddenRetCodes.contains(code)) {
                onForbiddenRetCode()
            } else {
                onOtherRetCode()
            }
            true
        }

        else -> false
    }
}

/**
 * Maps each Response state onto the callbacks. Success calls onSuccess before onLoading(false), so
 * the loading view is still up while onSuccess runs. Error clears loading before onError, so the
 * loading view is dismissed before any error sheet opens.
 */
fun <T> LifecycleOwner.dispatchResponse(
    response: Response<T>,
    onLoading: (Boolean) -> Unit,
    onError: (Response.Error) -> Unit,
    onSuccess: (T) -> Unit
) {
    when (response) {
        is Response.Loading -> {
            onLoading(true)
        }

        is Response.Success -> {
            onSuccess(response.value)
            onLoading(false)
        }

        is Response.Error -> {
            onLoading(false)
            onError(response)
        }
    }
}

/**
 * onError returns true when the caller has handled the error itself; false falls back to the
 * default sheet. configDialog is passed the built config before the sheet is made from it.
 */
fun <T> BaseActivity.handleResponse(
    response: Response<T>,
    onLoading: (Boolean) -> Unit = { setLoadingState(it) },
    onError: (Response.Error) -> Boolean = { false },
    configDialog: (CustomDialog.Config) -> Unit = {},
    onSuccess: (T) -> Unit
) {
    dispatchResponse(
        response = response,
        onLoading = onLoading,
        onError = { error ->
            if (!handleForbiddenError(
                    error,
                    onOtherRetCode = {
                        val preferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }
                        if (!preferences.isSessionTimeout && preferences.showTimeoutDialog) {
                            // The flag is cleared before the sheet is shown, so a burst of 403
                            // responses opens only one sheet. This branch also stays silent while
                            // isSessionTimeout is true.
                            preferences.showTimeoutDialog = false
                            ErrorBottomSheet(
                                title = getString(R.string.POP_024),
                                subTitle = getString(R.string.POP_025),
                                positiveText = getString(R.string.COMM_02),
                                positiveListener = {
                                    val navigator: AppNavigator = get()
                                    finishAffinity()
                                    navigator.openSupport(this)
                                },
                            ).show(
                                supportFragmentManager,
                                "ErrorBottomSheetFragment.kt"
                            )
                        }
                    },
                    onForbiddenRetCode = {
                        val preferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }
                        if (preferences.showTimeoutDialog) {
                            // Unlike the other 403 path, this one ignores isSessionTimeout; it
                            // checks only the shared flag.
                            preferences.showTimeoutDialog = false
                            ErrorBottomSheet(
                                title = getString(R.string.POP_026),
                                subTitle = getString(R.string.POP_027),
                                positiveText = getString(R.string.RGST_02_003),
                                positiveListener = {
                                    val navigator: AppNavigator = get()
                                    preferences.sessionId = ""
                                    preferences.clearAnnouncement()
                                    finishAffinity()
                                    navigator.openSupport(this)
                                },
                            ).show(
                                supportFragmentManager,
                                "ErrorBottomSheetFragment.kt"
                            )
                        }
                    },
                )
            ) {
                // Network failures always get the standard sheet, and onError is never consulted
                // for them.
                if (error.failure is Failure.NetworkConnection) {
                    this@handleResponse.showActivityErrorSheet(error, configDialog)
                } else {
                    // A false return, the default, means the caller left the error unhandled, so
                    // the standard sheet is shown.
                    if (!onError.invoke(error)) {
                        this@handleResponse.showActivityErrorSheet(error, configDialog)
                    }
                }
            }
        },
        onSuccess = onSuccess,
    )
}

/**
 * Same flow as the activity form. The other-code 403 sheet goes on parentFragmentManager, while
 * the forbidden one goes on childFragmentManager. The default onLoading does nothing when the host
 * activity is not a BaseActivity.
 */
fun <T> BaseFragment.handleResponse(
    response: Response<T>,
    onLoading: (Boolean) -> Unit = { loading ->
        (activity as? BaseActivity)?.setLoadingState(loading)
    },
    onError: (Response.Error) -> Boolean = { false },
    configDialog: (CustomDialog.Config) -> Unit = {},
    onSuccess: (T) -> Unit
) {
    dispatchResponse(
        response = response,
        onLoading = onLoading,
        onError = { error ->
            if (!handleForbiddenError(
                    error,
                    onOtherRetCode = {
                        val preferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }
                        if (!preferences.isSessionTimeout && preferences.showTimeoutDialog) {
                            preferences.showTimeoutDialog = false
                            ErrorBottomSheet(
                                title = getString(R.string.POP_024),
                                subTitle = getString(R.string.POP_025),
                                positiveText = getString(R.string.COMM_02),
                                positiveListener = {
                                    val navigator: AppNavigator = get()
                                    requireActivity().finishAffinity()
                                    navigator.openSupport(requireContext())
                                },
                            ).show(
                                parentFragmentManager,
                                "ErrorBottomSheetFragment.kt"
                            )
                        }
                    },
                    onForbiddenRetCode = {
                        val preferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }
                        if (preferences.showTimeoutDialog) {
                            preferences.showTimeoutDialog = false
                            ErrorBottomSheet(
                                title = getString(R.string.POP_026),
                                subTitle = getString(R.string.POP_027),
                                positiveText = getString(R.string.RGST_02_003),
                                positiveListener = {
                                    val navigator: AppNavigator = get()
                                    preferences.sessionId = ""
                                    preferences.clearAnnouncement()
                                    requireActivity().finishAffinity()
                                    navigator.openSupport(requireContext())
                                },
                            ).show(
                                childFragmentManager,
                                "ErrorBottomSheetFragment.kt"
                            )
                        }
                    },
                )
            ) {
                if (error.failure is Failure.NetworkConnection) {
                    this@handleResponse.showFragmentErrorSheet(error, configDialog)
                } else {
                    if (!onError.invoke(error)) {
                        this@handleResponse.showFragmentErrorSheet(error, configDialog)
                    }
                }
            }
        },
        onSuccess = onSuccess,
    )
}

/**
 * Single-button sheet with the message as subtitle; a null message is passed through as is. The
 * sheet is already shown when it is returned.
 */
fun BaseActivity.showErrorMessage(
    errorMessage: String?,
    fragmentManager: FragmentManager
): ErrorBottomSheet {
    return ErrorBottomSheet(
        positiveText = getString(R.string.AC_016),
        subTitle = errorMessage,
        icon = R.drawable.ic_error_default,
    ).apply {
        show(
            fragmentManager,
            "ErrorBottomSheetFragment.kt"
        )
    }
}

fun Context.showErrorSheet(
    error: Response.Error,
    fragmentManager: FragmentManager,
    block: (CustomDialog.Config) -> Unit
): ErrorBottomSheet {
    // The failure type picks the config: a no-internet icon for network loss, the server's
    // retMessage or generic text for server errors, and generic text otherwise.
    val errorResult = when (val failure = error.failure) {
        is Failure.NetworkConnection -> {
            // Network failures are logged at INFO with the stack trace and also recorded as
            // non-fatal.
            CrashlyticsHelper.setLog(LogType.INFO, error.failure.stackTraceToString())
            CrashlyticsHelper.recordNonFatal(Exception(error.failure))

            CustomDialog.Config(
                icon = R.drawable.ic_no_internet,
                titleText = getString(R.string.POP_016),
                messageText = getString(R.string.CDAL_002)
            )
        }

        is Failure.ServerError -> {
            val retMsgCode = failure.formData?.retMsgCode

            // Logs "No Code" when there is no formData or no retMsgCode.
            CrashlyticsHelper.setLog(LogType.INFO, "retMsgCode > ${retMsgCode ?: "No Code"}")

            when {
                // This check runs before the "unknown" one. A response with code "unknown" and an
                // empty retMessage lands here and logs no stack trace.
                failure.formData?.retMessage.isNullOrEmpty() -> {
                    CrashlyticsHelper.recordNonFatal(Exception(error.failure))

                    CustomDialog.Config(
                        titleText = getString(R.string.LOAD_005)
                    )
                }

                // Reached only with a non-empty retMessage, which is then replaced by the generic
                // title.
                retMsgCode == "unknown" -> {
                    CrashlyticsHelper.setLog(LogType.INFO, error.failure.stackTraceToString())
                    CrashlyticsHelper.recordNonFatal(Exception(error.failure))

                    CustomDialog.Config(
                        titleText = getString(R.string.LOAD_005)
                    )
                }

                else -> {
                    // The server's retMessage becomes the title. messageText stays null and is
                    // filled below.
                    CustomDialog.Config(
                        titleText = failure.formData?.retMessage
                    )
                }
            }
        }

        else -> {
            // Failures that are neither network nor server errors are logged at ERROR level.
            CrashlyticsHelper.setLog(LogType.ERROR, error.failure.stackTraceToString())
            CrashlyticsHelper.recordNonFatal(Exception(error.failure))

            CustomDialog.Config(
                titleText = getString(R.string.POP_023),
            )
        }
    }.run {
        // Any config without body text gets the shared default. Only the network branch sets its
        // own messageText.
        if (this.messageText == null) {
            copy(
                messageText = getString(R.string.QRPAY_044),
            )
        } else this
    }

    // block sees the config after the default message has been filled in. Its return value is
    // discarded.
    block(errorResult)

    // Only the network branch sets an icon; every other config falls back to the default error
    // icon.
    return ErrorBottomSheet(
        icon = errorResult.icon ?: R.drawable.ic_error_default,
        title = errorResult.titleText,
        subTitle = errorResult.messageText,
        positiveText = errorResult.positiveText,
        positiveListener = errorResult.onPositiveClicked,
    ).apply {
        show(
            fragmentManager,
            "ErrorBottomSheetFragment.kt"
        )
    }
}

/**
 * Fragment sheets attach to childFragmentManager. requireContext throws if the fragment is not
 * attached.
 */
fun Fragment.showFragmentErrorSheet(
    error: Response.Error,
    block: (CustomDialog.Config) -> Unit
): ErrorBottomSheet {
    return requireContext().showErrorSheet(
        error = error,
        fragmentManager = childFragmentManager,
        block = block
    )
}

/**
 * Activity sheets attach to supportFragmentManager.
 */
fun BaseActivity.showActivityErrorSheet(
    error: Response.Error,
    block: (CustomDialog.Config) -> Unit
): ErrorBottomSheet {
    return this.showErrorSheet(
        error = error,
        fragmentManager = supportFragmentManager,
        block = block
    )
}

/**
 * Shows the standard sheet without changing its config.
 */
fun Fragment.showError(error: Response.Error) {
    showFragmentErrorSheet(error) {}
}

fun BaseActivity.showError(error: Response.Error) {
    showActivityErrorSheet(error) {}
}

fun BaseActivity.setLoadingState(value: Boolean) {
    if (value) {
        showLoadingView()
    } else {
        dismissLoadingView()
    }
}

/**
 * Transform a [Result] success into another [Response.Success] value.
 * Let backend failure be sent for error handling on every screen in case it needs.
 *
 * @param result result from repository.
 * @param data live data that will send to activity or fragment to handle state.
 * @param block to transform success value into another.
 */
fun <T, R> ViewModel.transformResult(
    result: Result<Failure, T>,
    data: MutableLiveData<Response<R>>,
    block: (value: T) -> R
) {
    // Failures go to ManagementHelpers.postFailure. Successes are mapped by block and posted with
    // postValue, so this can run off the main thread. For example, block { it.size } on a list of
    // three yields Response.Success(3).
    result.result(
        onFailure = {
            ManagementHelpers.postFailure(it, data)
            it
        },
        onSuccess = {
            data.postValue(Response.Success(block(it)))
            it ?: Any()
        },
    )
}

/**
 * The fragment form of [handleResponse], under the name the fragments call.
 */
fun <T> BaseFragment.handleFragmentResponse(
    response: Response<T>,
    onLoading: (Boolean) -> Unit = { loading ->
        (activity as? BaseActivity)?.setLoadingState(loading)
    },
    onError: (Response.Error) -> Boolean = { false },
    configDialog: (CustomDialog.Config) -> Unit = {},
    onSuccess: (T) -> Unit
) = handleResponse(response, onLoading, onError, configDialog, onSuccess)

/**
 * Same as showError; it exists only under another name.
 */
fun BaseActivity.showActivityError(error: Response.Error) = showError(error)

/**
 * Same as showError for fragments, using the child fragment manager.
 */
fun Fragment.showFragmentError(error: Response.Error) = showError(error)

/**
 * The failure's own message, or the generic error text when it has none.
 */
fun Context.getErrorMessage(message: String?): String =
    if (message.isNullOrEmpty()) getString(R.string.LOAD_005) else message
