/*
 * Collects an email typed twice and lets the user either confirm it or skip. The binding is built
 * by hand from the inflated layout. initContent wires two TextWatchers that recompute the Next
 * button's enabled state on every edit, plus separate touch listeners for the skip text and the
 * Next button. Those listeners read the typed values back through getEnterEmail and
 * getConfirmEmail and drive registration through the inherited view model. Each onResume empties
 * both fields, and a connectivity receiver stays registered only between onResume and onPause.
 */
package com.zenrifen.onboard.ui.email

import analytics.AnalyticsTracker
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.zenrifen.app.R
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.KTCAppUtil
import com.zenrifen.core.util.isValidEmail
import com.zenrifen.core.util.ScreenViewTracker
import databinding.EmailEnterBinding
import kotlin.jvm.internal.Ref

class EmailEnterActivity : BaseEmailActivity<EmailEnterBinding>() {

    private val wifiReceiver by lazy { WifiConnectedReceiver(this) }

    /**
     * Checks each required view in turn, keeping its id in id so the thrown message names the
     * first absent one. The two TextInputLayouts and the descriptive text views are only checked
     * for presence; the root, both fields, btnNext and tvSkip go into the binding.
     */
    override fun getViewBinding(): EmailEnterBinding {
        val view = layoutInflater.inflate(R.layout.activity_email_enter, null, false)
        var id = R.id.btnNext
        val btnNext: Button? = ViewBindings.findChildViewById(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.etConfirmEmail
            val etConfirmEmail: AppCompatEditText? = ViewBindings.findChildViewById(view, R.id.etConfirmEmail)
            if (etConfirmEmail != null) {
                id = R.id.etEnterEmail
                val etEnterEmail: AppCompatEditText? = ViewBindings.findChildViewById(view, R.id.etEnterEmail)
                if (etEnterEmail != null) {
                    id = R.id.layoutConfirmEmail
                    if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.layoutConfirmEmail) != null) {
                        id = R.id.layoutEnterEmail
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.layoutEnterEmail) != null) {
                            id = R.id.tvEmailAttention
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvEmailAttention) != null) {
                                id = R.id.tvEmailDes
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvEmailDes) != null) {
                                    id = R.id.tvSkip
                                    val tvSkip: TextView? = ViewBindings.findChildViewById(view, R.id.tvSkip)
                                    if (tvSkip != null) {
                                        id = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                            // Assumes the layout root is a ConstraintLayout; any
                                            // other root type fails this cast with
                                            // ClassCastException.
                                            return EmailEnterBinding(
                                                view as ConstraintLayout,
                                                btnNext,
                                                etConfirmEmail,
                                                etEnterEmail,
                                                tvSkip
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent(this, "track_event",
                mapOf("event_category" to "registration",
                    "event_action" to "open_page",
                    "event_label" to "setup_email"))

    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_enter_email)
    }

    override fun initContent() {
        (binding as EmailEnterBinding).etEnterEmail.postDelayed({
            KTCAppUtil.showSoftKey(this, (binding as EmailEnterBinding).etEnterEmail)
        }, 200)
        (binding as EmailEnterBinding).etEnterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState(this@EmailEnterActivity)
            }
        })
        (binding as EmailEnterBinding).etConfirmEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState(this@EmailEnterActivity)
            }
        })

        val tvSkip = (binding as EmailEnterBinding).tvSkip
        val touchSlop = ViewConfiguration.get(tvSkip.context).scaledTouchSlop
        // Each listener gets its own down-position holders, so a gesture on one view never
        // overwrites the start point recorded for the other.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        tvSkip.filterTouchesWhenObscured = true
        // tvSkip and btnNext keep their timestamps on separate view tags, so their 800 ms debounce
        // windows are independent of each other.
        tvSkip.setOnTouchListener(EnterEmailTouchListener(downX, downY, touchSlop, tvSkip, this))

        val btnNext = (binding as EmailEnterBinding).btnNext
        val nextTouchSlop = ViewConfiguration.get(btnNext.context)
            .scaledTouchSlop
        val nextDownX = Ref.FloatRef()
        val nextDownY = Ref.FloatRef()
        btnNext.filterTouchesWhenObscured = true
        btnNext.setOnTouchListener(NextButtonTouchListener(nextDownX, nextDownY, nextTouchSlop, btnNext, this))

    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar("", "NO_BACK")
    }

    override fun onResume() {
        super.onResume()
        this.registerReceiver(
            wifiReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        (binding as EmailEnterBinding).etEnterEmail.apply {
            clearFocus()
            setText("")
        }
        (binding as EmailEnterBinding).etConfirmEmail.apply {
            clearFocus()
            setText("")
        }
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so the receiver is only registered while the
        // activity is resumed.
        unregisterReceiver(wifiReceiver)
    }

    /**
     * Both getters read the live field text on every call; the touch listeners and
     * updateNextButtonState rely on this and keep no cached copy.
     */
    fun getConfirmEmail() = (binding as EmailEnterBinding).etConfirmEmail.text.toString()
    fun getEnterEmail() = (binding as EmailEnterBinding).etEnterEmail.text.toString()

    companion object {

        /**
         * Update the next button state based on the following 3 rules:
         * 1. both field contain some input,
         * 2. both fields should match,
         * 3. the entered value is a valid email.
         *
         * if this condition is match, set the button enabled, otherwise disable
         */
        fun updateNextButtonState(activity: EmailEnterActivity) {
            (activity.binding as EmailEnterBinding).btnNext.isEnabled = activity.getEnterEmail().isNotEmpty() &&
                    activity.getConfirmEmail().isNotEmpty() &&
                    activity.getEnterEmail() == activity.getConfirmEmail() &&
                    isValidEmail(activity.getEnterEmail())
        }
    }

}
