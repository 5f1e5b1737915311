/*
 * A screen that lists apps for the app security check, in one of two modes set by intent extras: a
 * blacklist mode that only lets the user leave, or a whitelist mode where every app must be ticked
 * before confirming. Confirmation goes through an OTP step. The OTP result returns in
 * onActivityResult, which sends the customer update through the view model. The observers in
 * observeViewModel then react to the OTP-send and update results. A successful update caches and
 * persists the whitelist, and the activity finishes with RESULT_OK.
 */
package com.zenrifen.login.ui.security

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.model.otp.OtpResponse
import app.model.slider.AppSecurityDisplay
import app.navigation2.AppNavigator
import app.security.ItemAppSecurity
import lifecycle.observe
import android.view.ViewConfiguration
import com.zenrifen.core.util.debouncedTapListener
import kotlin.jvm.internal.Ref
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.CachedValues
import com.zenrifen.login.common.BaseLoginActivity
import com.zenrifen.login.ui.adapter.AppSecurityListAdapter
import com.zenrifen.networks.model.Response
import databinding.ActivityAppSecurityBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSecurityActivity : BaseLoginActivity<ViewBinding>() {

    private val onboardRouter: AppNavigator by inject()
    internal val viewModel: AppSecurityViewModel by viewModel()
    private var isBlackList: Boolean? = null
    /**
     * Set once in setUpViews from the intent; stays null if the extra is absent.
     */
    private var appSecurityList: ArrayList<AppSecurityDisplay>? = null
    private lateinit var adapter: AppSecurityListAdapter

    internal var isRegister = false

    /**
     * Picks the greatest version string by plain String comparison, so "9.1" beats "10.0". If that
     * maximum is null or empty, it falls back to the first entry's version. A null or empty list
     * yields null.
     */
    internal fun getSelectedAppName(): String? {
        val latest = appSecurityList?.maxByOrNull { it.version }?.version
        if (latest.isNullOrEmpty()) {
            return appSecurityList?.firstOrNull()?.version
        }
        return latest
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityAppSecurityBinding.inflate(layoutInflater)
    }

    /**
     * Stored whitelist entries come first, then each shown appId except the synthetic "ALL" row,
     * with duplicates removed in first-seen order. For example, prefs [a, b] plus rows [ALL, b, c]
     * gives [a, b, c].
     */
    internal fun collectWhiteList(): List<String> {
        val result = mutableListOf<String>()
        result.addAll(prefs.appWhiteList.orEmpty().filterNotNull())

        // Transform and filter items directly from adapter's currentList
        adapter.currentList
            .filterNot { it.appId == "ALL" }
            .map { it.appId }
            .let { result.addAll(it) }

        return result.distinct()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On a successful update, the selected version and whitelist are cached and also written
        // to prefs before the screen closes with RESULT_OK.
        observe(viewModel.securityCustomerUpdateResult, this) {
            this.handleResponse(it,
                onSuccess = {
                    CachedValues.cachedText = getSelectedAppName()
                    CachedValues.cachedItems = collectWhiteList()
                    prefs.appWhiteList =
                        collectWhiteList()
                    setResult(RESULT_OK)
                    this.finish()
                }
            )
        }
        observe(viewModel.otpSendResult, this) {
            this.handleResponse(it,
                onSuccess = { responseData ->
                    if (responseData?.status == "0000") {
                        onboardRouter.finishSecurity(
                            this,
                            OtpResponse(
                                status = responseData.status,
                                otpRefNo = responseData.otpRefNo,
                                mobileNo = responseData.mobileNo,
                                otpSystemRefNo = responseData.otpSystemRefNo,
                                cardNoMask = null
                            ),
                        )
                    } else {
                        ErrorBottomSheetFragment(
                            subTitle = responseData?.retMessage.orEmpty(),
                            positiveText = getString(R.string.btn_close)
                        )
                            .show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1203 is handled. A cancelled result or one with no token leaves the screen
        // as it is. Any other request code closes it with RESULT_CANCELED.
        if (requestCode == 1203) {
            if (resultCode == RESULT_OK && data != null) {
                val authOtpToken = data.extras?.getString("EXTRA_APP_SECURITY_OTP_REF_AUTH_TOKEN")
                if (authOtpToken != null) {
                    // Loading is posted first so the update observer sees the request as in flight
                    // before the use case delivers its result.
                    viewModel.securityCustomerUpdateResult.value = Response.Loading
                    viewModel.securityCustomerUpdateUseCase.invoke(
                        SecurityCustomerUpdateRequest(
                            registered = true,
                            version = getSelectedAppName().orEmpty(),
                            authOTPToken = authOtpToken,
                            serviceCode = "SECURITY_WHITELIST"
                        )
                    ) { AppSecurityViewModelSecurityCustomerUpdate(viewModel)(it) }
                }
            }
        } else {
            setResult(RESULT_CANCELED)
            this.finish()
        }
    }

    /**
     * Back does nothing, so the screen can only close through the exit button, a completed update
     * or onActivityResult.
     */
    override fun onBackPressed() {
        //no op
    }

    override fun setUpViews() {
        super.setUpViews()
        intent?.also {
            // getBooleanExtra defaults to false, so a missing extra selects whitelist mode.
            isBlackList = it.getBooleanExtra("EXTRA_IS_BLACK_LIST", false)
            appSecurityList = it.getParcelableArrayListExtra("EXTRA_APP_SECURITY_LIST")
            isRegister = it.getBooleanExtra("EXTRA_IS_REGISTER", false)
        }

        (binding as ActivityAppSecurityBinding).also { binding ->
            binding.tvTitle.text = getString(if (isBlackList == true) R.string.SEC_01 else R.string.SEC_09)
            binding.tvDescription.text = getString(if (isBlackList == true) R.string.SEC_02 else R.string.SEC_04)
            binding.btnExit.text = getString(if (isBlackList == true) R.string.SEC_03 else R.string.SEC_05)
            binding.btnExit.debouncedTapListener {
                // In blacklist mode, exit closes the whole task with finishAffinity, not just this
                // screen.
                if (isBlackList == true) finishAffinity()
                else finish()
            }
            binding.btnDone.isVisible = isBlackList != true
            // A tap returns the selection (registration) or asks for the OTP that confirms it.
            binding.btnDone.setOnTouchListener(
                SecurityActionTouchListener(
                    Ref.FloatRef(), Ref.FloatRef(), ViewConfiguration.get(this).scaledTouchSlop, binding.btnDone, this
                )
            )

            // With Done hidden in blacklist mode, Exit is the only action, so it takes the primary
            // rounded style and white bold text.
            if (!binding.btnDone.isVisible) {
                binding.btnExit.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_button_round_selector)
                binding.btnExit.setTextAppearance(R.style.Text18_White_Bold)
                binding.btnExit.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.button_font_color
                    )
                )
            }
        }

        adapter = AppSecurityListAdapter(
            onCheckBoxClick = { appSecurity ->
                if (appSecurity.appId == "ALL") {
                    adapter.currentList.forEach { it.isCheck = appSecurity.isCheck }
                    adapter.notifyDataSetChanged()
                }

                (binding as ActivityAppSecurityBinding).btnDone.isEnabled =
                    adapter.currentList.filter { it.appId != "ALL" }.none { !it.isCheck }
            },
            compact = isBlackList == true,
        )
        (binding as ActivityAppSecurityBinding).rvList.adapter = adapter
        // The synthetic "ALL" row is added only when isBlackList is exactly false. A null value
        // from a missing intent falls to the plain list below.
        if (isBlackList == false) {
            val itemList: MutableList<ItemAppSecurity> = mutableListOf<ItemAppSecurity>()
            itemList.add(
                ItemAppSecurity(
                    appSecurityId = "ALL",
                    appId = "ALL",
                    appName = getString(R.string.SEC_08),
                    os = "Android",
                    appVersion = "ALL",
                    version = "ALL"
                )
            )
            // Each display entry is copied field by field into a list item, after the "ALL" row,
            // keeping the intent's order.
            itemList.addAll(ArrayList(appSecurityList?.map { appSecurity ->
                ItemAppSecurity(
                    appSecurityId = appSecurity.appSecurityId,
                    appId = appSecurity.appId,
                    appName = appSecurity.appName,
                    os = appSecurity.os,
                    appVersion = appSecurity.appVersion,
                    version = appSecurity.version,
                )
            }))

            adapter.submitList(
                itemList
            )
        } else {
            // Blacklist mode shows the entries as given, with no "ALL" row; Done is hidden, so
            // ticks are never collected.
            adapter.submitList(
                appSecurityList?.map { appSecurity ->
                    ItemAppSecurity(
                        appSecurityId = appSecurity.appSecurityId,
                        appId = appSecurity.appId,
                        appName = appSecurity.appName,
                        os = appSecurity.os,
                        appVersion = appSecurity.appVersion,
                        version = appSecurity.version
                    )
                }
            )
        }
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
