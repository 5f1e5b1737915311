/*
 * Shows the details of one installment record in two stacked panels, one for the merchant and date
 * and one for amounts and periods. getViewBinding inflates the layout and checks its required
 * views. setUpViews then reads the record and card number from the intent, starts the detail
 * request and writes the outcome into the view model's LiveData. observeViewModel renders each
 * successful result as rows built by addDetailRow. installmentRecord is shared state: setUpViews
 * assigns it and the renderer reads the transaction date from it rather than from the response.
 */
package com.zenrifen.installment.ui.detail

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailResponse
import com.zenrifen.core.util.FormatUtils

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import databinding.NewActivityInstallmentDetailBinding
import installment.InstallmentBindingActivity
import app.model.installment.InstallmentRecordDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.installment.ui.InstallmentDetailView

class NewInstallmentDetailActivity : InstallmentBindingActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: InstallmentDetailViewModel by viewModel()
    var installmentRecord: InstallmentRecordDisplay? = null

    /**
     * Looks up the required views in a fixed order: amount panel, then detail panel, then title.
     * missingId always holds the ID being checked, so the exception names the first one absent.
     * For example, if only layoutDetails is missing, the message names layoutDetails. The title is
     * checked but not passed to the binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_installment_detail, null, false)
        var missingId = R.id.layoutAmountDetails
        val layoutAmountDetails =
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutAmountDetails)
        if (layoutAmountDetails != null) {
            missingId = R.id.layoutDetails
            val layoutDetails =
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutDetails)
            if (layoutDetails != null) {
                missingId = R.id.tvTitle
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                    return NewActivityInstallmentDetailBinding(
                        view as ConstraintLayout,
                        layoutAmountDetails,
                        layoutDetails
                    )
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, which makes the message point
        // at the layout entry itself.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")
        installmentRecord = intent?.getParcelableExtra<InstallmentRecordDisplay>("EXTRA_INSTALLMENT_RECORD")

        val cardNo: String? = intent?.getStringExtra("EXTRA_CARD_NO")
        // A request is only sent when both the record and the card number are present; if either
        // is missing, nothing is posted and both panels stay empty.
        installmentRecord?.let { record ->
            cardNo?.let {
                /**
                 * A missing order line or order number is sent as an empty string rather than
                 * blocking the request.
                 */
                val request = InstallmentPaymentDetailRequest(
                    it,
                    record.orderLine.orEmpty(),
                    record.orderNumber.orEmpty()
                )
                val liveResult = viewModel.resultLiveData
                /**
                 * Loading is posted before the call starts, so the observer sees it ahead of the
                 * outcome.
                 */
                liveResult.postValue(Response.Loading)
                /**
                 * result.result takes a failure lambda and a success lambda. The failure branch
                 * stores Response.Error; the success branch casts the payload to
                 * InstallmentPaymentDetailResponse and stores Response.Success.
                 */
                viewModel.installmentPaymentDetailUseCase.invoke(request) { result ->
                    result.result(
                        { failure ->
                            liveResult.value = Response.Error(failure)
                            failure
                        },
                        { data ->
                            liveResult.value = Response.Success(data as InstallmentPaymentDetailResponse)
                            data as FormData
                        }
                    )
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The rows are only built when handleResponse yields data with a non-null result;
        // otherwise the panels keep whatever they showed before.
        viewModel.resultLiveData.observe(this) { resp ->
            handleResponse(resp) { data ->
                data?.result?.let { result ->
                    val twoPanel = binding as NewActivityInstallmentDetailBinding
                    // Both panels are cleared first, so each delivered result shows exactly one
                    // full set of rows.
                    twoPanel.layoutDetails.removeAllViews()
                    twoPanel.layoutAmountDetails.removeAllViews()
                    twoPanel.layoutDetails.show()
                    addDetailRow(
                        twoPanel.layoutDetails,
                        getString(R.string.INSTP_003),
                        result.merchantName.orEmpty(),
                        true
                    )
                    // The date is reformatted from yyyyMMdd to dd/MM/yyyy. A missing record or
                    // date gives empty input, and a null from reformatDate becomes an empty
                    // string, so the row still appears with a blank value.
                    val transactionDate =
                        FormatUtils.reformatDate(installmentRecord?.date.orEmpty(), "yyyyMMdd", "dd/MM/yyyy").orEmpty()
                    addDetailRow(
                        twoPanel.layoutDetails,
                        getString(R.string.INSTP_004),
                        transactionDate,
                        false
                    )

                    // In each panel, every row shows a divider except the last, so no line is
                    // drawn below the final row.
                    twoPanel.layoutAmountDetails.show()
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_005),
                        FormatUtils.formatNumber(result.total),
                        true
                    )
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_006),
                        FormatUtils.formatNumber(result.remainingInstallment),
                        true
                    )
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_007),
                        FormatUtils.formatNumber(result.monthlyInstallment),
                        true
                    )

                    val installmentText = getString(R.string.INSTP_011)
                    // A period that is null or not an integer counts as 0. For example, "3" and
                    // "12" give rows "3 …" and "12 …" followed by the installment unit text, while
                    // "abc" gives "0 …".
                    val billedPeriod = result.billedPeriod?.toIntOrNull() ?: 0
                    val installmentPeriod = result.installmentPeriod?.toIntOrNull() ?: 0
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_008),
                        "$billedPeriod $installmentText",
                        true
                    )
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_009),
                        "$installmentPeriod $installmentText",
                        true
                    )

                    // The interest is formatted and followed by a percent sign; a null interest
                    // shows "-" instead.
                    val interest = result.interest?.let { "${FormatUtils.formatNumber(it)}%" } ?: "-"
                    addDetailRow(
                        twoPanel.layoutAmountDetails,
                        getString(R.string.INSTP_010),
                        interest,
                        false
                    )
                }
            }
        }
    }

    /**
     * Builds a new row view on each call, sets its label, value and divider, and appends it to the
     * end of the container. Rows therefore appear in call order, which is why the panels are
     * cleared before they are refilled.
     */
    fun addDetailRow(
        container: LinearLayoutCompat,
        label: String,
        value: String,
        showDivider: Boolean
    ) {
        val detailView = InstallmentDetailView(this)
        detailView.setLabel(label)
        detailView.setValue(value)
        if (showDivider) {
            detailView.binding.vDivider.show()
        } else {
            detailView.binding.vDivider.hide()
        }
        container.addView(detailView)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, so returning to this screen records the view again.
        ScreenViewTracker.logScreenView(
            this, R.string.installment, R.string.installment_transaction_detail
        )
    }

}
