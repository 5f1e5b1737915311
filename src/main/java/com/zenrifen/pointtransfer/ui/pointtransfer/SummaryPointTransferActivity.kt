/*
 * Shows the result screen of a completed point transfer, built from the PointTransferSummary in
 * the launching intent. On first creation it also fills a separate, detached receipt layout with
 * the same fields and hands it to Receipter to capture. On Android 12 (S) and later the receipt is
 * made straight away. Below that it needs WRITE_EXTERNAL_STORAGE, requested with code 394 and
 * continued in onRequestPermissionsResult. Receipter's success or error callback goes to
 * showSlipSaveResult, which sets an icon and message and expands the result row. onStart logs a
 * screen_view analytics event on every start.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.core.receipt.Receipter
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.core.extension.formatToCurrency as toAmountFormat
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.AnalyticsHelper as FireBaseAnalyticsService
import com.zenrifen.core.widget.FieldAmountView
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import com.zenrifen.pointtransfer.databinding.ActivitySummaryPointTransferBinding
import com.zenrifen.pointtransfer.model.PointTransferSummary

import org.koin.android.ext.android.inject

class SummaryPointTransferActivity : BasePointTransferActivity<ActivitySummaryPointTransferBinding>() {
    private val dashboardRouter: DashboardRouter by inject()

    /**
     * Reassigned with a new Receipter on every createReceipt call; no method here reads it before
     * that assignment.
     */
    private lateinit var screenshotHelper: Receipter

    override fun getViewBinding() = ActivitySummaryPointTransferBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every view lookup in this class resolves against this root, including the
        // requireViewById calls in showSlipSaveResult.
        binding = ActivitySummaryPointTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initCustomToolbar(getString(R.string.PTR_001),
            "SIMPLE")
        hideToolbarBackAction()

        // If the extra is absent, the whole block is skipped: no fields are filled, the button
        // gets no listener and no receipt is attempted. Within the block, null response fields
        // fall back to empty strings.
        intent?.getParcelableExtra<PointTransferSummary>("POINT_TRANSFER_SUMMARY")?.let {
            binding.run {
                layoutHeaderSlip.setStatusText(getString(R.string.PTR_014))
                layoutHeaderSlip.setRefCodeText(getString(R.string.concat_with_colon_space,
                    getString(R.string.PTR_015),
                    it.response?.refNo ?: ""))

                tvTransferFrom.setTitle(getString(R.string.PTR_018))
                tvTransferFrom.setAmount(it.response?.transferFromCardType?.trim() ?: "")

                tvTransferFromCardNumber.setTitle(getString(R.string.PTR_019))
                tvTransferFromCardNumber.setAmount(it.fromCardNumber?.trim() ?: "")

                tvTransferPoints.setTitle(getString(R.string.PTR_017))
                tvTransferPoints.setAmount(it.response?.pointUsage.toString().toAmountFormat())
                tvTransferPoints.setUnit(getString(R.string.PTR_011))

                tvTransferFromBalance.setTitle(getString(R.string.PTR_020))
                tvTransferFromBalance.setAmount(it.response?.pointBalance ?: "")
                tvTransferFromBalance.setUnit(getString(R.string.PTR_011))

                tvTransferTo.setTitle(getString(R.string.PTR_021))
                tvTransferTo.setAmount(it.response?.typeB ?: "")

                tvTransferToCardNumber.setTitle(getString(R.string.PTR_022))
                tvTransferToCardNumber.setAmount(it.toCardNumber?.trim() ?: "")

                tvTransferToBalance.setTitle(getString(R.string.PTR_023))
                tvTransferToBalance.setAmount(it.toBalance.toString().toAmountFormat())
                tvTransferToBalance.setUnit(getString(R.string.PTR_011))

                tvTransactionDate.setTitle(getString(R.string.PTR_024))
                tvTransactionDate.setAmount(it.response?.transactionDate ?: "")
                tvTransactionDate.setUnit(getString(R.string.BLCA_043))

                // Debounces the button. Because lastClickTime starts at 0, the first tap passes.
                // For example, a tap at 10,000 ms finishes the activity and records 10,000, and a
                // second tap at 10,500 ms returns early because 500 is less than 800.
                btnCreateReceipt.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        // Ignore repeated taps within 800 ms
                        val now = SystemClock.elapsedRealtime()
                        if (now - lastClickTime < 800L) return
                        lastClickTime = now
                        finish()
                    }
                })

                // The branches are checked in order, so on Android S and later no permission is
                // checked or requested before saving.
                if (savedInstanceState != null) {
                    // A recreated activity does not save again.
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    createReceipt(it)
                } else if (ContextCompat.checkSelfPermission(this@SummaryPointTransferActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    createReceipt(it)
                } else {
                    // Request code 394 must match the check in onRequestPermissionsResult, or the
                    // receipt is never created after the grant.
                    ActivityCompat.requestPermissions(this@SummaryPointTransferActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 394)
                }
            }
        }
    }

    /**
     * Together with hideToolbarBackAction, this leaves the button's finish() as the exit this
     * class provides.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty grantResults array (a cancelled request) like a denial. In
        // that case nothing is saved and no result message is shown. The summary is read again
        // from the intent because onCreate does not keep it.
        if (requestCode == 394 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            intent?.getParcelableExtra<PointTransferSummary>("POINT_TRANSFER_SUMMARY")?.let { createReceipt(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        val screenClass = getString(R.string.point_transfer)
        val screenName = getString(R.string.point_transfer_success)
        // Overwrites the shared analytics instance on each start before logging, so the logEvent
        // call below uses the instance for this context.
        FireBaseAnalyticsService.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        FireBaseAnalyticsService.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private fun createReceipt(data: PointTransferSummary) {
        // Inflated with no parent, so this view is never attached to the screen; only Receipter
        // receives it. The next line forces software rendering for the whole tree.
        val receiptLayout = LayoutInflater.from(this).inflate(R.layout.layout_point_transfer_receipt, null)
        receiptLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // ======= Header =======
        receiptLayout.requireViewById<HeaderSlipView>(R.id.layoutHeaderSlip)
            .setRefCodeText("${getString(R.string.IMPM_025)} ${data.response?.refNo ?: ""}")

        // ======= Transaction Details =======
        val tvTransferFrom = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferFrom)
        // These field bindings repeat those in onCreate. A change to one set must be mirrored in
        // the other, or the saved receipt will differ from the screen. Note that the receipt
        // header builds its ref code with a plain space and sets no status text.
        tvTransferFrom.setTitle(getString(R.string.PTR_018))
        tvTransferFrom.setAmount(data.response?.transferFromCardType?.trim() ?: "")

        val tvTransferFromCardNumber = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferFromCardNumber)
        tvTransferFromCardNumber.setTitle(getString(R.string.PTR_019))
        tvTransferFromCardNumber.setAmount(data.fromCardNumber?.trim() ?: "")

        val tvTransferPoints = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferPoints)
        tvTransferPoints.setTitle(getString(R.string.PTR_017))
        tvTransferPoints.setAmount(data.response?.pointUsage.toString().toAmountFormat())
        tvTransferPoints.setUnit(getString(R.string.PTR_011))

        val tvTransferFromBalance = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferFromBalance)
        tvTransferFromBalance.setTitle(getString(R.string.PTR_020))
        tvTransferFromBalance.setAmount(data.response?.pointBalance ?: "")
        tvTransferFromBalance.setUnit(getString(R.string.PTR_011))

        val tvTransferTo = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferTo)
        tvTransferTo.setTitle(getString(R.string.PTR_021))
        tvTransferTo.setAmount(data.response?.typeB ?: "")

        val tvTransferToCardNumber = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferToCardNumber)
        tvTransferToCardNumber.setTitle(getString(R.string.PTR_022))
        tvTransferToCardNumber.setAmount(data.toCardNumber?.trim() ?: "")

        val tvTransferToBalance = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransferToBalance)
        tvTransferToBalance.setTitle(getString(R.string.PTR_023))
        tvTransferToBalance.setAmount(data.toBalance.toString().toAmountFormat())
        tvTransferToBalance.setUnit(getString(R.string.PTR_011))

        val tvTransactionDate = receiptLayout.requireViewById<FieldAmountView>(R.id.tvTransactionDate)
        tvTransactionDate.setTitle(getString(R.string.PTR_024))
        tvTransactionDate.setAmount(data.response?.transactionDate ?: "")
        tvTransactionDate.setUnit(getString(R.string.BLCA_043))

        // The saved Uri is ignored, and both outcomes only update the on-screen result row.
        val successCallback: (Uri) -> Unit = {
            showSlipSaveResult(R.drawable.ic_prompt_success_small, R.string.PTR_013)
        }
        val errorCallback: (String) -> Unit = {
            showSlipSaveResult(R.drawable.ic_prompt_fail_small, R.string.PTR_026)
        }
        // A new Receipter per call, so a second call replaces the reference held by the field.
        screenshotHelper = Receipter(this)
        screenshotHelper.captureView(receiptLayout, successCallback, errorCallback)
    }

    /**
     * Sets the message and icon, then animates layoutReceiptResult to the pixel height of
     * default_56. Any of the three requireViewById lookups throws if its id is missing from the
     * content view set in onCreate.
     */
    private fun showSlipSaveResult(resourceImg: Int, resourceMsg: Int) {
        requireViewById<AppCompatTextView>(R.id.tvSlipSaveTips).setText(resourceMsg)
        requireViewById<AppCompatImageView>(R.id.ivResultIcon).setImageResource(resourceImg)
        AnimationUtil.AnimationHelper.animateHeight(
            requireViewById<LinearLayout>(R.id.layoutReceiptResult),
            resources.getDimensionPixelSize(R.dimen.default_56)
        )
    }
}
