/*
 * Shows a contact screen with three tappable rows for chat, email and phone, and reacts to
 * LiveData from its view model. getViewBinding inflates the layout by hand, checks that each
 * required child exists, and wraps the root and the three row layouts in a ThreeLayoutBinding.
 * setUpViews later casts binding back to that type, so the two methods must stay in step. Each row
 * gets a touch listener that counts a release within the touch slop of the press point as a tap.
 * Phone and email taps go to the view model, whose LiveData observers then open the dialer or
 * EmailContactActivity, while chat taps only record an analytics event.
 */
package com.zenrifen.setting.ui.contact.main

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.toTelUri
import com.zenrifen.setting.common.BaseSettingActivity
import com.zenrifen.setting.ui.contact.email.EmailContactActivity
import ui.binding2.ThreeLayoutBinding
import helpers.observeData
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainContactActivity : BaseSettingActivity<ViewBinding>() {

    /**
     * Injected lazily by Koin; it supplies the LiveData observed in observeViewModel and receives
     * the openPhoneDialer and openEmailScreen calls from the touch listeners.
     */
    internal val viewModel : MainContactViewModel by viewModel()

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_contact_main, null, false)
        // id always holds the view being checked, so when a lookup fails the exception names that
        // exact resource; for example, if layoutContactEmail is absent, id still equals
        // R.id.layoutContactEmail when run exits.
        var id = R.id.ivContactChatIcon
        // Every required child view must be present; otherwise the missing ID is reported
        run {
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = R.id.ivContactEmailIcon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = R.id.ivContactPhoneIcon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = R.id.layoutContactChat
            // Only the three row layouts are kept, because they become the binding's first, second
            // and third layouts; the icon and text lookups just assert presence.
            val contactChat = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutContactEmail
            val contactEmail = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutContactPhone
            val contactPhone = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tvContactChatTextLine1
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvContactChatTextLine2
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvContactEmailTextLine1
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvContactEmailTextLine2
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvContactPhoneTextLine1
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvContactPhoneTextLine2
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = R.id.tvTitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            // Non-local return out of getViewBinding, so reaching the code after run means some
            // lookup failed; the cast assumes the layout root is a LinearLayout.
            return ThreeLayoutBinding(view as LinearLayout, contactChat, contactEmail, contactPhone)
        }
        // Turns the numeric ID into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeViewModel() {
        // Each contact-list result goes through handleResponse; the error handler shows the error
        // on this activity and returns true.
        observeData(viewModel.contactListLiveData, this) { result ->
            handleResponse(
                result,
                onLoading = { setLoadingState(false) },
                onError = { error ->
                    showActivityError(error)
                    true
                }
            ) { _ ->

            }
        }

       // Each emitted number is turned into a tel URI; ACTION_DIAL opens the dialer with the
       // number filled in but does not place the call, and the analytics event is recorded after
       // the dialer is started.
       observeData(viewModel.phoneLiveData, this) { phoneNumber ->
           startActivity(Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri()))
           AnalyticsTracker.trackEvent(
               this,
               "track_event",
               mapOf(
                   "event_category" to "contact_ktc_call",
                   "event_action" to "push_button",
                   "event_label" to "call_ktc"
               )
           )
       }

       // The emitted value is ignored; every emission starts a new EmailContactActivity.
       observeData(viewModel.emailLiveData, this) {
           startActivity(Intent(this, EmailContactActivity::class.java))
       }
    }

    /**
     * Shares category and action with the call event and prefixes the label, so "contact_ktc_chat"
     * is logged with event_label "contact_ktc|contact_ktc_chat".
     */
    fun trackContactEvent(label: String) {
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "contact_ktc_call",
                "event_action" to "push_button",
                "event_label" to "contact_ktc|$label"
            )
        )
    }

    override fun setUpViews() {
        initCustomToolbar(
            type = "SIMPLE"
        )
        showToolbarBackAction()
        hideToolbarExtraAction()

        // thirdLayout is layoutContactPhone because of the argument order in getViewBinding; this
        // cast only works because that method returns a ThreeLayoutBinding.
        val phoneLayout = (binding as ThreeLayoutBinding).thirdLayout
        // Touch slop in pixels, scaled for screen density; movement up to this distance on each
        // axis still counts as a tap.
        val phoneThreshold = android.view.ViewConfiguration.get(phoneLayout.context).scaledTouchSlop
        // FloatRef boxes let the anonymous listener keep the press point from ACTION_DOWN until
        // the matching ACTION_UP.
        val phoneStartX = Ref.FloatRef()
        val phoneStartY = kotlin.jvm.internal.Ref.FloatRef().also { phoneLayout.isClickable = true }
        phoneLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Capture the initial touch point
                        phoneStartX.element = event.x
                        phoneStartY.element = event.y
                        // The pressed state is set by hand so the row shows pressed feedback while
                        // the finger is down.
                        phoneLayout.isPressed = true
                    }

                    MotionEvent.ACTION_UP -> {
                        // Check if the touch event is a proper tap (not a drag or movement)
                        val endX = event.x
                        val endY = event.y
                        // With slop 24, a press at (100, 50) and a release at (110, 80) gives
                        // deltaX 10 and deltaY 30; since 30 exceeds 24 the release is treated as a
                        // drag and the dialer is not opened.
                        val deltaX = abs(endX - phoneStartX.element)
                        val deltaY = abs(endY - phoneStartY.element)

                        if (deltaX <= phoneThreshold && deltaY <= phoneThreshold) {
                            phoneLayout.isPressed = false
                            // The view model answers through phoneLiveData, whose observer starts
                            // the dial intent.
                            viewModel.openPhoneDialer()
                        } else {
                            phoneLayout.isPressed = false
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // Handle touch cancel events (e.g., user dragged outside the view)
                        phoneLayout.isPressed = false
                    }
                }
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, and because every event is consumed the view's own touch handling
                // never runs, so the pressed state has to be cleared here.
                return true
            }
        })

        // firstLayout is the chat row; a tap on it records an analytics event and starts no
        // screen.
        val chatLayout = (binding as ThreeLayoutBinding).firstLayout
        val chatThreshold = android.view.ViewConfiguration.get(chatLayout.context).scaledTouchSlop
        val chatStartX = Ref.FloatRef()
        val chatStartY = kotlin.jvm.internal.Ref.FloatRef().also { chatLayout.isClickable = true }
        chatLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        chatStartX.element = event.x
                        chatStartY.element = event.y
                        chatLayout.isPressed = true
                    }

                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        val endY = event.y
                        val deltaX = abs(endX - chatStartX.element)
                        val deltaY = abs(endY - chatStartY.element)

                        // Same per-axis slop test as the phone row: both deltas must stay within
                        // chatThreshold.
                        if (deltaX <= chatThreshold && deltaY <= chatThreshold) {
                            chatLayout.isPressed = false
                            trackContactEvent("contact_ktc_chat")
                        } else {
                            chatLayout.isPressed = false
                        }
                    }

                    MotionEvent.ACTION_CANCEL ->
                        chatLayout.isPressed = false
                }
                return true
            }
        })

        // secondLayout is the email row; a tap logs its event before asking the view model for the
        // email screen.
        val emailLayout = (binding as ThreeLayoutBinding).secondLayout
        val emailThreshold = android.view.ViewConfiguration.get(emailLayout.context).scaledTouchSlop
        val emailStartX = Ref.FloatRef()
        val emailStartY = kotlin.jvm.internal.Ref.FloatRef().also { emailLayout.isClickable = true }
        emailLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        emailStartX.element = event.x
                        emailStartY.element = event.y
                        emailLayout.isPressed = true
                    }

                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        val endY = event.y
                        val deltaX = abs(endX - emailStartX.element)
                        val deltaY = abs(endY - emailStartY.element)

                        if (deltaX <= emailThreshold && deltaY <= emailThreshold) {
                            trackContactEvent("contact_ktc_email")
                            emailLayout.isPressed = false
                            // The view model answers through emailLiveData, whose observer opens
                            // EmailContactActivity.
                            viewModel.openEmailScreen()
                        } else {
                            emailLayout.isPressed = false
                        }
                    }

                    MotionEvent.ACTION_CANCEL ->
                        emailLayout.isPressed = false
                }
                return true
            }
        })

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
