/*
 * Hosts the billed-statement screen. It logs a page-load event on create and a screen view on
 * start, reads the selected card from the intent, sets the title and places a
 * StatementListFragment in the container. savePdf is reached from the download tap and its dialog
 * callback. It decodes Base64 PDF content into a file under the public Downloads folder, then
 * reports success through the toolbar dialog or failure through a centered custom toast.
 */
package com.zenrifen.cardinfo.ui.statement

import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.cardinfo.base.NewBaseCardInfoActivity
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.appTimeZone
import databinding.ActivityStatementBinding
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class StatementActivity : NewBaseCardInfoActivity<ActivityStatementBinding>() {

    /**
     * Null until setUpViews reads the intent extra; savePdf then falls back to an empty card
     * number.
     */
    var selectedCard: CardInfo2? = null

    override fun getViewBinding(): ActivityStatementBinding = ActivityStatementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent(
            this,
            "track_event", mapOf(
                Pair(
                    "event_category",
                    "view_statement"
                ),
                Pair(
                    "event_action",
                    "page_load"
                ),
                Pair(
                    "event_label",
                    "view_statement"
                )
            )
        )
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            this,
            R.string.spending_info,
            R.string.spending_info_billed_statement
        )
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")
        selectedCard = intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        binding.tvTitle.text =
            if (selectedCard?.cardDetail?.detailText != null) getString(R.string.SPDI2_003)
            else getString(R.string.SPDI2_001)
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutContainer, StatementListFragment(), "StatementListFragment.kt").commit()
    }

    fun savePdf(contentPdf: String, cycle: String) {
        val cardDigit = selectedCard?.cardNumber.orEmpty()
        // Keeps only the last four digits, e.g. a number ending in 1234 gives 1234; shorter
        // numbers are used whole and a missing card gives an empty string.
        val cardDigitNum = if (cardDigit.length >= 4) cardDigit.substring(cardDigit.length - 4)  else cardDigit
        try {
            val dateFormat = DateUtils.datePatterns
            val calendar = Calendar.getInstance()
            calendar.timeZone = appTimeZone
            // The millisecond timestamp keeps repeated saves of the same cycle from sharing a file
            // name.
            val currentTimeStamp = calendar.timeInMillis

            val kasikornMobileFolder = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                "Acme Cards"
            )
            // If the folder cannot be created, writing the file below throws and the failure toast
            // is shown.
            if (!kasikornMobileFolder.exists()) {
                kasikornMobileFolder.mkdir()
            }
            val path = kasikornMobileFolder.absolutePath

            // E.g. cycle "A", digits 1234 and time 1000 give A_statement_1234_1000.pdf.
            val pdfFileName = "${cycle}_statement_${cardDigitNum}_$currentTimeStamp.pdf"
            val pdfFile = File(path, pdfFileName)
            // Malformed Base64 content throws IllegalArgumentException here, which leads to the
            // failure toast.
            val fileData = Base64.decode(contentPdf, Base64.DEFAULT)
            // use closes the stream even when the write throws.
            FileOutputStream(pdfFile).use {
                it.write(fileData)
                it.flush()
            }
            val text = getString(R.string.SPDI2_POP_006)
            showToolbarSuccessDialog(text)
        } catch (ex: Exception) {
            val text = getString(R.string.SPDI2_POP_007)
            val customToastView =
                LayoutInflater.from(this).inflate(R.layout.custom_toast, null, false) as CardView
            // The custom toast layout must contain the message view
            val tvMessage = ViewBindings.findChildViewById<TextView>(customToastView, R.id.tvMessage)
            // A missing message view is thrown as a NullPointerException out of savePdf, since it
            // is raised inside the catch block.
            if (tvMessage == null) {
                val resourceName = customToastView.resources.getResourceName(R.id.tvMessage)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            tvMessage.text = text
            // The inflated card view replaces the toast's default appearance.
            Toast.makeText(this, text, Toast.LENGTH_SHORT).run {
                setGravity(Gravity.CENTER, 0, 0)
                view = customToastView
                show()
            }
        }
    }

}
