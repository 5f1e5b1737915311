/*
 * Shows a screen offering a physical card request after activation, reading an activation result
 * and card details from the launching intent. setUpViews stores both extras in fields; the two
 * buttons' touch listeners read them later, so the extras must be loaded before any tap is
 * handled. Cancel opens a bottom sheet whose confirm button opens the activation success screen.
 * Request opens the screen built by the injected OtpIntentFactory for the card. Both buttons share
 * the same tap handling: movement past touch slop, taps through an obscured window, and repeats
 * within 800 ms start nothing.
 */
package com.zenrifen.activatecard.ui.onboard

import app.activate.BaseActivateActivity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.OnboardRequestPhysicalCardBinding
import app.card.CardInfo2
import com.zenrifen.activatecard.ui.success.ActivateCardSuccessActivity
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import kotlin.math.abs
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.OtpIntentFactory
import org.koin.android.ext.android.inject

class OnboardRequestPhysicalCardActivity : BaseActivateActivity<OnboardRequestPhysicalCardBinding>() {
    /**
     * Activation result from the intent; it stays null if the extra is absent, and then the Cancel
     * sheet's confirm opens nothing.
     */
    private var activateCardResponse: ActivateCardSuccessDisplay? = null
    /**
     * Card details from the intent, needed by both buttons; if null, neither button starts another
     * screen.
     */
    private var cardListDisplay: CardInfo2? = null
    /**
     * Resolved only when Request is tapped, through navigator.value.
     */
    private val navigator: Lazy<OtpIntentFactory> = inject()

    /**
     * Checks each required child view in turn; id always holds the one being looked up, so the
     * exception names the first missing view. Only the two buttons go into the binding; the image
     * and text views are only checked for presence.
     */
    override fun getViewBinding(): OnboardRequestPhysicalCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboard_request_physical_card, null, false)
        var id = R.id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCancel)
        if (btnCancel != null) {
            id = R.id.btnRequest
            val btnRequest = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnRequest)
            if (btnRequest != null) {
                id = R.id.ivRequestPhysicalCard
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRequestPhysicalCard) != null) {
                    id = R.id.tvSubTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubTitle) != null) {
                        id = R.id.tvTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                            // The root view must be a ConstraintLayout, or this cast throws.
                            return OnboardRequestPhysicalCardBinding(view as ConstraintLayout, btnCancel, btnRequest)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does not call super, so a system back press has no effect on this screen.
     */
    override fun onBackPressed() {
        return
    }

    /**
     * Reads the extras first, because both listeners use the fields they fill.
     */
    override fun setUpViews() {
        @Suppress("DEPRECATION")
        activateCardResponse = intent.getParcelableExtra(EXTRA_ACTIVATE_CARD_RESPONSE)
        @Suppress("DEPRECATION")
        cardListDisplay = intent.getParcelableExtra(EXTRA_CARD_LIST_DISPLAY)

        binding.btnCancel.run {
            // Touch slop in pixels for this device, the limit past which a press counts as a drag
            // rather than a tap.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0F
            isClickable = true
            var downY = 0F

            // The listener handles taps itself instead of using a click listener; returning true
            // consumes the event.
            setOnTouchListener { _, event ->
                when (event.action) {
                    // Records the press point that later MOVE and UP events are measured against.
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    // Consumes the event while the finger stays within slop of the press point and
                    // stops consuming once it leaves that range.
                    MotionEvent.ACTION_MOVE -> {
                        return@setOnTouchListener !(abs(event.x - downX) > slop ||
                            abs(event.y - downY) > slop)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example with slop 24: press at (100,100), release at (130,105) gives dx
                        // 30 > 24, so the release is consumed and no action starts.
                        if (abs(event.x - downX) > slop ||
                            abs(event.y - downY) > slop
                        ) {
                            return@setOnTouchListener true
                        }

                        // When the touch passed through another window covering this one, nothing
                        // starts here and the event goes on to the button's own handling.
                        if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                            return@setOnTouchListener false
                        } else {
                            // Example: the previous accepted tap was stored at 10000 ms; a tap at
                            // 10500 gives 500 ≤ 800 and is ignored, while one at 10900 gives 900
                            // and proceeds. Checkable views skip this check.
                            val currentTime = System.currentTimeMillis()
                            // Ignore taps within 800 ms of the previous one
                            if (currentTime - getViewTagValue() <= 800L && this !is Checkable) {
                                return@setOnTouchListener true
                            }
                            // Stored only after the check, so ignored taps do not push the 800 ms
                            // window forward.
                            setViewTagValue(currentTime)

                            // The confirm action opens the success screen only when both extras
                            // are present; otherwise it silently does nothing.
                            ErrorBottomSheet(
                                icon = R.drawable.ic_requrst_card_alert,
                                title = getString(R.string.ACD_050),
                                subTitle = getString(R.string.ACD_051),
                                positiveText = getString(R.string.ACD_052),
                                positiveListener = {
                                    activateCardResponse?.let { activateCardResponse ->
                                        cardListDisplay?.let { cardListDisplay ->
                                            startActivity(
                                                ActivateCardSuccessActivity.Navigator.createIntent(
                                                    this@OnboardRequestPhysicalCardActivity,
                                                    activateCardResponse,
                                                    cardListDisplay
                                                )
                                            )
                                        }
                                    }
                                }
                            ).show(
                                supportFragmentManager, "ErrorBottomSheetFragment.kt"
                            )

                            return@setOnTouchListener true
                        }
                    }
                }

                // Other actions are left to the button's normal handling.
                return@setOnTouchListener false
            }
        }

        // Same tap handling as Cancel; only the action on a valid release differs.
        binding.btnRequest.run {
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var downX = 0F
            isClickable = true
            var downY = 0F

            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        return@setOnTouchListener !(abs(event.x - downX) > slop ||
                            abs(event.y - downY) > slop)
                    }

                    MotionEvent.ACTION_UP -> {
                        if (abs(event.x - downX) > slop ||
                            abs(event.y - downY) > slop
                        ) {
                            return@setOnTouchListener true
                        }

                        if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                            return@setOnTouchListener false
                        } else {
                            val currentTime = System.currentTimeMillis()
                            // Ignore taps within 800 ms of the previous one
                            if (currentTime - getViewTagValue() <= 800L && this !is Checkable) {
                                return@setOnTouchListener true
                            }
                            setViewTagValue(currentTime)

                            // Without card details the tap is still consumed and recorded, but no
                            // screen opens.
                            cardListDisplay?.let { cardListDisplay ->
                                startActivity(
                                    navigator.value.buildStartIntent(
                                        this@OnboardRequestPhysicalCardActivity,
                                        cardListDisplay
                                    )
                                )
                            }

                            return@setOnTouchListener true
                        }
                    }
                }

                return@setOnTouchListener false
            }
        }
    }

    companion object {
        /**
         * Intent keys the launcher must use for the two Parcelable extras read in setUpViews.
         */
        const val EXTRA_ACTIVATE_CARD_RESPONSE = "EXTRA_ACTIVATE_CARD_RESPONSE"
        const val EXTRA_CARD_LIST_DISPLAY = "EXTRA_CARD_LIST_DISPLAY"
    }
}
