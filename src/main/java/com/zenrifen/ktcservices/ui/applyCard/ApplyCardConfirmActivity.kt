/*
 * Shows a confirmation screen for a card application and runs it through an OTP step and then
 * registration. The product comes in the launching intent and is kept in productInfo, while
 * detailList gathers the label/value rows that are later handed to the success screen. The order
 * of calls is: sliding btnNext asks the view model to send an OTP, and otpLiveData then opens the
 * OTP confirmation through the navigator. The OTP result comes back through onActivityResult and
 * triggers registerCreditCardNew. newCardLiveData then builds the success display and starts
 * ApplyCardSuccessActivity. productInfo has to be filled in setUpViews before the OTP result
 * arrives, because otherwise registration is never sent.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.app.R
import databinding.ApplyCardConfirmBinding
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.LinkClickSpan
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.ItemRowView
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.ktcservices.common.BaseKTCServicesScreen
import app.model.otp.OtpResponse
import app.model.slider.ItemRowDetailModel
import app.navigation2.AppNavigator
import app.product.model.ProductRegisterConfirmDisplay
import app.product.model.ProductRegisterSuccessDisplay
import common.requiredPermissions as CALL_PHONE_PERMISSIONS
import extensions.observeLiveData as observeValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.PermissionUtils

/**
 * Screen built on BaseKTCServicesScreen with a hand-built ApplyCardConfirmBinding; the base class
 * calls getViewBinding, setUpViews and observeViewModel.
 */
