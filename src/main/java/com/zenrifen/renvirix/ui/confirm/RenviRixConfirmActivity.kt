/*
 * Shows the confirmation step of a points redemption and runs the redeem request chain when the
 * user slides the confirm button. onCreate builds the view binding by hand, reads the redemption
 * values from the launching intent, and fills the summary rows according to the display mode. If
 * the sub-category has a consent id, it first fetches the consent. A slide then calls, in order,
 * saveConsent (only when consent is active), getRandomOrderId and redeemConfirm, with each
 * observer starting the next call. A successful confirm opens the summary screen, whose RESULT_OK
 * closes this screen with RESULT_OK too.
 */
package com.zenrifen.renvirix.ui.confirm

import com.zenrifen.core.extension.stripCommas
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import app.databinding.CardInfoBinding
import app.redeem.SubCategoryModel
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.extension.showErrorMessage
import com.zenrifen.core.ui.TermsAndConditionActivity
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.renvirix.extensions.toDoubleSafe
import com.zenrifen.renvirix.ui.common.BaseRenviRixActivity
import com.zenrifen.renvirix.ui.summary.RenviRixSummaryActivity
import com.zenrifen.renvirix.widget.TypeView
import com.zenrifen.core.util.FormatUtils
import livedata.observe
import org.koin.android.ext.android.inject
import app.binding.SlideConfirmBinding

