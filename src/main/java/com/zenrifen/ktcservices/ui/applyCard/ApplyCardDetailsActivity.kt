/*
 * Shows one card product taken from the launching intent and sets the apply button's label, status
 * badge and touch handler from that product's flags. getViewBinding inflates the layout and checks
 * every required view by hand, throwing if one is missing. setUpViews stores the product in the
 * product field, fills the header, checklist and privilege rows, and picks one of four button
 * states. observeViewModel waits for a successful cardInfoLiveData response and merges the
 * customer fields in result with the stored product into a ProductRegisterConfirmDisplay. It then
 * either shows a fee bottom sheet or opens ApplyCardConfirmActivity directly. The observer reads
 * only the product field, so a success that arrives while product is still null does nothing.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.content.Intent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.dpToPxRounded
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.ktcservices.common.BaseKTCServicesScreen
import com.zenrifen.ktcservices.ui.adapter.ApplyCardInfoAdapter
import com.zenrifen.ktcservices.ui.adapter.CheckListAdapter
import databinding.ApplyCardDetailsBinding
import kotlin.jvm.internal.Ref
import app.product.model.ProductRegisterConfirmDisplay
import app.product.model.ProductRegisterDisplay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.AppPreferences

class ApplyCardDetailsActivity : BaseKTCServicesScreen<ViewBinding>() {

    companion object {
        const val MODE_DEFAULT = 0
    }

    // region Variable
    val viewModel: ApplyCardViewModel by viewModel()
    private val appPreferences: AppPreferences by inject()
    /**
     * Written only in setUpViews from the "EXTRA_PRODUCT_REGISTER" extra, and read by the
     * cardInfoLiveData observer. It stays null when the intent has no such extra.
     */
    var product: ProductRegisterDisplay? = null
    /**
     * Dialed through ACTION_DIAL from the fee sheet's positive button. ACTION_DIAL opens the
     * dialer with the number filled in and does not place the call itself.
     */
    val phoneNumber = "+6600000000"
    /**
     * Built on first access, which here happens only when the product has a non-null descriptions
     * list.
     */
    private val checkListAdapter by lazy {
        CheckListAdapter(this)
    }
    /**
     * Created lazily, so no adapter is built until something reads this property.
     */
    private val cardDetailListAdapter by lazy {
        ApplyCardInfoAdapter(this)
    }

    // endregion

    // region Abstract Set Up
    override fun getViewBinding(): ViewBinding {
        // The view is inflated with no parent and attachToRoot false, so nothing is attached yet.
        // The root is cast to ConstraintLayout further down, so the layout's root must be one or
        // that cast throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_apply_card_details, null, false)
        // Id of the view that is checked next; reported when it is missing
        var missingId = R.id.btnApply
        // Each level stores its id in missingId before the lookup, so when a lookup returns null
        // the fall-through reports exactly that view. For example, if btnApply and both guidelines
        // exist but ivBackground does not, the exception names ivBackground.
        val btnApply = ViewBindings.findChildViewById<Button>(view, R.id.btnApply)
        if (btnApply != null) {
            missingId = R.id.glBackground
            // The two guidelines, tvCondition and tvConditionTitle are only checked for presence
            // and are not passed to the binding. Their absence still aborts inflation.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.glBackground) != null) {
                missingId = R.id.glBackground2
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.glBackground2) != null) {
                    missingId = R.id.ivBackground
                    val ivBackground = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBackground)
                    if (ivBackground != null) {
                        missingId = R.id.ivCardArtwork
                        val ivCardArtwork = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCardArtwork)
                        if (ivCardArtwork != null) {
                            missingId = R.id.ivClose
                            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
                            if (ivClose != null) {
                                missingId = R.id.llPrivilegeDetails
                                val llPrivilegeDetails =
                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llPrivilegeDetails)
                                if (llPrivilegeDetails != null) {
                                    missingId = R.id.rvCheckList
                                    val rvCheckList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCheckList)
                                    if (rvCheckList != null) {
                                        missingId = R.id.tvCardStatus
                                        val tvCardStatus =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardStatus)
                                        if (tvCardStatus != null) {
                                            missingId = R.id.tvCondition
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCondition) != null) {
                                                missingId = R.id.tvConditionTitle
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                        view,
                                                        R.id.tvConditionTitle
                                                    ) != null
                                                ) {
                                                    missingId = R.id.tvProductName
                                                    val tvProductName =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProductName)
                                                    if (tvProductName != null) {
                                                        // This is reached only when all thirteen lookups
                                                        // succeed. Nine of the found views are handed to the
                                                        // binding together with the root.
                                                        return ApplyCardDetailsBinding(
                                                            view as ConstraintLayout,
                                                            btnApply,
                                                            ivBackground,
                                                            ivCardArtwork,
                                                            ivClose,
                                                            llPrivilegeDetails,
                                                            rvCheckList,
                                                            tvCardStatus,
                                                            tvProductName
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // identify the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        // No partial binding is ever returned: a missing required view always ends here.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The activity is the LifecycleOwner here, so LiveData delivers values only while the
        // screen is at least started and drops the observer on destroy.
        viewModel.cardInfoLiveData.observe(this) {
            // Only the success callback is supplied. result supplies the Thai and English names,
            // email, mobile number and address, and the product supplies everything else.
            handleResponse(it, onSuccess = { result ->
                product?.let { productInfo ->
                    if (productInfo.isRegisterFee) {
                        // Handle for open bottom sheet
                        val productConfirmDisplay = ProductRegisterConfirmDisplay(
                            productInfo.productCode,
                            productInfo.productName,
                            productInfo.imageUrl,
                            result.firstnameTH,
                            result.lastnameTH,
                            result.firstnameEN,
                            result.lastnameEN,
                            result.email,
                            result.mobileNumber,
                            productInfo.isRegisterFee,
                            productInfo.isDigitalCard,
                            productInfo.termsAndConditions,
                            result.address
                        )

                        // The positive button dials phoneNumber, and the negative button continues
                        // to ApplyCardConfirmActivity with the prepared display. The string tag
                        // passed to show() is the fragment tag registered in
                        // supportFragmentManager.
                        ErrorBottomSheet(
                            showBackButton = true,
                            icon = R.drawable.ic_credit_fee,
                            title = getString(R.string.DT_25),
                            subTitle = getString(R.string.DT_26),
                            positiveText = getString(R.string.DT_27),
                            negativeText = getString(R.string.DT_28),
                            positiveListener = {
                                startActivity(Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri()))
                            },
                            negativeListener = {
                                startActivity(
                                    Intent(this@ApplyCardDetailsActivity, ApplyCardConfirmActivity::class.java).apply {
                                        // The key "EXTRA_PRODUCT_CONFIRM" is the contract with the
                                        // screen that receives it, and it is repeated verbatim in
                                        // the no-fee branch.
                                        putExtra("EXTRA_PRODUCT_CONFIRM", productConfirmDisplay)
                                    }
                                )
                            }
                        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    } else {
                        // No-fee path: the display is built the same way as in the fee branch.
                        val productConfirmDisplay = ProductRegisterConfirmDisplay(
                            productInfo.productCode,
                            productInfo.productName,
                            productInfo.imageUrl,
                            result.firstnameTH,
                            result.lastnameTH,
                            result.firstnameEN,
                            result.lastnameEN,
                            result.email,
                            result.mobileNumber,
                            productInfo.isRegisterFee,
                            productInfo.isDigitalCard,
                            productInfo.termsAndConditions,
                            result.address
                        )
                        // Opens the confirm screen immediately, without any sheet in between.
                        startActivity(
                            Intent(this@ApplyCardDetailsActivity, ApplyCardConfirmActivity::class.java).apply {
                                putExtra("EXTRA_PRODUCT_CONFIRM", productConfirmDisplay)
                            }
                        )
                    }

                }

            })
        }
    }

    override fun setUpViews() {
        super.setUpViews()

        // Scale-on-touch handling for the close button
        val ivClose = (binding as ApplyCardDetailsBinding).ivClose
        // scaledTouchSlop is the platform's density-adjusted distance, in pixels, that a touch may
        // move before it counts as a drag. It is passed to the listener together with the view and
        // the activity.
        val closeTouchSlop = ViewConfiguration.get(ivClose.context).scaledTouchSlop
        // These are mutable float holders handed to the listener. Each listener below gets its own
        // new pair, so no two buttons share them.
        val closeStartX = Ref.FloatRef()
        val closeStartY = Ref.FloatRef()
        ivClose.isClickable = true
        // The close button handles touches only through this listener and is made clickable
        // explicitly.
        ivClose.setOnTouchListener(BackButtonTouchListener(closeStartX, closeStartY, closeTouchSlop, ivClose, this))

        // If the extra is absent, nothing below runs. The product field then stays null and the
        // button keeps the state set by the layout.
        val productInfo = intent.getParcelableExtra<ProductRegisterDisplay>("EXTRA_PRODUCT_REGISTER")
        productInfo?.let { productRegisterDisplay ->
            product = productRegisterDisplay

            (binding as ApplyCardDetailsBinding).tvProductName.text = productRegisterDisplay.productName
            (binding as ApplyCardDetailsBinding).ivCardArtwork.loadImage(productRegisterDisplay.imageUrl)
            (binding as ApplyCardDetailsBinding).ivBackground.loadImage(productRegisterDisplay.cardBanner)

            // When descriptions is null, the checklist RecyclerView gets no adapter at all.
            productRegisterDisplay.descriptions?.let {
                (binding as ApplyCardDetailsBinding).rvCheckList.adapter = checkListAdapter
                checkListAdapter.apply {
                    // addAll appends to the adapter's existing items, and notifyDataSetChanged
                    // then rebinds every row.
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }

            // removeAllViews clears the container first, so repeated setup does not stack old
            // rows.
            productRegisterDisplay.privileges?.let { privilegeList ->
                (binding as ApplyCardDetailsBinding).llPrivilegeDetails.removeAllViews()

                // Each privilege adds a row and then a spacer. For example, three privileges give
                // six children, the last of which is a trailing spacer.
                privilegeList.forEach { privilege ->
                    val view = CardDetailRowView(this).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setIcon(privilege.icon)
                        setTitle(privilege.header)
                        setDescription(privilege.description)
                    }
                    (binding as ApplyCardDetailsBinding).llPrivilegeDetails.addView(view)
                    // This spacer is a fixed 8dp-high blank view placed after each row.
                    val space = View(this).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            resources.dpToPxRounded(8)
                        )
                    }
                    (binding as ApplyCardDetailsBinding).llPrivilegeDetails.addView(space)
                }
            }

            (binding as ApplyCardDetailsBinding).btnApply.isEnabled = true
            // Eligibility is checked before status, so an ineligible product always gets this
            // branch (AAC_009 badge, AAC_007 label, dial listener) whatever its status or
            // registration flag.
            if (!productRegisterDisplay.isEligible) {
                (binding as ApplyCardDetailsBinding).tvCardStatus.show()
                (binding as ApplyCardDetailsBinding).tvCardStatus.apply {
                    text = context.getString(R.string.AAC_009)
                    setTextColor(context.getColor(R.color.appWhiteStatus))
                    setBackgroundResource(R.drawable.bg_round_50_gray)
                }

                (binding as ApplyCardDetailsBinding).btnApply.text = getString(R.string.AAC_007)
                // Each branch reads the button from the binding and attaches its own listener type
                // with fresh holders.
                val btnApply = (binding as ApplyCardDetailsBinding).btnApply
                val touchSlop = ViewConfiguration.get(btnApply.context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                btnApply.isClickable = true
                btnApply.setOnTouchListener(DialPhoneTouchListener(startX, startY, touchSlop, btnApply, this))
            } else {
                // This is an exact, case-sensitive match. An eligible product in this status shows
                // the AAC_008 badge and AAC_006 label and gets CloseResultTouchListener.
                if (productRegisterDisplay.status == "DT_PROGRESS") {
                    (binding as ApplyCardDetailsBinding).tvCardStatus.show()
                    (binding as ApplyCardDetailsBinding).tvCardStatus.apply {
                        text = context.getString(R.string.AAC_008)
                        setTextColor(context.getColor(R.color.appYellowKhaki))
                        setBackgroundResource(R.drawable.bg_round_50_yellow)
                    }

                    (binding as ApplyCardDetailsBinding).btnApply.text = getString(R.string.AAC_006)
                    val btnApply = (binding as ApplyCardDetailsBinding).btnApply
                    val touchSlop = ViewConfiguration.get(btnApply.context).scaledTouchSlop
                    val startX = Ref.FloatRef()
                    val startY = Ref.FloatRef()
                    btnApply.isClickable = true
                    btnApply.setOnTouchListener(CloseResultTouchListener(startX, startY, touchSlop, btnApply, this))
                } else {
                    // An eligible product that is not in progress can register only when
                    // isAllowRegister is true. In that case the badge is hidden and
                    // RegisterCardTouchListener is attached. Otherwise the button is disabled with
                    // the AAC_005 label and no touch listener is set.
                    if (productRegisterDisplay.isAllowRegister) {
                        (binding as ApplyCardDetailsBinding).tvCardStatus.hide()

                        (binding as ApplyCardDetailsBinding).btnApply.text = getString(R.string.AAC_004)
                        val btnApply = (binding as ApplyCardDetailsBinding).btnApply
                        val touchSlop = ViewConfiguration.get(btnApply.context).scaledTouchSlop
                        val startX = Ref.FloatRef()
                        val startY = Ref.FloatRef()
                        btnApply.isClickable = true
                        btnApply.setOnTouchListener(RegisterCardTouchListener(startX, startY, touchSlop, btnApply, this))
                    } else {
                        (binding as ApplyCardDetailsBinding).tvCardStatus.hide()
                        (binding as ApplyCardDetailsBinding).btnApply.isEnabled = false
                        (binding as ApplyCardDetailsBinding).btnApply.text = getString(R.string.AAC_005)
                    }
                }
            }


        }
    }

    // endregion

}
