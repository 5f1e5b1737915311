/*
 * Shows the onboarding screen for updating income on a card. In onCreate it reads the card and an
 * app-status model from the intent and uses them to fill two icon-and-text items, a remark and the
 * buttons. The passport flag in the app status overrides the card type in every text choice and
 * swaps the next button for a call button with a warning. The next button's touch listener
 * receives this activity, and other code can read the card through the companion's getCard.
 * Permission results under REQUEST_CALL_PERMISSION either open the dialer or leave the screen.
 */
package com.zenrifen.spendingcontrol.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.spending.model.PermanentSpendingAppStatusModel as PermanentSpendingAppStatus
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import kotlin.jvm.internal.Ref
import permission.PermissionUtils
import spendingbinding.ActivityOnboardUpdateIncomeBinding
import app.viewbinding.IconTextItemBinding

class OnboardUpdateIncomeActivity : BaseActivity3<ActivityOnboardUpdateIncomeBinding>() {
    /**
     * Both are set once in onCreate from intent extras and stay null when an extra is missing or
     * of another type. Every text choice below treats null as not-passport and not-credit.
     */
    private var card: CardInfo? = null
    private var appStatus: PermanentSpendingAppStatus? = null

    // Inflates the layout and binds its views, failing on the first required view that is missing
    override fun getViewBinding(): ActivityOnboardUpdateIncomeBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboard_update_income, null, false)
        // missingId follows each lookup so the error names the view that was absent.
        var missingId = R.id.btnCallKtc
        val btnCallKtc = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCallKtc)
        if (btnCallKtc != null) {
            missingId = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext)
            if (btnNext != null) {
                missingId = R.id.llButton
                // llButton, llSubTitle, tvInfo, tvSubTitle and tvTitle are checked but not kept,
                // so the layout must still contain them.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llButton) != null) {
                    missingId = R.id.llSubTitle
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llSubTitle) != null) {
                        missingId = R.id.llSubTitleDetail
                        val llSubTitleDetail = ViewBindings.findChildViewById<LinearLayoutCompat>(view,
                            R.id.llSubTitleDetail)
                        if (llSubTitleDetail != null) {
                            missingId = R.id.llWarning
                            val llWarning = ViewBindings.findChildViewById<LinearLayoutCompat>(view,
                                R.id.llWarning)
                            if (llWarning != null) {
                                missingId = R.id.tvInfo
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvInfo) != null) {
                                    missingId = R.id.tvInfoDetail1
                                    val infoDetail1View = ViewBindings.findChildViewById<View>(view,
                                        R.id.tvInfoDetail1)
                                    if (infoDetail1View != null) {
                                        // The two option rows are included layouts, each bound
                                        // with its own IconTextItemBinding.
                                        val tvInfoDetail1 = IconTextItemBinding.bind(infoDetail1View)
                                        missingId = R.id.tvInfoDetail2
                                        val infoDetail2View = ViewBindings.findChildViewById<View>(view,
                                            R.id.tvInfoDetail2)
                                        if (infoDetail2View != null) {
                                            val tvInfoDetail2 = IconTextItemBinding.bind(infoDetail2View)
                                            missingId = R.id.tvRemark
                                            val tvRemark = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                R.id.tvRemark)
                                            if (tvRemark != null) {
                                                missingId = R.id.tvSubTitle
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                        R.id.tvSubTitle) != null) {
                                                    missingId = R.id.tvTitle
                                                    if (ViewBindings.findChildViewById<TextView>(view,
                                                            R.id.tvTitle) != null) {
                                                        // The root must be a ConstraintLayout or this cast
                                                        // throws.
                                                        return ActivityOnboardUpdateIncomeBinding(
                                                            view as ConstraintLayout, btnCallKtc, btnNext,
                                                            llSubTitleDetail, llWarning, tvInfoDetail1,
                                                            tvInfoDetail2, tvRemark)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the class-typed getter is used. Earlier versions fetch an untyped Parcelable
        // and use a safe cast, so a value of another type becomes null instead of throwing.
        card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED", CardInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("EXTRA_CARD_LIST_SELECTED") as? CardInfo
        }
        appStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_APP_STATUS_MODEL", PermanentSpendingAppStatus::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("EXTRA_APP_STATUS_MODEL") as? PermanentSpendingAppStatus
        }

        // The match ignores case, so "Credit" or "CREDIT" also count, while a null card or card
        // type gives false.
        val isCredit: Boolean = card?.cardType?.lowercase() == "credit"
        initCustomToolbar(type = "SIMPLE")

        // First option section
        val radioOptionTitle1 = if (appStatus?.isPassport == true) getString(R.string.PCL_096)
        else getString(if (isCredit) R.string.PCL_004 else R.string.PCL_008)
        val radioOptionSubtitle1 = if (appStatus?.isPassport == true) getString(R.string.PCL_091)
        else getString(if (isCredit) R.string.PCL_005 else R.string.PCL_009)
        // Inside apply, tvTitle, tvDescription and ivIcon are the included item's own views, not a
        // view of the activity layout.
        binding.tvInfoDetail1.apply {
            tvTitle.text = radioOptionTitle1
            tvDescription.text = radioOptionSubtitle1
            val listIcon = ContextCompat.getDrawable(this@OnboardUpdateIncomeActivity,
                R.drawable.ic_permanent)
            ivIcon.setImageDrawable(listIcon)
        }

        // Second option section
        val radioOptionTitle2 = if (appStatus?.isPassport == true) getString(R.string.PCL_097)
        else getString(if (isCredit) R.string.PCL_006 else R.string.PCL_069)
        val radioOptionSubtitle2 = if (appStatus?.isPassport == true) getString(R.string.PCL_092)
        else getString(if (isCredit) R.string.PCL_007 else R.string.PCL_070)
        binding.tvInfoDetail2.apply {
            tvTitle.text = radioOptionTitle2
            tvDescription.text = radioOptionSubtitle2
            val listIcon = ContextCompat.getDrawable(this@OnboardUpdateIncomeActivity,
                R.drawable.ic_freelance)
            ivIcon.setImageDrawable(listIcon)
        }

        binding.btnNext.apply {
            // true.not() is false, so this reads isDisableSubmit == false. The button is enabled
            // only when the flag is exactly false; a null appStatus or null flag leaves it
            // disabled.
            isEnabled = appStatus?.isDisableSubmit == true.not()
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val touchX = Ref.FloatRef()
            // The also block makes the button clickable before the listener is attached.
            val touchY = Ref.FloatRef().also { isClickable = true }
            val clickListener = OnboardIncomeEditTouchListener(
                touchX, touchY, touchSlop, this, this@OnboardUpdateIncomeActivity,
            )
            setOnTouchListener(clickListener)
        }

        // In the passport case the next button is hidden after its listener was attached. Only
        // here does the call button get a listener, with its own fresh touch state.
        if (appStatus?.isPassport == true) {
            binding.btnNext.hide()
            binding.llSubTitleDetail.hide()
            binding.btnCallKtc.show()
            binding.llWarning.show()
            val touchSlop = ViewConfiguration.get(binding.btnCallKtc.context).scaledTouchSlop
            val touchX = Ref.FloatRef()
            val touchY = Ref.FloatRef().also { binding.btnCallKtc.isClickable = true }
            val clickListener = OnboardIncomeBackTouchListener(touchX, touchY, touchSlop, binding.btnCallKtc, this)
            binding.btnCallKtc.setOnTouchListener(clickListener)
        }

        // The remark is chosen in priority order: passport first, then a card type equal to
        // "proud" ignoring case, then the default text.
        binding.tvRemark.text = if (appStatus?.isPassport == true) getString(R.string.PCL_093)
        else if (card?.cardType?.lowercase() == "proud") getString(R.string.PCL_094)
        else getString(R.string.PCL_089)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are handled by the superclass only.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (PermissionUtils.isGranted(*grantResults)) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                startActivity(Intent(Intent.ACTION_DIAL, "+6620000000".toTelUri()))
            } else {
                // When PermissionUtils does not report a grant, the screen is left through the
                // normal back handling.
                onBackPressed()
            }
        }
    }

    internal companion object {
        /**
         * Zero is the request code checked in onRequestPermissionsResult.
         */
        const val REQUEST_CALL_PERMISSION = 0

        /** The card this screen was opened for (the edit button hands it on to the income form). */
        fun getCard(activity: OnboardUpdateIncomeActivity): CardInfo? = activity.card
    }

    /**
     * Nothing is observed here; the screen's state comes only from the intent extras read in
     * onCreate.
     */
    override fun observeViewModel() {

    }
}
