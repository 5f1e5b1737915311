/*
 * Shows a payment card's spending controls: a header with card details and a credit limit, plus
 * sections that each show a daily and a per-transaction limit. onCreate reads the card and a
 * default credit limit from the intent and fills the header, and onResume asks the view model for
 * spending control by card number. The card-info observer updates the credit limit and then
 * requests spending control with the card number from its own response. The spending-control
 * observer updates the credit limit again and binds the CTL, CNP and QRT sections. A tap on a
 * section opens the details screen through openSpendingDetails, which reads the shared
 * selectedCard and creditLimit fields.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.core.base.BaseViewBindingActivity as BaseBindingActivity
import app.card.CardInfo2 as CardDisplay
import com.zenrifen.apilayer.repository.card.SpendingInfo
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import com.zenrifen.spendingcontrol.witget.SpendingControlSectionView
import app.databinding.CardInfoBinding
import lifecycle.observeData
import app.form.model.SpendingInfoDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.ActivityCardSpendingControlBinding
import app.viewbinding.SectionsBinding

class CardSpendingControlActivity : BaseBindingActivity<ViewBinding>() {

    override val di: DiContainer get() = SpendingControlModule

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the details payload from the section's limits, which are all null when
         * spendingInfo is null, and from the activity's creditLimit as it stands when the section
         * is tapped, not when it was bound. Nothing starts when selectedCard is null.
         */
        fun openSpendingDetails(
            activity: CardSpendingControlActivity,
            displayType: String,
            spendingInfo: SpendingInfo?
        ) {
            val displayInfo = SpendingInfoDisplay(
                type = displayType,
                singleLimit = spendingInfo?.singleLimit,
                amountLimit = spendingInfo?.amountLimit,
                numberLimit = spendingInfo?.numberLimit,
                creditLimit = activity.creditLimit
            )
            activity.selectedCard?.let { card ->
                val intent = Intent(
                    activity,
                    CardSpendingControlDetailsActivity::class.java
                ).apply {
                    // The payload and the selected card travel as parcelable extras under these
                    // two keys.
                    putExtra("SPENDING_INFO_DISPLAY", displayInfo)
                    putExtra("EXTRA_CARD_LIST_SELECTED", card)
                }
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Injected by Koin and created lazily on first access.
     */
    private val viewModel: SpendingControlViewModel by viewModel()
    /**
     * Set once in onCreate from the intent. While it is null the header stays unfilled, onResume
     * sends no request and section taps do nothing.
     */
    private var selectedCard: CardDisplay? = null
    /**
     * Overwritten by each successful card-info or spending-control response. Whenever a response
     * carries no usable value, it falls back to defaultCreditLimit.
     */
    private var creditLimit = 0.0
    /**
     * Taken from EXTRA_CREDIT_LIMIT, and 0.0 when the intent lacks it.
     */
    private var defaultCreditLimit = 0.0

    /**
     * Checks the inflated layout's required children in a fixed order: clCardInfo, then
     * flContainer, then its three sections, then scrollView, tvListSpending and tvTitle. The first
     * one that is missing raises a NullPointerException naming its resource. Only the card info
     * and the sections are kept in the binding, and the other three views are only checked to
     * exist.
     */
    override fun getViewBinding(): ViewBinding {
        // Inflated with no parent and not attached, so the base class decides where the root goes.
        val root = layoutInflater.inflate(R.layout.activity_card_spending_control, null, false)
        // id reported when a required child of the root layout is missing
        var missingId = R.id.clCardInfo
        val cardInfoView = ViewBindings.findChildViewById<View>(root, R.id.clCardInfo)
        if (cardInfoView != null) {
            val cardInfo = CardInfoBinding.bind(cardInfoView)
            val container = ViewBindings.findChildViewById<View>(root, R.id.flContainer)
            if (container != null) {
                // id reported when a required section inside the container is missing
                var missingSectionId = R.id.sectionCardNotPresent
                val cardNotPresent = ViewBindings.findChildViewById<SpendingControlSectionView>(
                    container,
                    R.id.sectionCardNotPresent
                )
                if (cardNotPresent != null) {
                    // Each id is advanced before its lookup, so the throw below names exactly the
                    // section that was not found.
                    missingSectionId = R.id.sectionPayByQrCode
                    val payByQrCode = ViewBindings.findChildViewById<SpendingControlSectionView>(
                        container,
                        R.id.sectionPayByQrCode
                    )
                    if (payByQrCode != null) {
                        missingSectionId = R.id.sectionTotalSpending
                        val totalSpending = ViewBindings.findChildViewById<SpendingControlSectionView>(
                            container,
                            R.id.sectionTotalSpending
                        )
                        if (totalSpending != null) {
                            val sections = SectionsBinding(
                                container as LinearLayoutCompat,
                                cardNotPresent,
                                payByQrCode,
                                totalSpending
                            )
                            missingId = R.id.scrollView
                            if (ViewBindings.findChildViewById<NestedScrollView>(root, R.id.scrollView) != null) {
                                missingId = R.id.tvListSpending
                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tvListSpending) != null) {
                                    missingId = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle) != null) {
                                        return ActivityCardSpendingControlBinding(
                                            root as ConstraintLayout,
                                            cardInfo,
                                            sections
                                        )
                                    }
                                }
                            }
                            // Reached when scrollView, tvListSpending or tvTitle is missing, and
                            // missingId holds the one that failed.
                            val resourceName = root.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
                val resourceName = container.resources.getResourceName(missingSectionId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Reached only when flContainer is missing. Control then falls through to the shared
            // throw below.
            missingId = R.id.flContainer
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Shows both limits only when each of them is positive, otherwise the placeholder text.
    private fun bindSpendingLimits(
        sectionView: SpendingControlSectionView,
        amountLimit: String,
        singleLimit: String
    ) {
        // A limit that does not parse counts as 0, so it also leads to the placeholder. For
        // example, amountLimit "150,000" with singleLimit "0" fails the second test, and both
        // fields show SPDC_060.
        val totalLimit =
            parseAmount(FormatUtils.formatNumber(amountLimit, "#,##0"))
                ?: 0
        if (totalLimit > 0 && (parseAmount(FormatUtils.formatNumber(singleLimit, "#,##0")) ?: 0) > 0) {
            // The values shown are parsed again from the raw strings rather than taken from the
            // formatNumber results. parseAmount("150,000") gives 150000.
            sectionView.setSpendingPerDayValue(FormatUtils.formatInteger(parseAmount(amountLimit) ?: 0))
            sectionView.setSpendingPerTimeValue(FormatUtils.formatInteger(parseAmount(singleLimit) ?: 0))
        } else {
            sectionView.setSpendingPerDayValue(getString(R.string.SPDC_060))
            sectionView.setSpendingPerTimeValue(getString(R.string.SPDC_060))
        }
    }

    /**
     * Loading starts on the card-info response and is dismissed either by its error or by a
     * successful spending-control response.
     */
    override fun observeViewModel() {
        viewModel.cardInfoLiveData.observeData(this) { result ->
            when (result) {
                is Response.Loading -> showLoadingView()
                is Response.Success -> {
                    // A missing result or a missing credit limit keeps the default from the
                    // intent.
                    creditLimit = result.value.result?.creditLimit ?: defaultCreditLimit
                    (binding as ActivityCardSpendingControlBinding).cardInfo.tvPoints.text =
                        FormatUtils.formatInteger(creditLimit.toInt())
                    // Chains the second request onto this success. When the response has no card
                    // number, an empty string is sent.
                    viewModel.getSpendingControl(result.value.result?.cardNo.orEmpty())
                }

                is Response.Error -> {
                    dismissLoadingView()
                    showActivityError(result)
                }
            }
        }
        // Only the success case is handled here. Any other outcome is left to handleResponse.
        viewModel.spendingControlLiveData.observeData(this) { result ->
            handleResponse(result, onSuccess = {
                dismissLoadingView()
                creditLimit =
                    it.displayCreditLimit?.toDoubleOrNull() ?: defaultCreditLimit
                (binding as ActivityCardSpendingControlBinding).cardInfo.tvPoints.text =
                    FormatUtils.formatInteger(creditLimit.toInt())
                val ctlSpending = it.ctlSpending
                val ctlSection: SpendingControlSectionView =
                    (binding as ActivityCardSpendingControlBinding).sections.thirdSection
                bindSpendingLimits(
                    ctlSection,
                    FormatUtils.formatInteger(ctlSpending?.amountLimit?.let { limit -> parseAmount(limit) } ?: 0),
                    FormatUtils.formatInteger(ctlSpending?.singleLimit?.let { limit -> parseAmount(limit) } ?: 0),
                )
                val description = if (selectedCard?.cardType.orEmpty() == "credit") {
                    // Only a card whose type is exactly "credit" gets this remark. Any other type,
                    // or a null card, gets SPDCT_024, and only the CTL section receives a remark.
                    getString(R.string.SPDCT_023)
                } else {
                    getString(R.string.SPDCT_024)
                }
                ctlSection.setRemark(description)
                ctlSection.setOnclickItem {
                    // The CTL limits were parsed and formatted above and are then parsed again
                    // inside bindSpendingLimits. The raw ctlSpending captured from this response
                    // is what the details screen receives.
                    openSpendingDetails(
                        this,
                        "CTL",
                        ctlSpending
                    )
                }

                val cnpSpending = it.cnpSpending
                val cnpSection: SpendingControlSectionView =
                    (binding as ActivityCardSpendingControlBinding).sections.firstSection
                bindSpendingLimits(
                    cnpSection,
                    FormatUtils.formatInteger(parseAmount(cnpSpending?.amountLimit) ?: 0),
                    FormatUtils.formatInteger(parseAmount(cnpSpending?.singleLimit) ?: 0)
                )
                cnpSection.setOnclickItem {
                    // Captures this response's CNP data. A later response replaces the listener
                    // with fresher data.
                    openSpendingDetails(
                        this,
                        "CNP",
                        cnpSpending
                    )
                }

                val qrtSpending = it.qrtSpending
                val qrtSection: SpendingControlSectionView =
                    (binding as ActivityCardSpendingControlBinding).sections.secondSection
                bindSpendingLimits(
                    qrtSection,
                    FormatUtils.formatInteger(parseAmount(qrtSpending?.amountLimit) ?: 0),
                    FormatUtils.formatInteger(parseAmount(qrtSpending?.singleLimit) ?: 0),
                )
                qrtSection.setOnclickItem {
                    // Same as the other sections, with type code "QRT". Null qrtSpending opens
                    // details with all limits null.
                    openSpendingDetails(
                        this,
                        "QRT",
                        qrtSpending
                    )
                }
            })

        }

    }

    /**
     * Extras are read after super.onCreate and the toolbar setup. The view model requests are left
     * to onResume and the card-info chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar(type = "SIMPLE")
        // Yields null when the extra is absent, and the header below is then skipped.
        selectedCard =
            intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        defaultCreditLimit = intent.getDoubleExtra("EXTRA_CREDIT_LIMIT", 0.0)
        selectedCard?.also {
            with((binding as ActivityCardSpendingControlBinding).cardInfo) {
                ivCardArtwork.loadImage(it.artworkUrl)
                tvCardName.text = it.cardName
                tvCardNumber.text = it.cardNoMask
                layoutPoints.show()
                tvPointsLabel.text = getString(R.string.SPDC_005)
                // Shows the intent default until a response replaces it. The Double is passed as
                // text, so a limit of 25000.0 reaches the formatter as "25000.0".
                tvPoints.text = FormatUtils.formatNumber(defaultCreditLimit.toString(), "#,##0")
            }
        }
    }

    /**
     * Runs after onCreate and again on every return, for example from the details screen, so
     * edited limits are fetched again. A card without a cardNo triggers no request.
     */
    override fun onResume() {
        super.onResume()
        selectedCard?.cardNo?.let {
            viewModel.getSpendingControl(it)
        }
    }
}

/** A limit as the server or the formatter gives it ("150000", "150,000.00") as a whole number; null when it is none. */
private fun parseAmount(value: String?): Int? = value?.replace(",", "")?.toBigDecimalOrNull()?.toInt()
