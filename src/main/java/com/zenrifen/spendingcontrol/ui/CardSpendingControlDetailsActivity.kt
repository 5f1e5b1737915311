/*
 * Shows a card's spending-control details. The selected card fills the card header, and one of two
 * setting fragments goes into the container, depending on which spending-info extras the intent
 * carries. getViewBinding builds the binding that setUpViews then reads through binding. The
 * confirm button gets a touch listener that matches the chosen fragment. setConfirmEnabled lets
 * other code switch that button on or off.
 */
package com.zenrifen.spendingcontrol.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import app.databinding.CardInfoBinding
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.extension.hideKeyboardOnOutsideTouch
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import kotlin.jvm.internal.Ref
import spendingbinding.ActivityCardSpendingControlDetailsBinding
import app.form.model.SpendingInfoDisplay

class CardSpendingControlDetailsActivity :
    BaseActivity3<ActivityCardSpendingControlDetailsBinding>() {
    /**
     * Set only when the card extra is present; otherwise it stays null.
     */
    var card: CardInfo? = null

    /**
     * Every touch event first goes to hideKeyboardOnOutsideTouch and then through normal dispatch.
     * The dispatch result is returned unchanged, so views still receive the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideKeyboardOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    // Inflates the layout and binds its views, failing on the first required view that is missing
    override fun getViewBinding(): ActivityCardSpendingControlDetailsBinding {
        val view = layoutInflater.inflate(R.layout.activity_card_spending_control_details, null, false)
        // missingId is set just before each lookup. When a lookup returns null and the nested
        // checks fall through, it names exactly that view, and only the first missing view is
        // reported.
        var missingId = R.id.btConfirm
        val btConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btConfirm)
        if (btConfirm != null) {
            missingId = R.id.clCard
            val clCardView = ViewBindings.findChildViewById<View>(view, R.id.clCard)
            if (clCardView != null) {
                // The card header is an included layout bound with its own CardInfoBinding, so its
                // child views are reached as binding.clCard.
                val clCard = CardInfoBinding.bind(clCardView)
                missingId = R.id.flContainer
                // flContainer is not stored in the binding but must exist, because setUpViews
                // replaces fragments into it by ID. The other views that are checked but not
                // stored are likewise required.
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContainer) != null) {
                    missingId = R.id.ivRemark
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRemark) != null) {
                        missingId = R.id.layoutRemark
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutRemark) != null) {
                            missingId = R.id.scrollView
                            if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView) != null) {
                                missingId = R.id.tvListSpending
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvListSpending) != null) {
                                    missingId = R.id.tvRemark
                                    val tvRemark = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                        R.id.tvRemark)
                                    if (tvRemark != null) {
                                        missingId = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                            // The root must be a ConstraintLayout; any other root
                                            // type fails this cast with a ClassCastException
                                            // rather than the missing-view error.
                                            return ActivityCardSpendingControlDetailsBinding(
                                                view as ConstraintLayout, btConfirm, clCard, tvRemark)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")
        // Uses the untyped extra getter. When the card extra is absent, card stays null and the
        // header keeps its inflated defaults, including the points row's visibility.
        intent.getParcelableExtra<CardInfo>("EXTRA_CARD_LIST_SELECTED")?.let { card ->
            this.card = card
            with(binding.clCard) {
                ivCardArtwork.loadImage(card.artworkUrl)
                tvCardNumber.text = card.cardNumber
                tvCardName.text = card.cardName
                layoutPoints.show()
                tvPointsLabel.text = getString(R.string.SPDC_005)
            }
        }
        val detailsAndCashWithdrawal = intent.getParcelableExtra<SpendingInfoDisplay>(
            "SPENDING_INFO_DISPLAY")

        // The general spending extra takes precedence: if it is present, the ATM and online extras
        // are never read. Otherwise the screen needs the ATM extra for any setup, and the online
        // extra as well for a fragment.
        if (detailsAndCashWithdrawal != null) {
            // creditLimit is truncated toward zero before formatting, e.g. 1500.75 becomes 1500. A
            // null limit sets the text to null.
            binding.clCard.tvPoints.text = detailsAndCashWithdrawal.creditLimit?.toInt()
                ?.let { FormatUtils.formatInteger(it) }
            // replace removes whatever fragment is in flContainer before adding this one, and
            // commit schedules the change rather than running it at once.
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = SetSpendingFragment().apply {
                arguments = Bundle().apply {
                    // The bundle key matches the intent key, so the fragment reads the value under
                    // the same name.
                    putParcelable("SPENDING_INFO_DISPLAY", detailsAndCashWithdrawal)
                }
            }
            transaction.replace(R.id.flContainer, fragment, "SetSpendingFragment.kt")
                .commit()

            with(binding.btConfirm) {
                // touchSlop is the platform distance a finger may move and still count as a tap.
                // It goes to the listener along with two fresh float holders that nothing else
                // shares.
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val touchX = Ref.FloatRef()
                // The also block marks the button clickable before its listener is attached.
                val touchY = Ref.FloatRef().also { isClickable = true }
                val clickListener = SetSpendingClickListener(touchX,
                    touchY,
                    touchSlop,
                    this,
                    this@CardSpendingControlDetailsActivity)
                setOnTouchListener(clickListener)
            }
        } else {
            // Without the general extra, the ATM extra alone fills the limit and attaches the
            // confirm listener. The fragment is added only when the online extra is also present,
            // so with ATM but no online extra the container stays empty while confirm still
            // responds.
            intent.getParcelableExtra<SpendingInfoDisplay>(
                "EXTRA_ATM_SPENDING_INFO_DISPLAY")?.also { atmSpendingDisplay ->
                binding.clCard.tvPoints.text = atmSpendingDisplay.creditLimit?.toInt()?.let {
                    FormatUtils.formatInteger(it)
                }

                intent.getParcelableExtra<SpendingInfoDisplay>(
                    "EXTRA_ONLINE_SPENDING_INFO_DISPLAY")?.let { onlineSpendingDisplay ->
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment = SetSpendingCashWithdrawalFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("EXTRA_ATM_SPENDING_INFO_DISPLAY", atmSpendingDisplay)
                            putParcelable("EXTRA_ONLINE_SPENDING_INFO_DISPLAY", onlineSpendingDisplay)
                        }
                    }
                    transaction.replace(R.id.flContainer,
                        fragment,
                        "SetSpendingCashWithdrawalFragment.kt").commit()
                }

                with(binding.btConfirm){
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val touchX = Ref.FloatRef()
                    val touchY = Ref.FloatRef().also { isClickable = true }
                    val clickListener = SetCashWithdrawalTouchListener(touchX,
                        touchY,
                        touchSlop,
                        this,
                        this@CardSpendingControlDetailsActivity)
                    setOnTouchListener(clickListener)
                }
            }
        }
    }

    /**
     * A disabled view does not pass touches to its OnTouchListener, so disabling also stops the
     * confirm listener from firing; the listener itself stays attached.
     */
    fun setConfirmEnabled(isEnabled: Boolean) {
        binding.btConfirm.isEnabled = isEnabled
    }
}
