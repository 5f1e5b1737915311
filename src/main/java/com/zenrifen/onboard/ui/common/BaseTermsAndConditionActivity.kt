/*
 * Base for onboarding terms-and-conditions screens: it builds its view binding by looking up each
 * required child view, shows the terms as HTML in a web view, and lays out the bottom bar
 * according to the bottomBarMode chosen by a subclass. Subclasses supply the title and button text
 * resource ids and override the accept, cancel and consent-change hooks; by default accepting
 * finishes the screen with RESULT_OK. Optional sub-consent questions fill the shared
 * consentResults list, and the accept button is enabled only once every question has an answer.
 * The accept and cancel buttons use raw touch listeners that drop drags, touches while the window
 * is obscured, and repeat taps within 800 ms.
 */
package com.zenrifen.onboard.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.widget.CheckBox
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.ui.ToggleChangeListener
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.onboard.model.ConsentResultModel
import com.zenrifen.onboard.ui.common.adapter.SubConsentAdapter
import com.zenrifen.onboard.ui.tutorial.TutorialActivity
import databinding.ActivityOnbroadTermsAndConditionBinding
import app.navigation2.ShareNavigator
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import org.koin.android.ext.android.get

open class BaseTermsAndConditionActivity : BaseOnboardActivity<ActivityOnbroadTermsAndConditionBinding>() {
    /**
     * Chooses the bottom bar layout in setUpViews: DEFAULT_MODE (0) shows the agree checkbox, 1
     * shows both buttons, 3 shows only accept, and any other value, including 2, hides the whole
     * bottom layout.
     */
    open val bottomBarMode: Int
        get() = DEFAULT_MODE

    /**
     * Resolves ShareNavigator from Koin only on first access; with LazyThreadSafetyMode.NONE the
     * lazy is unsynchronized, so it should only be touched from one thread.
     */
    private val dashboardRouterLazy = lazy(LazyThreadSafetyMode.NONE) { get<ShareNavigator>() }
    val dashboardRouter: ShareNavigator by dashboardRouterLazy

    /**
     * Holds one entry per sub-consent question, added by setupSubConsentView; a null result means
     * the question is still unanswered.
     */
    protected val consentResults: ArrayList<ConsentResultModel> = arrayListOf()

    open val titleResId: Int = R.string.blank

    open val checkboxTextResId: Int = R.string.blank

    open val cancelTextResId: Int = R.string.blank

    open val acceptTextResId: Int = R.string.blank

    /**
     * This format string receives the terms body as its single argument in loadHtml when the
     * content is not already a full HTML document.
     */
    open val htmlWrapperResId: Int = R.string.terms_html_wrapper

    val agreeCheckBox: CheckBox
        get() = (binding as ActivityOnbroadTermsAndConditionBinding).cbAgreeTerm

