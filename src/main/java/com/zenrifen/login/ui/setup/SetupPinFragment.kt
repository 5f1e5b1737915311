/*
 * Builds this PIN-entry screen's view binding by hand, adapts the header, guide and back button to
 * the host activity's flow type, and gives the number pad a listener sized to the expected PIN
 * length. onViewCreated and setupBackButtonTouchListener cast binding to FragmentSetupPinBinding,
 * so they rely on createBinding having returned that type. onViewCreated may first show an error
 * sheet when the arguments flag an invalid PIN. It then sets the header and wires the back button
 * only for the change-ATM-PIN and change-PIN flows, and sets up the pad in every case.
 */
package com.zenrifen.login.ui.setup

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.NumPadView
import databinding.FragmentSetupPinBinding
import kotlin.math.abs

class SetupPinFragment : NewBaseFragment<ViewBinding>() {

    /**
     * The lookups are nested, so each one runs only if the previous view was found. missingId is
     * advanced just before each lookup, so the exception names the first view that is absent.
     * clNumPad, ivKtcLogo and tvATMGuide are only checked for presence and are not passed to the
     * binding.
     */
    override fun createBinding(): ViewBinding {
        // There is no parent, so layout_* attributes on the root of the XML have nothing to apply
        // to.
        val view = layoutInflater.inflate(R.layout.fragment_setup_pin, null, false)
        // Tracks the id of the view being looked up, for the error message if it is missing
        var missingId = R.id.clNumPad
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clNumPad) != null) {
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            if (ivBack != null) {
                missingId = R.id.ivKtcLogo
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivKtcLogo) != null) {
                    missingId = R.id.llGuideChangeATMPin
                    val llGuideChangeATMPin =
                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.llGuideChangeATMPin)
                    if (llGuideChangeATMPin != null) {
                        missingId = R.id.numPad
                        val numPad = ViewBindings.findChildViewById<NumPadView>(view, R.id.numPad)
                        if (numPad != null) {
                            missingId = R.id.tvATMGuide
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvATMGuide) != null) {
                                missingId = R.id.tvHeader
                                val tvHeader =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeader)
                                if (tvHeader != null) {
                                    // The root is cast unchecked, so a layout whose root is not a
                                    // ConstraintLayout throws ClassCastException here.
                                    return FragmentSetupPinBinding(
                                        view as ConstraintLayout,
                                        ivBack,
                                        llGuideChangeATMPin,
                                        numPad,
                                        tvHeader
                                    )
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

    /**
     * Makes ivBack visible and clickable and replaces any earlier touch listener. It needs binding
     * to exist already.
     */
    fun setupBackButtonTouchListener() {
        with((binding as FragmentSetupPinBinding).ivBack) {
            show()
            // Platform distance in pixels, scaled for density, that a finger may drift and still
            // count as a tap.
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            // startX and startY are captured by the listener and shared across the events of one
            // gesture. Each ACTION_DOWN overwrites them.
            var startX = 0f
            isClickable = true
            var startY = 0f
            // Back navigation on tap: ignores moves beyond touch slop, obscured windows and taps within 800 ms
            setOnTouchListener { _, event ->
                when (event.action) {
                    // Returning true claims the gesture so the view receives the later MOVE and UP
                    // events.
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example: touchSlop 16, down at (10,10), up at (20,30): deltaY is 20,
                        // which exceeds 16, so the touch is a drag and is consumed without
                        // navigating.
                        val deltaX = abs(event.x - startX)
                        val deltaY = abs(event.y - startY)
                        if (
                            deltaX <= touchSlop &&
                            deltaY <= touchSlop
                        ) {
                            // When the flag is set, another window covered this one during the
                            // touch, so the event is not handled and no navigation happens.
                            if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED == 0) {
                                val currentTime = System.currentTimeMillis()
                                val lastClickTime = this@with.getViewTagValue()
                                // The last accepted time is read from the view's tag. If the
                                // previous tap was at 1000 ms, a tap at 1500 is ignored (gap 500)
                                // and one at 1900 is accepted (gap 900). The gap is not checked
                                // when the view is Checkable.
                                if (currentTime - lastClickTime > 800L || this is Checkable) {
                                    // The time is stored before navigating, so a second tap inside
                                    // the window is dropped.
                                    this@with.setViewTagValue(currentTime)
                                    (activity as? SetupPinActivity)
                                        ?.onBackPressed()
                                }
                                // Throttled taps also return true, so they are consumed.
                                true
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }

                    // The move stays handled only while it remains within slop of the down point.
                    MotionEvent.ACTION_MOVE -> {
                        abs(event.x - startX) <= touchSlop &&
                            abs(event.y - startY) <= touchSlop
                    }

                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The comparison to true makes missing arguments, or a missing key, count as not invalid.
        val inValidPin = arguments?.getBoolean("EXTRA_IS_INVALID_PIN") == true
        if (inValidPin == true) {
            // These defaults are shown for any flow that no branch matches. PAY_BILL replaces only
            // the details and keeps the default title and exit text.
            var title: String =
                getString(R.string.RGST_ERR_006)
            var details: String =
                getString(R.string.RGST_ERR_007)
            var exitText: String =
                getString(R.string.RGST_POP_01)
            // orEmpty turns a foreign activity or a null flow type into "", which matches no
            // branch.
            when ((activity as? SetupPinActivity)?.otpFlowType.orEmpty()) {

                "CHANGE_ATM_PIN_4", "CHANGE_ATM_PIN" -> {
                    title = getString(R.string.ATMP_018)
                    details =
                        getString(R.string.ATMP_019)
                    exitText = getString(R.string.ATMP_017)
                }

                "CHANGE_PIN" -> {
                    title =
                        getString(R.string.CPIN_004)
                    details = getString(R.string.CPIN_005)
                    exitText =
                        getString(R.string.CPIN_006)
                }

                "PAY_BILL" -> {
                    details =
                        getString(R.string.COMM_01)
                }
            }

            // Shown through childFragmentManager, so the sheet belongs to this fragment.
            ErrorBottomSheet(
                false,
                icon = R.drawable.ic_error_pin,
                title = title,
                subTitle = details,
                negativeText = exitText
            ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
        }

        // Bundle.getInt returns 0 for an absent key, so the default of 6 applies only when
        // arguments is null. A bundle without the key gives 0.
        val pinLength = arguments?.getInt("EXTRA_PIN_LENGTH") ?: 6
        // For other flows the header keeps its layout text and the back button is not set up.
        when ((activity as? SetupPinActivity)?.otpFlowType.orEmpty()) {
            "CHANGE_ATM_PIN", "CHANGE_ATM_PIN_4" -> {
                with(binding as FragmentSetupPinBinding) {
                    // Only a length of exactly 6 gets RGST_ATM_003. For example, 4 falls to
                    // RGST_ATM_001.
                    when (pinLength) {
                        6 -> tvHeader.text = getString(R.string.RGST_ATM_003)
                        else -> tvHeader.text = getString(R.string.RGST_ATM_001)
                    }

                    llGuideChangeATMPin.show()
                    setupBackButtonTouchListener()
                }
            }

            "CHANGE_PIN" -> {
                with(binding as FragmentSetupPinBinding) {
                    tvHeader.text = getString(R.string.CPIN_002)
                    setupBackButtonTouchListener()

                }
            }
        }

        (binding as FragmentSetupPinBinding).numPad.run {
            // The dot count and the listener use the same pinLength, so the display matches the
            // point at which the PIN is reported.
            setDotLength(pinLength)
            // The pad reports the PIN once it has pinLength digits.
            setOnCustomPinViewListener(PinEntryListener(this@SetupPinFragment, pinLength))
        }
    }
}
