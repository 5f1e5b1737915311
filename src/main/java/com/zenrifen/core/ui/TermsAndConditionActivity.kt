/*
 * Shows a terms-and-conditions screen whose title, checkbox, button labels and HTML content all
 * arrive as intent extras, usually built by createIntent. onCreate reads the extras into fields,
 * then shows or hides the checkbox, accept and cancel controls depending on whether their text is
 * non-empty. When a checkbox is shown, the accept button stays disabled until it is checked.
 * Content is loaded into the web view, and the screen logs an analytics event in onCreate and a
 * screen view in onStart.
 */
package com.zenrifen.core.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import com.zenrifen.app.R
import com.zenrifen.app.databinding.ActivityTermsAndConditionsBinding
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import java.io.Serializable
import kotlin.jvm.internal.Ref

class TermsAndConditionActivity : BaseViewBindingActivity<ActivityTermsAndConditionsBinding>() {

    private var title: String? = null
    private var checkboxText: String? = null
    private var cancelText: String? = null
    private var acceptText: String? = null
    private var content: String? = null
    private var hideBackButton: Boolean = false
    /**
     * Read from EXTRA_TRACK_EVENT_NAME in onCreate; when non-null it becomes the event_category of
     * the page_load event.
     */
    var trackEventName: String? = null

    override fun getViewBinding(): ActivityTermsAndConditionsBinding =
        ActivityTermsAndConditionsBinding.inflate(layoutInflater)

    companion object Launcher {

        const val DEFAULT_VALUE: Int = 0

        // Cancel text is always written as an empty string, so a screen launched through this
        // intent never shows the cancel button. The default checkboxText of empty string means no
        // checkbox and an accept button that is enabled from the start.
        fun createIntent(
            context: BaseActivity,
            title: String?,
            acceptText: String?,
            content: String?,
            hideBottomLayout: Boolean = false,
            checkboxText: String? = "",
            hideBackButton: Boolean? = false,
            trackEventName: String? = null,
        ): Intent {
            return Intent(context, TermsAndConditionActivity::class.java).apply {
                putExtra("EXTRA_TITLE", title)
                putExtra("EXTRA_ACCEPT_TEXT", acceptText)
                putExtra("EXTRA_CANCEL_TEXT", "")
                putExtra("EXTRA_CONTENT", content)
                putExtra("EXTRA_HIDE_BOTTOM_LAYOUT", hideBottomLayout)
                putExtra("EXTRA_CHECKBOX_TEXT", checkboxText)
                putExtra("EXTRA_LOGO", null as Serializable?)
                putExtra("EXTRA_HIDE_BACK_BUTTON", hideBackButton)
                putExtra("EXTRA_TRACK_EVENT_NAME", trackEventName)
            }
        }
    }

    /**
     * hideBackButton is only set in onCreate, so while it is true the system back action is
     * ignored and the user must leave through the screen's own controls.
     */
    override fun onBackPressed() {
        if (hideBackButton.not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras the text fields all stay null, which later hides the checkbox, both
        // buttons and the title update and skips content loading.
        intent.extras?.apply {
            title = getString("EXTRA_TITLE")
            acceptText = getString("EXTRA_ACCEPT_TEXT")
            cancelText = getString("EXTRA_CANCEL_TEXT")
            content = getString("EXTRA_CONTENT")
            checkboxText = getString("EXTRA_CHECKBOX_TEXT")
            trackEventName = getString("EXTRA_TRACK_EVENT_NAME")
        }
        initCustomToolbar(type = "SIMPLE")
        // The bottom layout is hidden only on an explicit true; a missing extra keeps it visible.
        if (intent.getBooleanExtra("EXTRA_HIDE_BOTTOM_LAYOUT", false)) {
            binding.layoutBottom.hide()
        }
        binding.webTermCondition.setBackgroundColor(getColor(R.color.appTransparent))
        title?.let {
            binding.tvTitle.text = it
        }
        // Read after the toolbar is set up so that hideToolbarBackAction can act on the toolbar
        // created just above.
        hideBackButton = intent.getBooleanExtra("EXTRA_HIDE_BACK_BUTTON", false)

        if (hideBackButton) {
            hideToolbarBackAction()
        }

        if (checkboxText.orEmpty().isNotEmpty()) {
            binding.btnAccept.isEnabled = false
            binding.cbAgreeTerm.apply {
                text = checkboxText
                show()
                setOnCheckedChangeListener { _, isChecked ->
                    binding.btnAccept.isEnabled = isChecked
                }
            }
        } else {
            binding.cbAgreeTerm.hide()
        }
        if (acceptText.orEmpty().isNotEmpty()) {
            binding.btnAccept.apply {
                text = acceptText
                show()
            }
        } else {
            binding.btnAccept.hide()
        }
        // Cancel text comes only from EXTRA_CANCEL_TEXT, which createIntent fills with an empty
        // string, so this branch shows the button only for intents built elsewhere.
        if (cancelText.orEmpty().isNotEmpty()) {
            binding.btnCancel.apply {
                text = cancelText
                show()
            }
        } else {
            binding.btnCancel.hide()
        }
        // The FloatRef holders are mutable boxes shared with the listener; startX starts at 0 and
        // startY takes the button's y position at this point in onCreate.
        binding.btnAccept.let {
            val touchSlop = ViewConfiguration.get(it.context).scaledTouchSlop
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef().apply { element = it.y }
            it.setOnTouchListener(TermsAcceptTouchListener(startX, startY, touchSlop, it, this))
        }

        binding.btnCancel.let {
            val touchSlop = ViewConfiguration.get(it.context).scaledTouchSlop
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef().apply { element = it.y }
            it.setOnTouchListener(TermsDeclineTouchListener(startX, startY, touchSlop, it, this))
        }

        content?.let {
            // Plain fragments are wrapped into a full HTML document before display
            val alteredContent = if (it.startsWith("<html")) it else getString(R.string.terms_html_wrapper, it)
            binding.webTermCondition.loadHtml("", alteredContent, null)
        }

        trackEventName?.let {
            AnalyticsTracker.logEvent(
                context = this,
                event = "track_event",
                params = mapOf(
                    "event_category" to it,
                    "event_action" to "page_load",
                    "event_label" to "t_c",
                ),
            )
        }
    }

    /**
     * Runs on every start, so returning to this screen from the background logs another screen
     * view.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_terms_conditions)
    }
}