class ApplyCardConfirmActivity : BaseKTCServicesScreen<ApplyCardConfirmBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin supplies this view model lazily, and it owns both the OTP and the registration
     * LiveData.
     */
    private val viewModel by viewModel<ApplyCardViewModel>()

    /**
     * Koin-injected navigator, used only to open the OTP confirmation step.
     */
    val onboardRouter by inject<AppNavigator>()

    /**
     * Stays null when the intent has no EXTRA_PRODUCT_CONFIRM. Every null-safe check on it then
     * fails, so fee and address views are hidden and registration is skipped.
     */
    private var productInfo: ProductRegisterConfirmDisplay? = null

    /**
     * Rows are added in this order: full name; then two delivery rows for non-digital cards; then
     * the fee row and the register-date row on success.
     */
    private val detailList = arrayListOf<ItemRowDetailModel>()

    /**
     * Inflates the layout by hand and checks each required id in a fixed order. Only eleven of the
     * found views are passed to the binding, and the rest are only checked for presence.
     */
    override fun getViewBinding(): ApplyCardConfirmBinding {
        val view = layoutInflater.inflate(R.layout.activity_apply_card_confirm, null, false)
        // Id of the first required view that is missing from the layout
        val missingId = run {
            val btnNext = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnNext)
                ?: return@run R.id.btnNext
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clCardInfo) ?: return@run R.id.clCardInfo
            val clFee = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clFee)
                ?: return@run R.id.clFee
            ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtAmount) ?: return@run R.id.edtAmount
            val ivCard = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCard)
                ?: return@run R.id.ivCard
            val layoutAddress = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutAddress)
                ?: return@run R.id.layoutAddress
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutCardLock) ?: return@run R.id.layoutCardLock
            val tvAddress = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAddress)
                ?: return@run R.id.tvAddress
            val tvAddressTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAddressTitle)
                ?: return@run R.id.tvAddressTitle
            val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardName)
                ?: return@run R.id.tvCardName
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvChannel) ?: return@run R.id.tvChannel
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvConditionTitle)
                ?: return@run R.id.tvConditionTitle
            val tvContact = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContact)
                ?: return@run R.id.tvContact
            ViewBindings.findChildViewById<TextView>(view, R.id.tvDataList) ?: return@run R.id.tvDataList
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFeeTitle) ?: return@run R.id.tvFeeTitle
            val tvTermAndCondition = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTermAndCondition)
                ?: return@run R.id.tvTermAndCondition
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: return@run R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleCardFee)
                ?: return@run R.id.tvTitleCardFee
            ViewBindings.findChildViewById<View>(view, R.id.vDivider) ?: return@run R.id.vDivider
            val vName = ViewBindings.findChildViewById<ItemRowView>(view, R.id.vName)
                ?: return@run R.id.vName
            // This return leaves getViewBinding itself, not just the run block, so the throw below
            // is reached only when some lookup returned an id.
            return ApplyCardConfirmBinding(
                view as ConstraintLayout, btnNext, clFee, ivCard, layoutAddress, tvAddress,
                tvAddressTitle, tvCardName, tvContact, tvTermAndCondition, vName
            )
        }
        // Converts the missing id into its full resource name so the exception message points at
        // the absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")

        // Sliding only requests the OTP. The slider is reset later in the otpLiveData observer, on
        // both the error path and the success path.
        binding.btnNext.setOnSlide {
            viewModel.sendOtp("APPLYCARD")
        }

        // If the extra is missing, this whole block is skipped. The name row, card image, terms
        // and contact link then stay unset.
        intent.getParcelableExtra<ProductRegisterConfirmDisplay>("EXTRA_PRODUCT_CONFIRM")?.let {
            productInfo = it
            binding.ivCard.loadImage(it.imageUrl)
            binding.tvCardName.text = it.productName

            // A current language of "TH" uses the Thai names, and any other value uses the English
            // ones. For example, "EN" gives firstnameEN and lastnameEN joined by a single space.
            val fullName = if (getCurrentLanguage() == "TH") "${it.firstnameTH} ${it.lastnameTH}" else "${it.firstnameEN} ${it.lastnameEN}"
            detailList.add(
                ItemRowDetailModel(getString(R.string.AAC_012), fullName)
            )
            // Physical cards get two extra rows. Digital cards get only the name row at this
            // point.
            if (!it.isDigitalCard) {
                detailList.add(
                    ItemRowDetailModel(getString(R.string.AAC_048), getString(R.string.AAC_049))
                )
                detailList.add(
                    ItemRowDetailModel(getString(R.string.AAC_020), getString(R.string.AAC_050))
                )
            }
            // The name row view shows the same fullName string that goes into detailList.
            binding.vName.setAmount(fullName)
            binding.tvTermAndCondition.text = it.termAndCondition

            // Makes the phone number in the contact text a link that dials it
            val contactText = getString(R.string.AAC_015)
            val contactSpannable = SpannableString(contactText)
            val clickSpan = LinkClickSpan(this) {
                if (PermissionUtils.hasSelfPermissions(this, *CALL_PHONE_PERMISSIONS)) {
                    startActivity(Intent(Intent.ACTION_DIAL, "+6625550100".toTelUri()))
                } else {
                    ActivityCompat.requestPermissions(this, CALL_PHONE_PERMISSIONS, 0)
                }
            }
            // Only the first phone-like run in the contact text becomes clickable. If nothing
            // matches, the text is shown without a link.
            val matcher = Patterns.PHONE.matcher(contactText)
            if (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                if (start > 0 && end > 0 && start < end) {
                    contactSpannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvContact.text = contactSpannable
            // LinkMovementMethod is needed for the click span to receive taps. The transparent
            // highlight stops a colored box from appearing on press.
            binding.tvContact.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContact.highlightColor = Color.TRANSPARENT
        }

        // These comparisons treat a null productInfo like a false flag for the fee and like a
        // digital card for the address, so all three views are GONE.
        binding.clFee.visibility = if (productInfo?.isRegisterFee == true) View.VISIBLE else View.GONE
        binding.tvAddressTitle.visibility = if (productInfo?.isDigitalCard == false) View.VISIBLE else View.GONE

        // The address text is set every time, even when its layout ends up hidden.
        binding.tvAddress.text = getString(R.string.AAC_050)
        binding.layoutAddress.visibility = if (productInfo?.isDigitalCard == false) View.VISIBLE else View.GONE
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Handles the registration result that onActivityResult starts. Only a success callback is
        // supplied here.
        viewModel.newCardLiveData.observeValue(this) { resp ->
            handleResponse(
                resp,
                onSuccess = { response ->
                    if (productInfo?.isRegisterFee == true) {
                        // The fee row is appended before the register-date row, so it comes before
                        // the date on the success screen.
                        detailList.add(ItemRowDetailModel(getString(R.string.AAC_022), getString(R.string.AAC_039)))
                    }
                    detailList.add(ItemRowDetailModel(getString(R.string.AAC_021), response.registerDateTime))

                    productInfo?.let { info ->
                        val successDisplay = response.run {
                            // Most fields are copied from the response. isAllowRegister falls back
                            // to false when null, and isRegisterFee comes from the confirm display
                            // rather than from the response.
                            ProductRegisterSuccessDisplay(
                                productCode = productCode,
                                productName = productName,
                                descriptionTH = descriptionTH,
                                descriptionEN = descriptionEN,
                                isAllowRegister = isAllowRegister ?: false,
                                imageUrl = imageUrl,
                                firstnameTH = firstnameTH,
                                lastnameTH = lastnameTH,
                                firstnameEN = firstnameEN,
                                lastnameEN = lastnameEN,
                                email = email,
                                mobileNumber = mobileNumber,
                                refNo = refNo,
                                registerDateTime = registerDateTime,
                                isRegisterFee = info.isRegisterFee
                            )
                        }
                        // Starts the success screen with the accumulated rows. This activity is
                        // not finished here.
                        val successIntent = Intent(this@ApplyCardConfirmActivity, ApplyCardSuccessActivity::class.java)
                        successIntent.putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", detailList)
                        successIntent.putExtra("EXTRA_SUCCESS_DISPLAY", successDisplay)
                        startActivity(successIntent)
                    }
                }
            )
        }

        // On error, the slider is reset and the loading view dismissed so the user can slide
        // again, and the error is shown through showActivityError.
        viewModel.otpLiveData.observeValue(this) { resp ->
            handleResponse(
                resp,
                onError = {
                    binding.btnNext.resetSlider()
                    dismissLoadingView()
                    showActivityError(it)
                    true
                },
                onSuccess = { response ->
                    if (response.status == "0000") {
                        // Only a status of "0000" moves on to the OTP confirmation. The last two
                        // OtpResponse fields are passed as null.
                        onboardRouter.openApplyConfirm(this@ApplyCardConfirmActivity, OtpResponse(
                            response.status,
                            response.otpRefNo,
                            response.mobileNo,
                            response.otpSystemRefNo,
                            null,
                            null
                        ))
                    } else {
                        // Any other status shows the server's retMessage, or an empty subtitle
                        // when it is null, in a bottom sheet.
                        ErrorBottomSheetFragment(
                            subTitle = response.retMessage.orEmpty(),
                            positiveText = getString(R.string.COMM_02)
                        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    }
                    binding.btnNext.resetSlider()
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Registration is sent only for request code 1205 with RESULT_OK, a non-null
        // EXTRA_APPLY_CARD_OTP_RESPONSE string and a non-null productInfo. A null productCode is
        // sent as an empty string.
        if (requestCode == 1205) {
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.getString("EXTRA_APPLY_CARD_OTP_RESPONSE")?.let {
                    productInfo?.run {
                        viewModel.registerCreditCardNew(RegisterCreditCardNewRequest(
                            productCode = productCode.orEmpty(),
                            isRegisterFee = isRegisterFee,
                            otpResponse = it
                        ))
                    }
                }
            }
        } else {
            // A result for any other request code ends this screen with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches the one used by the contact link's permission request. The dial
        // intent starts only when verifyPermissions accepts the grant results.
        if (requestCode == 0 && PermissionUtils.verifyPermissions(*grantResults)) {
            startActivity(Intent(Intent.ACTION_DIAL, "+6625550100".toTelUri()))
        }
    }

}
