/*
 * Shows the outcome of a cash withdrawal or a cash installment passed in by intent extras, and
 * saves a receipt image of it. onCreate writes the row labels into the on-screen content with
 * setupViews, then fills in the values through showFullMinPaymentResult or
 * showCashInstallmentResult, both of which end in showReceiptData. On a fresh start,
 * requestStoragePermission either captures right away or requests PERMISSIONS_PAY and continues in
 * onRequestPermissionsResult. createReceiptScreenshot inflates a separate receipt layout, fills it
 * with the same helpers and hands it to Receipter, whose callbacks show a success or failure
 * banner. The two result fields and bankName are set in onCreate and read later by the capture
 * path, so capturing only works after onCreate has stored them.
 */
package com.zenrifen.cashwithdrawal.ui.result

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.cw.CashInstallmentResponse
import com.zenrifen.apilayer.repository.cw.CashWithdrawalResponse
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.databinding.ActivityCashWithdrawalResultBinding
import com.zenrifen.core.extension.clickTag
import com.zenrifen.core.extension.formatToCurrency
import com.zenrifen.core.extension.maskedCardNumber
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.receipt.Receipter
import com.zenrifen.core.util.AnalyticsHelper
import com.zenrifen.core.util.AnimationUtil.AnimationHelper
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import org.koin.android.ext.android.inject
import permission.PERMISSIONS_PAY
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

class CashWithdrawalResultActivity : BaseCashWithdrawalActivity<ActivityCashWithdrawalResultBinding>() {

    /**
     * Injected through Koin and used only by the close button to open the dashboard.
     */
    private val dashboardRouter: DashboardRouter by inject()

    /**
     * Set from the withdrawal extra in onCreate. When non-null, createReceiptScreenshot hides the
     * installment-only rows in the receipt.
     */
    private var cashWithDrawlResult: CashWithdrawalResponse? = null

    /**
     * Set from the installment extra in onCreate. When both results are set, bind writes this one
     * last, so its values overwrite the shared rows.
     */
    private var cashInstallmentResult: CashInstallmentResponse? = null

    /**
     * Read from "extra_bank_name" before either show method runs, because both read this field. An
     * absent extra becomes an empty bank name row.
     */
    private var bankName: String? = null

    override fun getViewBinding() = ActivityCashWithdrawalResultBinding.inflate(layoutInflater)

    /**
     * Only null hides the view. Any non-null value, even an empty string, shows it, so callers
     * that pass "" for missing data get a visible blank row.
     */
    fun TextView.setTextOrHide(value: CharSequence?) {
        value?.let {
            show()
            text = it
        } ?: hide()
    }