    /**
     * Checks each required child view in turn and stops at the first one missing; because id keeps
     * the last id tried, the exception names exactly that view. The four guidelines must exist but
     * are not passed to the binding.
     */
    final override fun getViewBinding(): ActivityOnbroadTermsAndConditionBinding {
        val view = layoutInflater.inflate(R.layout.activity_onbroad_terms_and_condition, null, false)
        var id = R.id.btAccept
        val btAccept = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btAccept != null) {
            id = R.id.btCancel
            val btCancel = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btCancel != null) {
                id = R.id.cbAgreeTerm
                val cbAgreeTerm = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (cbAgreeTerm != null) {
                    id = R.id.guidelineBottom
                    if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                        id = R.id.guidelineEnd
                        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                            id = R.id.guidelineStart
                            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                                id = R.id.guidelineTop
                                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                                    id = R.id.layoutBottom
                                    val layoutBottom = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                    if (layoutBottom != null) {
                                        id = R.id.rvSubConsentView
                                        val rvSubConsentView =
                                            ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (rvSubConsentView != null) {
                                            id = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvTitle != null) {
                                                id = R.id.webTermCondition
                                                val webTermCondition =
                                                    ViewBindings.findChildViewById<AppWebView>(view, id)
                                                if (webTermCondition != null) {
                                                    return ActivityOnbroadTermsAndConditionBinding(
                                                        view as ConstraintLayout,
                                                        btAccept,
                                                        btCancel,
                                                        cbAgreeTerm,
                                                        layoutBottom,
                                                        rvSubConsentView,
                                                        tvTitle,
                                                        webTermCondition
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
        // Only reached when a lookup returned null, so id is the id of the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Must run after the binding exists; button texts are applied at the end in every mode,
     * including the mode where the bottom layout is hidden.
     */
    override fun setUpViews() {
        (binding as ActivityOnbroadTermsAndConditionBinding).run {
            tvTitle.text = getString(titleResId)
            webTermCondition.settings.run {
                // Single-column layout with a wide viewport and overview mode makes the HTML fit
                // the screen width without zoom controls.
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                useWideViewPort = true
                loadWithOverviewMode = true
                displayZoomControls = false
            }
            webTermCondition.setBackgroundColor(getColor(R.color.appTransparent))
            layoutBottom.setBackgroundColor(getColor(R.color.appGrey7))

            btAccept.apply {

                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                var startX = 0f
                var startY = 0f
                isClickable = true

                // Handles the touch stream itself instead of using a click listener, so drags,
                // obscured touches and fast repeats can be filtered before onAcceptClicked runs.
                setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            // Returning true on down is what makes the view receive the later MOVE
                            // and UP events.
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = abs(event.x - startX)
                            val dy = abs(event.y - startY)
                            // Returns true while the finger stays within the touch slop and false
                            // once it has moved beyond it in either axis.
                            !(dx > touchSlop || dy > touchSlop)
                        }

                        MotionEvent.ACTION_UP -> {
                            val moved = abs(event.x - startX) > touchSlop ||
                                    abs(event.y - startY) > touchSlop

                            // True when another window covered this one while the touch was
                            // delivered; such an UP is not consumed and triggers no action.
                            val consumed = event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0

                            if (moved) {
                                true
                            } else if (!consumed) {
                                val now = System.currentTimeMillis()
                                // Ignore repeated clicks within 800 ms
                                if (now - this.getViewTagValue() <= 800L && this !is Checkable)
                                    true
                                else {
                                    // Stores the time before calling the hook, so a tap that
                                    // arrives during onAcceptClicked already counts as a repeat.
                                    this.setViewTagValue(now)
                                    onAcceptClicked()
                                    true
                                }
                            } else false
                        }

                        // A cancelled gesture is consumed and never triggers the hook.
                        MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                }
            }


            when (bottomBarMode) {
                // Hide cancel button and listen to the agree checkbox.
                DEFAULT_MODE -> {
                    btCancel.hide()
                    // Only in this mode does the checkbox get a change listener; the accept
                    // button's enabled state is not set here.
                    cbAgreeTerm.setOnCheckedChangeListener(ToggleChangeListener(this@BaseTermsAndConditionActivity, 1))
                }
                // Show both agree and cancel button
                1 -> {
                    btCancel.show()
                    cbAgreeTerm.hide()
                    // Both buttons are enabled explicitly, because in this mode no checkbox drives
                    // them.
                    btCancel.isEnabled = true
                    btAccept.isEnabled = true
                    btCancel.apply {

                        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                        var startX = 0f
                        var startY = 0f
                        isClickable = true

                        // Same drag, obscured-window and 800 ms filtering as the accept button,
                        // but it calls onCancelClicked; the timestamp lives in the cancel button's
                        // own tag, so the two buttons debounce separately.
                        setOnTouchListener { _, event ->
                            when (event.action) {

                                MotionEvent.ACTION_DOWN -> {
                                    startX = event.x
                                    startY = event.y
                                    // IMPORTANT: must return true
                                    true
                                }

                                MotionEvent.ACTION_MOVE -> {
                                    val dx = abs(event.x - startX)
                                    val dy = abs(event.y - startY)

                                    // cancel click if user scrolls
                                    !(dx > touchSlop || dy > touchSlop)
                                }

                                MotionEvent.ACTION_UP -> {
                                    val moved =
                                        abs(event.x - startX) > touchSlop ||
                                                abs(event.y - startY) > touchSlop

                                    val obscured =
                                        event.flags and
                                                MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0

                                    if (moved) {
                                        // cancel (no click)
                                        true
                                    } else if (!obscured) {
                                        val now = System.currentTimeMillis()
                                        if (now - this.getViewTagValue() <= 800L && this !is Checkable) {
                                            // consume but do NOT act
                                            true
                                        } else {
                                            this.setViewTagValue(now)
                                            onCancelClicked()
                                            true
                                        }
                                    } else {
                                        false
                                    }
                                }

                                // A cancelled gesture is consumed without calling onCancelClicked.
                                MotionEvent.ACTION_CANCEL -> true

                                else -> false
                            }
                        }
                    }
                }

                // Show only agree
                3 -> {
                    btCancel.hide()
                    btAccept.show()
                    cbAgreeTerm.hide()

                    // Enabled explicitly because neither the checkbox nor any sub-consent answer
                    // gates accept in this mode.
                    btAccept.isEnabled = true
                }

                // No action. Just hide all buttons
                else -> layoutBottom.hide()
            }
            btCancel.setText(cancelTextResId)
            btAccept.setText(acceptTextResId)
            cbAgreeTerm.setText(checkboxTextResId)
        }
    }

    /**
     * Reached from the accept button's touch listener in every mode where that button is visible;
     * subclasses can override it to do more before finishing.
     */
    open fun onAcceptClicked() {
        setResult(RESULT_OK)
        finish()
    }

    open fun onCancelClicked() {
        // By default, no operation.
    }

    open fun onDefaultAction() {
        // By default, no operation.
    }

    fun loadHtml(content: String) {
        // The check is case-sensitive, so "<p>Hi</p>" or "<HTML>" gets wrapped in the format
        // string, while content starting with "<html" is loaded unchanged.
        val wrappedContent = if (!content.startsWith("<html"))
            getString(htmlWrapperResId, content) else content

        (binding as ActivityOnbroadTermsAndConditionBinding).webTermCondition.loadHtml("", wrappedContent, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up the toolbar right after the base activity is created.
        initCustomToolbar(type = "NO_BACK")
    }

    /**
     * Called after consentResults has been updated and the accept button re-evaluated, so
     * overrides see the new state.
     */
    open fun onConsentItemChanged(consentResultModel: ConsentResultModel, position: Int) {
        // By default, no operation.
    }

    /**
     * Shows the message as the sheet title, with fixed subtitle and button text, and no back
     * button.
     */
    fun showErrorAlert(message: String) {
        ErrorBottomSheet(
            showBackButton = false,
            title = message,
            subTitle = getString(R.string.COMM_01),
            positiveText = getString(R.string.RGST_043)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Finishes this screen after starting the tutorial, so going back does not return here.
     */
    fun navigateToTutorial(isLogin: Boolean) {
        val intent = Intent(this, TutorialActivity::class.java).apply {
            putExtra("EXTRA_IS_FROM_MORE", false)
            putExtra("EXTRA_IS_LOGIN", isLogin)
        }
        startActivity(intent)
        finish()
    }

    fun navigateToDashboard() {
        // Passes a message only when CachedValues has cached items; otherwise the router receives
        // null.
        val sessionMessage = when {
            CachedValues.hasCachedItems() -> getString(R.string.SEC_07)
            else -> null
        }

        // The router is resolved here on first use, then this screen is finished.
        dashboardRouter.shareText(this, sessionMessage)
        finish()
    }

    fun setTitleText(title: String) {
        (binding as ActivityOnbroadTermsAndConditionBinding).tvTitle.text = title
    }

    /**
     * Appends entries to consentResults without clearing it first, so each call adds another entry
     * for every question.
     */
    fun setupSubConsentView(consent: GetConsentResponse) {
        consent.questions.forEach {
            consentResults.add(ConsentResultModel(it.questionId, null))
        }
        val mAdapter = SubConsentAdapter(consent.questions) { item, index ->
            consentResults.forEach {
                // Copies the answer into every entry whose consent matches the changed item, so
                // entries that share a consent id all get the same result.
                if (item.consent == it.consent) {
                    it.result = item.result
                }
            }
            (binding as ActivityOnbroadTermsAndConditionBinding).btAccept.isEnabled =
                if (consentResults.isNotEmpty())
                    // With three questions and two answered, one result is still null and accept
                    // stays disabled; answering the third enables it. An empty list leaves accept
                    // enabled.
                    consentResults.none { it.result == null }
                else true

            onConsentItemChanged(item, index)
        }
        val rvSubConsentView = (binding as ActivityOnbroadTermsAndConditionBinding).rvSubConsentView
        rvSubConsentView.show()
        rvSubConsentView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * Lets code that takes a (Boolean) -> Unit callback show the loading view on true and dismiss
     * it on false.
     */
    private class LoadingListener(
        private val activity: BaseTermsAndConditionActivity
    ) : (Boolean) -> Unit {

        override fun invoke(isShowLoading: Boolean) {
            if (isShowLoading) activity.showLoadingView()
            else activity.dismissLoadingView()
        }
    }

    companion object {
        /**
         * Bottom bar mode that shows the agree checkbox and hides the cancel button.
         */
        const val DEFAULT_MODE = 0
    }

}