class RenviRixConfirmActivity :
    BaseRenviRixActivity() {

    /**
     * Injected through Koin; its result LiveData are watched in observeViewModel, and every
     * network step of the slide chain goes through it.
     */
    private val viewModel: PointRedeemConfirmViewModel by inject()

    /**
     * Filled from the launching intent in onCreate; most of these fields are passed on unchanged
     * as extras to the summary screen.
     */
    private var subCategory: SubCategoryModel? = null
    private var redeemResponse: RedeemResponse? = null
    private var allRedeemPoint: String? = null
    private var displayMode: String? = null
    private var pointOnlyFlag: String? = null
    private var redemptionSelectPoint: String? = null
    private var qualityReceived: String? = null
    /**
     * Defaults to 0.0 when the extra is absent; any value of 0.0 or less hides or changes the
     * credit row.
     */
    private var fixedCreditNum: Double = 0.0
    private var fixedPointNum: Double = 0.0
    /**
     * Defaults to 1 when the extra is absent.
     */
    private var redemptionNum: Int = 1
    private var selectedCard: CardInfo2? = null
    private var consentResponse: GetConsentResponse? = null
    private var redeemTypeText: String? = null
    /**
     * Set only in the CASHBACK branch; in every other mode it stays null and the summary screen
     * receives an empty string.
     */
    private var pointEarn: String? = null

    /**
     * Assigned in onCreate before setContentView; the observers and setNextButton read it, so they
     * must not run before that.
     */
    lateinit var binding: SlideConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent so the root can be used as the content view.
        val rootView = layoutInflater.inflate(R.layout.activity_point_redemption_confirm, null, false)
        // Id of the view that is looked up last, reported when it is missing
        var missingId = R.id.btnNext
        // Each lookup returns null from the run block on the first missing view, and missingId is
        // updated before every lookup so the exception below names the view that failed.
        val inflatedBinding: SlideConfirmBinding? = run {
            val btnNext = ViewBindings.findChildViewById<SlideToConfirmButton>(rootView, R.id.btnNext)
                ?: return@run null
            missingId = R.id.cbAgreeTerm
            val cbAgreeTerm = ViewBindings.findChildViewById<CheckBox>(rootView, R.id.cbAgreeTerm)
                ?: return@run null
            missingId = R.id.layoutCardInfo
            val cardInfoView = ViewBindings.findChildViewById<View>(rootView, R.id.layoutCardInfo)
                ?: return@run null
            val layoutCardInfo = CardInfoBinding.bind(cardInfoView)
            missingId = R.id.layoutTerm
            val layoutTerm = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutTerm)
                ?: return@run null
            missingId = R.id.llButton
            // Checked only for presence and not passed to the binding; a layout without this view
            // still fails inflation.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.llButton) ?: return@run null
            missingId = R.id.llRedeemDetail
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llRedeemDetail) ?: return@run null
            missingId = R.id.otherRedeemView
            val otherRedeemView = ViewBindings.findChildViewById<TypeView>(rootView, R.id.otherRedeemView)
                ?: return@run null
            missingId = R.id.payAmountView
            val payAmountView = ViewBindings.findChildViewById<TypeView>(rootView, R.id.payAmountView)
                ?: return@run null
            missingId = R.id.pointRedeemView
            val pointRedeemView = ViewBindings.findChildViewById<TypeView>(rootView, R.id.pointRedeemView)
                ?: return@run null
            missingId = R.id.transactionTypeView
            val transactionTypeView = ViewBindings.findChildViewById<TypeView>(rootView, R.id.transactionTypeView)
                ?: return@run null
            missingId = R.id.tvPaymentTransaction
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvPaymentTransaction)
                ?: return@run null
            missingId = R.id.tvTerm
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTerm) ?: return@run null
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTitle) ?: return@run null
            SlideConfirmBinding(
                rootView as ConstraintLayout,
                btnNext,
                cbAgreeTerm,
                layoutCardInfo,
                layoutTerm,
                otherRedeemView,
                payAmountView,
                pointRedeemView,
                transactionTypeView
            )
        }
        // A missing view ends startup with an exception that names the resource, for example the
        // cbAgreeTerm id when the checkbox is absent.
        binding = inflatedBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        setContentView(binding.root)

        initCustomToolbar("", "SIMPLE")

        // Absent extras leave the string and parcelable fields null, and the numeric fields take
        // the defaults given here.
        subCategory =
            intent?.getParcelableExtra("EXTRA_SUB_CATEGORY_MODEL")
        redeemResponse =
            intent?.getParcelableExtra("EXTRA_REDEEM_RESPONSE")
        allRedeemPoint =
            intent?.getStringExtra("EXTRA_ALL_REDEEM_POINT")
        displayMode =
            intent.getStringExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE")
        pointOnlyFlag =
            intent.getStringExtra("EXTRA_POINT_ONLY_FLAG")
        redemptionNum =
            intent.getIntExtra("EXTRA_REDEMPTION_NUM", 1)
        redemptionSelectPoint =
            intent.getStringExtra("EXTRA_REDEMPTION_SELECT_POINT")
        fixedPointNum =
            intent.getDoubleExtra("EXTRA_FIXED_POINT_NUM", 0.0)
        fixedCreditNum =
            intent.getDoubleExtra("EXTRA_FIXED_CREDIT_NUM", 0.0)
        displayMode = intent.getStringExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE")
        qualityReceived = intent.getStringExtra("EXTRA_QULITY_RECEIVED")
        selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        redeemTypeText = intent.getStringExtra("EXTRA_REDEEM_TYPE_TEXT")

        // Card header taken from the selected card; the masked number comes from FormatUtils even
        // when the card is null.
        binding.innerBinding.ivCardArtwork.loadImage(selectedCard?.imageUrl)
        binding.innerBinding.tvCardName.text = selectedCard?.cardName
        binding.innerBinding.tvCardNumber.text = FormatUtils.maskNumber(selectedCard?.cardNumber)

        // The display mode chooses which rows are shown: ECOUPON and CASHBACK have their own
        // layouts, and any other value, null included, gets the else layout.
        when (displayMode) {
            "ECOUPON" -> {
                binding.typeView4.apply {
                    setLeftLabel(getString(R.string.PRD_018))
                    setNumberText(redeemTypeText.orEmpty())
                }
                binding.typeView3.apply {
                    setLeftLabel(getString(R.string.PRD_019))
                    setNumberText(FormatUtils.formatNumber(fixedPointNum.toString()))
                    setDescriptionText(getString(R.string.PRD_021))
                }
                // The credit row is shown only for a positive credit amount.
                if (fixedCreditNum > 0.0) {
                    binding.typeView2.show()
                    binding.typeView2.apply {
                        setLeftLabel(getString(R.string.PRD_022))
                        setNumberText(FormatUtils.formatNumber(fixedCreditNum.toString()))
                        setDescriptionText(getString(R.string.PRD_011))
                    }
                }

                // This row is the last one in ECOUPON mode, so its divider is hidden.
                binding.typeView1.apply {
                    setLeftLabel(getString(R.string.PRD_023))
                    setNumberText(FormatUtils.formatNumber(redemptionNum.toString()))
                    setDescriptionText(getString(R.string.PRD_024))
                    hideLine()
                }
            }
            "CASHBACK" -> {
                // The point count is turned into a string and parsed again before the rate is
                // applied.
                val rewardPoint = fixedPointNum.toString()
                val partnerPoint = redeemResponse?.partnerPoint ?: 1.0
                val kkPoint = redeemResponse?.foreverPoint ?: 1.0
                // A missing rate defaults to 1.0 and a zero rate is replaced by 1.0, so the
                // division below never divides by zero.
                val pointRate = if (kkPoint == 0.0) 1.0 else kkPoint
                val partnerPointDouble = if (partnerPoint == 0.0) 1.0 else partnerPoint
                // Redeemed points converted at the partner point rate
                val value = rewardPoint.toDoubleSafe() * (partnerPointDouble/pointRate)

                // toInt truncates, so 250.7 becomes 250 and 0.9 becomes 0; the formatted string
                // may contain commas.
                pointEarn = FormatUtils.formatNumber(value.toInt().toString(), null)
                binding.typeView4.apply {
                    setLeftLabel(getString(R.string.PRD_018))
                    setNumberText(redeemTypeText.orEmpty())
                }
                binding.typeView3.apply {
                    setLeftLabel(getString(R.string.PRD_019))
                    setNumberText(FormatUtils.formatNumber(fixedPointNum.toString()))
                    setDescriptionText(getString(R.string.PRD_021))
                }
                // Commas are stripped before parsing, so "1,250" compares as 1250.0. A zero result
                // hides the earned row and takes the divider off the row above, which is now the
                // last one.
                if ((pointEarn?.stripCommas()?.toDoubleOrNull() ?: 0.0) > 0.0) {
                    binding.typeView1.apply {
                        setLeftLabel(getString(R.string.PRD_058))
                        setNumberText(pointEarn ?: "")
                        setDescriptionText(getString(R.string.PRD_011))
                        hideLine()
                    }
                } else {
                    binding.typeView3.hideLine()
                    binding.typeView1.hide()
                }
            }
            else -> {
                // The else layout labels the reward by the redeem response name, hides one row and
                // always shows the point row.
                binding.typeView4.apply {
                    setLeftLabel(getString(R.string.PRD_043))
                    setNumberText(redeemResponse?.name.orEmpty())
                }
                binding.typeView3.hide()
                binding.typeView2.show()
                binding.typeView2.apply {
                    setLeftLabel(getString(R.string.PRD_045))
                    setNumberText(FormatUtils.formatNumber(fixedPointNum.toString()))
                    setDescriptionText(getString(R.string.PRD_046))
                }

                // Without a positive credit amount, the credit row is hidden and the point row
                // loses its divider as the last visible row.
                if (fixedCreditNum > 0.0) {
                    binding.typeView1.apply {
                        setLeftLabel(getString(R.string.PRD_049))
                        setNumberText(FormatUtils.formatNumber(fixedCreditNum.toString()))
                        setDescriptionText(getString(R.string.PRD_050))
                        hideLine()
                    }
                } else {
                    binding.typeView2.hideLine()
                    binding.typeView1.hide()
                }
            }
        }
        // With a consent id, the slide starts out without the consent step until the getConsent
        // result calls setNextButton again. Without one, the consent step is active except in
        // DONATION mode.
        if (!(subCategory?.consentId).isNullOrEmpty()) {
            setNextButton(false)
            viewModel.getConsent(
                subCategory?.consentId ?: "",
                getCurrentLanguage()
            )
        } else {
            setNextButton(displayMode != "DONATION")
        }
    }


    override fun observeViewModel() {
        // Consent code "100" stores the consent and turns on the checkbox step. Code "400" turns
        // it off. Any other code shows the message and still turns the step on. A null response
        // changes nothing.
        observe(viewModel.getConsentResult, this) {
            handleResponse<GetConsentResponse>(it, onSuccess = { response ->
                if (response != null) {
                    if (response.responseCode == "100") {
                        consentResponse = response
                        setNextButton(true)
                    } else if (response.responseCode == "400") {
                        setNextButton(false)
                    } else {
                        showErrorAlert(response.responseMessage.orEmpty(), this)
                        this.setNextButton(true)
                    }
                }
            }, onError = {
                binding.confirmButton.resetSlider()
                dismissLoadingView()
                showActivityError(it)
                true
            })
        }

        // On code "100", terms are opened from the stored consent; if getConsent had not stored
        // one, nothing opens.
        observe(viewModel.saveViewConsentResult, this) {
            handleResponse<SaveConsentResponse>(it, onSuccess = { response ->
                if (response != null) {
                    if (response.responseCode == "100") {
                        consentResponse?.let {
                            startActivity(
                                TermsAndConditionActivity.Launcher.createIntent(
                                    this@RenviRixConfirmActivity,
                                    title = it.subject
                                        ?: getString(R.string.E_CP_047),
                                    acceptText = getString(R.string.E_CP_048),
                                    content = it.htmlContent ?: "",
                                    hideBottomLayout = false
                                )
                            )
                        }

                    } else {
                        showErrorAlert(response.responseMessage.orEmpty(), this)
                    }
                }
            }, onError = {
                binding.confirmButton.resetSlider()
                dismissLoadingView()
                showActivityError(it)
                true
            })
        }

        // Second step of the slide chain: an accepted consent leads on to the order-id request,
        // and a rejected one resets the slider.
        observe(viewModel.saveConsentResult, this) {
            handleResponse<SaveConsentResponse>(it, onSuccess = { response ->
                if (response != null) {
                    if (response.responseCode == "100") {
                        viewModel.getRandomOrderId()
                    } else {
                        binding.confirmButton.resetSlider()
                        dismissLoadingView()
                        showErrorAlert(response.responseMessage ?: "", this)
                    }
                }
            }, onError = {
                binding.confirmButton.resetSlider()
                dismissLoadingView()
                showActivityError(it)
                true
            })
        }
        // Third step: a non-empty order id sends the redeem confirmation. Null card and
        // sub-category values go as empty strings, and an empty id shows the LOAD_005 message
        // instead.
        observe(viewModel.randomOrderIdResult, this) { resp ->
            handleResponse<GetRandomOrderIdResponse>(resp, onSuccess = { data ->
                if (data != null) {
                    if (!(data.randomOrderId).isNullOrEmpty()) {
                        val card = selectedCard
                        viewModel.redeemConfirm(
                            card?.cardId ?: "",
                            subCategory?.id ?: "",
                            card?.productId ?: "",
                            fixedPointNum,
                            fixedCreditNum,
                            redemptionNum,
                            pointOnlyFlag ?: "",
                            data.randomOrderId ?: "",
                            selectedCard?.expiryDate ?: ""
                        )
                    } else {
                        binding.confirmButton.resetSlider()
                        dismissLoadingView()
                        showErrorMessage(
                            getString(R.string.LOAD_005),
                            supportFragmentManager
                        )
                    }
                }
            }, onError = {
                binding.confirmButton.resetSlider()
                dismissLoadingView()
                showActivityError(it)
                true
            })
        }
        // Last step: a null or empty retMessage counts as success and opens the summary. A
        // non-empty one is shown as the error, with LOAD_005 used only when it is null.
        observe(viewModel.redeemConfirmResult, this) { response ->
            handleResponse<RedeemConfirmResponse>(response, onSuccess = { data ->
                if (data != null) {
                    if (data.retMessage.isNullOrEmpty()) {
                        val summaryIntent = Intent(
                            this@RenviRixConfirmActivity,
                            RenviRixSummaryActivity::class.java
                        ).apply {
                            putExtra("EXTRA_SUB_CATEGORY_MODEL", subCategory)
                            putExtra("EXTRA_REDEEM_RESPONSE", redeemResponse)
                            putExtra("EXTRA_ALL_REDEEM_POINT", allRedeemPoint)
                            putExtra("EXTRA_POINT_ONLY_FLAG", pointOnlyFlag)
                            putExtra("EXTRA_REDEMPTION_NUM", redemptionNum)
                            // Commas are stripped from the point and quantity strings before they
                            // are passed on; null values stay null.
                            putExtra("EXTRA_REDEMPTION_SELECT_POINT", redemptionSelectPoint?.let { it.stripCommas() })
                            putExtra("EXTRA_FIXED_POINT_NUM", fixedPointNum)
                            putExtra("EXTRA_FIXED_CREDIT_NUM", fixedCreditNum)
                            putExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE", displayMode)
                            putExtra("EXTRA_QULITY_RECEIVED", qualityReceived?.let { it.stripCommas() })
                            putExtra("EXTRA_REDEMPTION_REDEM_CONFIRM_RES", data)
                            putExtra("EXTRA_SELECTED_CARD", selectedCard)
                            putExtra("EXTRA_REDEEM_TYPE_TEXT", redeemTypeText)
                            putExtra("EXTRA_POINT_EARN", pointEarn.orEmpty())
                        }
                        // Request code 4660 is matched in onActivityResult so that the summary's
                        // success closes this screen too.
                        startActivityForResult(summaryIntent, 4660)
                    } else {
                        binding.confirmButton.resetSlider()
                        dismissLoadingView()
                        showErrorMessage(
                            data.retMessage ?: getString(R.string.LOAD_005),
                            supportFragmentManager
                        )
                    }
                }
            }, onError = {
                binding.confirmButton.resetSlider()
                dismissLoadingView()
                showActivityError(it)
                true
            })
        }
    }

    /**
     * Replaces the slide listener each time it is called, so the latest activeConsent decides
     * whether a slide saves consent before requesting an order id.
     */
    private fun setNextButton(activeConsent: Boolean) {
        binding.confirmButton.setOnSlide {
            if (!(subCategory?.consentId).isNullOrEmpty() && activeConsent) {
                viewModel.saveConsent(SaveConsentRequest(
                    subCategory?.consentId,
                    "ACCEPT",
                    arrayListOf()
                ))
            } else {
                viewModel.getRandomOrderId()
            }

            // The analytics label follows the display mode, and any mode other than ECOUPON or
            // CASHBACK is reported as donation.
            val label = when (displayMode) {
                "ECOUPON" -> "confirm_redemption_ecoupon"
                "CASHBACK" -> "confirm_redemption_cashback"
                else -> "confirm_redemption_donation"
            }
            AnalyticsTracker.track(
                this, "track_event", mapOf(
                    "event_category" to "point_redemption",
                    "event_action" to "push_button",
                    "event_label" to label
                )
            )
        }
        // This call is always followed by one of the applyState calls below, which set the final
        // state.
        binding.confirmButton.applyState(activeConsent)
        // With an active consent, the checkbox container is shown and the button state follows the
        // checkbox, both now and on every change. Otherwise the container is hidden and the state
        // is set to true.
        if (!(subCategory?.consentId).isNullOrEmpty() && activeConsent) {
            binding.container.show()
            binding.confirmButton.applyState(binding.checkBox.isChecked)
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                binding.confirmButton.applyState(isChecked)
            }
        } else {
            binding.container.hide()
            binding.confirmButton.applyState(true)
        }
    }

    /**
     * Logged on every start, including when the user returns from the summary or terms screen.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.point_redemption, R.string.point_redemption_confirmation_to)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the summary request closes this screen; any other result leaves the
        // user here.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                4660 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    companion object {

        /**
         * Non-cancelable dialog with a single positive button, shown with an empty fragment tag.
         */
        private fun showErrorAlert(
            retMessage: String,
            activity: RenviRixConfirmActivity,
        ) {
            CustomDialog.newInstance {
                isCancelable = false
                messageText = retMessage
                positiveText = activity.getString(R.string.RGST_043)
            }.show(activity.supportFragmentManager, "")
        }
    }
}