    /**
     * From API 31 on, no runtime permission is requested and the receipt is captured directly.
     * Below that, the receipt is captured only if the permissions are already held. Otherwise both
     * request branches make the same request with REQUEST_CODE, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    fun requestStoragePermission() {
        // Android 12 (API 31) or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createReceiptScreenshot()
        } else {
            val permissions = PERMISSIONS_PAY
            when {
                PermissionUtils.hasSelfPermissions(this, *permissions) -> createReceiptScreenshot()
                PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> WeakReference(this).get()?.let {
                    ActivityCompat.requestPermissions(it, permissions, REQUEST_CODE)
                }
                else -> {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Builds a receipt view that is never attached to the window, fills it from whichever result
     * fields are set, and passes it to Receipter. Each of Receipter's two callbacks only updates
     * the banner on this screen.
     */
    fun createReceiptScreenshot() {
        fun View.bind() {
            cashWithDrawlResult?.let {
                showFullMinPaymentResult(findViewById<View>(R.id.layoutScreenShot)!!, it)
            }
            cashInstallmentResult?.let {
                showCashInstallmentResult(findViewById<View>(R.id.layoutScreenShot)!!, it)
            }
        }

        // The saved image's uri is not used. Success only shows the success icon and text.
        fun onSaveSuccessHandler(uri: Uri) {
            showSlipSaveResult(R.drawable.ic_prompt_success_small, R.string.CWL_055)
        }

        // The error text is not displayed. Every failure shows the same fixed message.
        fun onSaveFailureHandler(error: String) {
            showSlipSaveResult(R.drawable.ic_prompt_fail_small, R.string.CWL_053)
        }

        // With a null parent the layout is inflated detached, so the root view gets no layout
        // params from a container.
        LayoutInflater.from(this)
                .inflate(R.layout.layout_cash_withdrawal_receipt_screenshot, null)
                .apply {
                    // Forces software rendering for the receipt view before it is captured.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    if (cashInstallmentResult != null) {
                        this@CashWithdrawalResultActivity.findViewById<Group>(R.id.gInstallmentView)!!.show()
                    }
                    // The withdrawal path passes null for term, year rate and monthly amount.
                    // Those rows and their dividers are therefore hidden in the receipt rather
                    // than shown blank.
                    if (cashWithDrawlResult != null) {
                        this@CashWithdrawalResultActivity.findViewById<Group>(R.id.gInstallmentView)!!.hide()
                        findViewById<View>(R.id.layoutTerm)!!.hide()
                        findViewById<View>(R.id.vDividerBelowTerms)!!.hide()
                        findViewById<View>(R.id.layoutYearRate)!!.hide()
                        findViewById<View>(R.id.vDividerBelowYearRate)!!.hide()
                        findViewById<View>(R.id.layoutMonthlyAmount)!!.hide()
                        findViewById<View>(R.id.vDividerBelowMonthlyAmount)!!.hide()
                    }
                    // Labels must be written before bind, because bind fills the same rows with
                    // values and relies on the unit text that setupViews places in the amount
                    // rows.
                    setupViews()
                    bind()
                }.also { view ->
                    Receipter(this).captureView(view, ::onSaveSuccessHandler, ::onSaveFailureHandler)
                }
    }

    /**
     * getString never returns null, so setTextOrHide always shows the label here.
     */
    private fun View.setLabel(@StringRes label: Int) {
        findViewById<AppCompatTextView>(R.id.tvLabel)!!.setTextOrHide(getString(label))
    }

    /**
     * A null value hides the row's tvUnit view. In most rows that view carries the value, not a
     * unit.
     */
    private fun View.setUnit(value: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvUnit)!!.setTextOrHide(value)
    }

    /**
     * Used on both the on-screen content and the receipt. In the amount and monthly amount rows,
     * tvUnit receives the currency unit, so showReceiptData puts their numbers into tvValue. Every
     * other row shows its value in tvUnit.
     */
    private fun View.setupViews() {
        // Card Type
        findViewById<View>(R.id.layoutCardType)!!.setLabel(R.string.CWL_060)

        // Card No
        findViewById<View>(R.id.layoutCardNo)!!.setLabel(R.string.CWL_061)

        // Method
        findViewById<View>(R.id.layoutMethod)!!.setLabel(R.string.CWL_065)

        // Amount
        findViewById<View>(R.id.layoutAmount)!!.setLabel(R.string.CWL_058)
        findViewById<View>(R.id.layoutAmount)!!.setUnit(getString(R.string.CWL_059))

        // Account No.
        findViewById<View>(R.id.layoutAccountNo)!!.setLabel(R.string.CWL_063)

        // Bank Name
        findViewById<View>(R.id.layoutBankName)!!.setLabel(R.string.CWL_062)

        // Date
        findViewById<View>(R.id.layoutDate)!!.setLabel(R.string.CWL_050)

        // Term
        findViewById<View>(R.id.layoutTerm)!!.setLabel(R.string.CWL_041)

        // Year Rate
        findViewById<View>(R.id.layoutYearRate)!!.setLabel(R.string.CWL_031)

        // Monthly Amount
        findViewById<View>(R.id.layoutMonthlyAmount)!!.setLabel(R.string.CWL_032)
        findViewById<View>(R.id.layoutMonthlyAmount)!!.setUnit(getString(R.string.CWL_059))
    }

    /**
     * Missing text fields fall back to "" and so show as empty rows, except term, which falls back
     * to "-". A missing refNo gives a reference line made of the CWL_054 label, a colon and
     * nothing after it. A present tranDateTime has the BLCA_043 text appended after a space.
     */
    private fun showCashInstallmentResult(view: View, installmentResult: CashInstallmentResponse) {
        val refCode = installmentResult.refNo ?: ""
        val cardType = installmentResult.cardType ?: ""
        val cardNo = installmentResult.cardNoMask?.maskedCardNumber() ?: ""
        val method = getString(R.string.cashwithdrawal_installment)
        val totalAmount = installmentResult.amount?.formatToCurrency() ?: ""
        val bankName = bankName ?: ""
        val accountNo = installmentResult.bankAccountNo.maskedCardNumber() ?: ""
        val date = installmentResult.tranDateTime?.let { "$it ${getString(R.string.BLCA_043)}" } ?: ""
        val term = installmentResult.monthDisplay ?: "-"
        val yearRate = installmentResult.interestRate
        val monthlyAmount = installmentResult.MonthlyInstallment.formatToCurrency()

        showReceiptData(view, refCode, cardType, cardNo, method, totalAmount, bankName, accountNo, date,
                term, yearRate, monthlyAmount)
    }

    /**
     * The method text is CWL_039 here instead of the installment string. Term and monthly amount
     * are passed as null, so setTextOrHide hides their value views.
     */
    private fun showFullMinPaymentResult(view: View, withdrawalResult: CashWithdrawalResponse) {
        val refCode = withdrawalResult.refNo ?: ""
        val cardType = withdrawalResult.cardType ?: ""
        val cardNo = withdrawalResult.cardNoMask?.maskedCardNumber() ?: ""
        val method = getString(R.string.CWL_039)
        val totalAmount = withdrawalResult.amount?.formatToCurrency() ?: ""
        val bankName = bankName ?: ""
        val accountNo = withdrawalResult.bankAccountNo.maskedCardNumber() ?: ""
        val date = withdrawalResult.tranDateTime?.let { "$it ${getString(R.string.BLCA_043)}" } ?: ""
        showReceiptData(view, refCode, cardType, cardNo, method, totalAmount, bankName, accountNo, date, null, null,
                null)
    }

    @SuppressLint("SetTextI18n")
    private fun showReceiptData(
            view: View,
            refCode: CharSequence?,
            cardType: CharSequence?,
            cardNo: CharSequence?,
            method: CharSequence?,
            totalAmount: CharSequence?,
            bankName: CharSequence?,
            accountNo: CharSequence?,
            date: CharSequence?,
            term: CharSequence?,
            yearRate: CharSequence?,
            monthlyAmount: CharSequence?
    ) {
        // The reference code is prefixed with the CWL_054 label and ": ". Every other field goes
        // into a row's tvUnit or tvValue, where null hides that view.
        view.run {
            findViewById<AppCompatTextView>(R.id.tvRefCode)!!.text =
                    getString(R.string.CWL_054) + ": " + refCode
            findViewById<View>(R.id.layoutCardType)!!.setUnit(cardType)
            findViewById<View>(R.id.layoutCardNo)!!.setUnit(cardNo)
            findViewById<View>(R.id.layoutMethod)!!.setUnit(method)
            findViewById<View>(R.id.layoutAmount)!!.findViewById<AppCompatTextView>(R.id.tvValue)!!
                    .setTextOrHide(totalAmount)
            findViewById<View>(R.id.layoutBankName)!!.setUnit(bankName)
            findViewById<View>(R.id.layoutAccountNo)!!.setUnit(accountNo)
            findViewById<View>(R.id.layoutDate)!!.setUnit(date)
            findViewById<View>(R.id.layoutTerm)!!.setUnit(term)
            findViewById<View>(R.id.layoutYearRate)!!.setUnit("$yearRate%")
            findViewById<View>(R.id.layoutMonthlyAmount)!!.findViewById<AppCompatTextView>(R.id.tvValue)!!
                    .setTextOrHide(monthlyAmount)
        }
    }

    /**
     * Writes to the banner in this activity's own layout, not to the receipt view, so the result
     * is visible whichever path called it.
     */
    private fun showSlipSaveResult(@DrawableRes icon: Int, @StringRes text: Int) {
        binding.tvSlipSaveTips.setText(text)
        binding.ivResultIcon.setImageResource(icon)
        // The banner slides in, stays for 3000 ms and slides out.
        AnimationHelper.animateDownToUpDefault(this, binding.layoutReceptResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.CWL_094)
        initCustomToolbar(title, "SIMPLE")
        hideToolbarBackAction()

        // Labels go onto the on-screen content first, so the show calls below only need to fill in
        // values.
        binding.layoutCashWithdrawalContent.root.setupViews()
        bankName = intent?.getStringExtra("extra_bank_name")

        // Each result extra that is present triggers its own showing of the result and its own
        // receipt save. If both are present, the receipt is saved twice. A recreated activity
        // does not save again.
        intent?.getParcelableExtra<CashWithdrawalResponse>("extra_cash_withdrawal_result")
                ?.let {
                    cashWithDrawlResult = it
                    showFullMinPaymentResult(binding.layoutCashWithdrawalContent.root, it)
                    if (savedInstanceState == null) requestStoragePermission()
                }

        intent?.getParcelableExtra<CashInstallmentResponse>("extra_cash_installment_result")
                ?.let {
                    cashInstallmentResult = it
                    showCashInstallmentResult(binding.layoutCashWithdrawalContent.root, it)
                    if (savedInstanceState == null) requestStoragePermission()
                }

        binding.btClose.run {
            setOnClickListener {
                // Ignore repeated taps within 800 ms
                val currentMillis = System.currentTimeMillis()
                // clickTag is kept per view. The time check is skipped for Checkable views.
                if (currentMillis - clickTag > 800L || this is Checkable) {
                    clickTag = currentMillis
                    // Clears this task's activities, then starts the dashboard using this activity
                    // as the context.
                    finishAffinity()
                    dashboardRouter.openDashboard(this@CashWithdrawalResultActivity)
                }
            }
        }
    }

    companion object {
        /**
         * Only this code is handled in onRequestPermissionsResult. Results for any other code
         * return right after super.
         */
        const val REQUEST_CODE = 0
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode != REQUEST_CODE)
            return

        // A full grant captures the receipt. Every other outcome shows the same failure banner.
        // The rationale check only decides which console message is printed, separating a
        // permanent denial from a plain one.
        when {
            PermissionUtils.verifyPermissions(*grantResults) -> createReceiptScreenshot()
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_PAY) -> println("dev->showNeverAskForStorage").also {
                showSlipSaveResult(R.drawable.ic_prompt_fail_small, R.string.CWL_053)
            }
            else -> println("dev->showDeniedForStorage").also {
                showSlipSaveResult(R.drawable.ic_prompt_fail_small, R.string.CWL_053)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val categroyId = getString(R.string.cash_withdrawal)
        val itemName = getString(R.string.cash_withdrawal_result)
        // Sets the shared analytics instance before logging, so AnalyticsHelper holds an instance
        // from this activity from here on.
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val properties = bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to categroyId,
                FirebaseAnalytics.Param.ITEM_NAME to itemName
        )
        // Runs on every onStart, including a return from the background, so one visit can log
        // several screen views.
        AnalyticsHelper.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties)
    }

    /**
     * super is not called, so the back key never finishes this screen. The close button is the
     * only exit.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
