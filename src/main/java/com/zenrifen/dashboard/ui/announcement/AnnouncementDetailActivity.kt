/*
 * Shows an announcement's start date and HTML body, both read from intent extras. getViewBinding
 * builds the binding by hand and checks each required view in turn. setUpViews then puts the
 * reformatted date and the rendered HTML into the binding's two text views.
 */
package com.zenrifen.dashboard.ui.announcement

import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.ConstraintTextsBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.reformatWithAnyPattern
import com.zenrifen.dashboard.common.BaseNewDashboardActivity

class AnnouncementDetailActivity : BaseNewDashboardActivity<ConstraintTextsBinding>() {

    // Inflates the layout and fails if one of the required views is missing
    override fun getViewBinding(): ConstraintTextsBinding {
        val view = layoutInflater.inflate(R.layout.activity_announcement_detail, null, false)
        // id follows the view being checked, so the exception names the first one that is missing.
        // For example, a layout without tvStartDateAnnouncement reports that ID.
        var id = R.id.tvAnnouncement
        val tvAnnouncement = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAnnouncement)
        if (tvAnnouncement != null) {
            id = R.id.tvStartDateAnnouncement
            val tvStartDateAnnouncement =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStartDateAnnouncement)
            if (tvStartDateAnnouncement != null) {
                id = R.id.tvTitleAnnouncement
                // The title view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleAnnouncement) != null) {
                    return ConstraintTextsBinding(view as ConstraintLayout, tvAnnouncement, tvStartDateAnnouncement)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    lateinit var announcementDetail: String
    lateinit var startDate: String

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        // Missing extras become empty strings, so both lateinit fields are set once this has run.
        announcementDetail = intent?.getStringExtra("EXTRA_ANNOUNCEMENT_DETAIL").orEmpty()
        startDate = intent?.getStringExtra("EXTRA_START_ANNOUNCEMENT_DATE").orEmpty()
        // The date is parsed with the patterns in DateUtils.datePatterns and shown as dd/MM/yyyy
        // HH:mm.
        binding.secondaryText.text =
            startDate.reformatWithAnyPattern(DateUtils.datePatterns, "dd/MM/yyyy HH:mm")
        // On API 24 and up the legacy mode flag is passed; older releases use the single-argument
        // fromHtml.
        binding.primaryText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(announcementDetail ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(announcementDetail ?: "")
        }
    }

    /**
     * Back just finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }
}
