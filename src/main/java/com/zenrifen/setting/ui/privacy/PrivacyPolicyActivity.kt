/*
 * Shows the privacy policy in a web view. getViewBinding builds the binding by hand from the
 * inflated layout. setUpViews then sets the title, configures the web view and asks the view model
 * for the policy. observeViewModel loads the returned PRIVACY content into the page once it
 * arrives. setUpViews and the observer both cast binding to the WebViewBinding that getViewBinding
 * returns.
 */
package com.zenrifen.setting.ui.privacy

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.setting.common.BaseSettingActivity
import lifecycle.observeChanges
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding2.WebViewBinding

class PrivacyPolicyActivity : BaseSettingActivity<ViewBinding>() {
    private val viewModel by viewModel<PrivacyPolicyViewModel>()

    /**
     * Each required view is looked up in order, and the first missing one aborts with an exception
     * naming its resource. A WebViewBinding is returned only when both views are found, with the
     * inflated root cast to ConstraintLayout.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_policy, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.tvTitle
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
        if (titleText != null) {
            id = R.id.webTermCondition
            val webView = ViewBindings.findChildViewById<AppWebView>(view, R.id.webTermCondition)
            if (webView != null) {
                return WebViewBinding(view as ConstraintLayout, titleText, webView)
            }
        }
        // If tvTitle is found but webTermCondition is not, id has already moved on to
        // webTermCondition, so that name is the one reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        (binding as WebViewBinding).titleText.text = getString(R.string.PST_04)
        (binding as WebViewBinding).webView.apply {
            // A wide viewport with overview mode makes the page fit the screen width when it
            // loads, and the on-screen zoom buttons are hidden.
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                displayZoomControls = false
            }
            setBackgroundColor(getColor(R.color.appTransparent))
        }
        // This only starts the fetch, and the result arrives through agreementState in
        // observeViewModel.
        viewModel.getPrivacyPolicy()
    }

    override fun observeViewModel() {
        // Only success is handled here: the loading view is dismissed and the PRIVACY content goes
        // to loadHtml. A null PRIVACY or null content leaves the page empty.
        viewModel.agreementState.observeChanges(this) { response ->
            handleResponse(response, onSuccess = { data ->
                dismissLoadingView()
                data.PRIVACY?.content?.let {
                    (binding as WebViewBinding).webView.loadHtml("", injectedWebViewHtmlTemplate(it), null)
                }
            })
        }
    }

    // Content that is not a full HTML document is wrapped in the page template
    private fun injectedWebViewHtmlTemplate(content: String): String =
        if (!content.startsWith("<html")) {
            // The content is the format argument of terms_html_wrapper, so "<p>Hi</p>" is wrapped
            // while "<html>..." is used as it is. The check is case-sensitive and does not skip
            // whitespace, so "<HTML" or " <html" are wrapped as well.
            getString(R.string.terms_html_wrapper, content)
        } else {
            content
        }
}
