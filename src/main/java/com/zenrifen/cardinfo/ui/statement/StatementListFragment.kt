/*
 * Shows a card's statements or receipts as a horizontal list of billing cycles, with the chosen
 * cycle's PDF below it. onViewCreated reads the selected card from the activity intent. If the
 * card has a detail dId it asks the view model for a receipt list, and otherwise for a statement
 * list. Either result becomes a StatementItemDisplay in cardInfoState, whose observer fills the
 * list and loads the last cycle. Tapping a cycle takes its Base64 PDF from contentCache or fetches
 * it, then renders each page to a PNG shown in the web view. Null responses, empty lists and any
 * isLoading emission end in the empty view.
 */
package com.zenrifen.cardinfo.ui.statement

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import app.card.CardInfo2
import app.binding.cards.WebRecyclerBinding
import app.mapper.StatusMapper
import com.zenrifen.app.R
import com.zenrifen.cardinfo.model.MonthData
import com.zenrifen.cardinfo.model.StatementItemDisplay
import com.zenrifen.cardinfo.widget.CardInfoErrorView
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import statement.StatementAdapter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * All fetching goes through the view model. selectedCard, set in onViewCreated, decides between
 * the receipt path and the statement path. selectedCycle names the cycle that the next successful
 * document response is stored under.
 */
class StatementListFragment : NewBaseFragment<WebRecyclerBinding>(), KoinComponent {

    private val viewModel: StatementViewModel by viewModel()
    /**
     * Base64 text of the most recent successful statement or receipt; each success overwrites it.
     */
    private var statementData = ""
    /**
     * Built on first access, which happens in onViewCreated; taps on a cycle item reach
     * onStatementViewClick.
     */
    private val adapter: StatementAdapter by lazy {
        StatementAdapter(::onStatementViewClick)
    }
    /**
     * cycleDID of the highlighted cycle; written by the cardInfoState observer and by taps, and
     * read when a fetched document is cached.
     */
    var selectedCycle: String = ""
    private var selectedCard: CardInfo2? = null
    /**
     * Maps cycleDID to Base64 PDF text; only non-empty content is ever stored, and an empty entry
     * would still lead to a fetch.
     */
    val contentCache = hashMapOf<String, String>()

    private fun onStatementViewClick(monthData: MonthData) {
        // The analytics event is sent only when the item has a month; its label carries the
        // lowercased month name.
        monthData.month?.let { month ->
            val monthName = DateUtils.getMonthName(requireContext(), month).lowercase()
            AnalyticsTracker.trackEvent(
                requireContext(),
                "track_event",
                mapOf(
                    "event_category" to "view_statement",
                    "event_action" to "push_button",
                    "event_label" to "select_month|$monthName",
                )
            )
        }
        selectedCycle = monthData.cycleDID
        // Blanks the web view first so the previous cycle's pages are not left on screen while the
        // new cycle loads.
        binding.webView.loadData(
            "",
            "text/html",
            "UTF-8"
        )
        // The selected flags are changed on the existing items, so the whole list is redrawn with
        // notifyDataSetChanged.
        adapter.currentList.forEach { it.selected = (it.cycleDID == selectedCycle) }
        adapter.notifyDataSetChanged()
        // A non-empty cached PDF is rendered without a network call; a missing or empty entry
        // leads to loadStatement.
        contentCache[selectedCycle]?.let { cachedStatement ->
            if (cachedStatement.isNotEmpty()) {
                loadPdfInWebView(cachedStatement)
            } else {
                loadStatement(selectedCycle)
            }
        } ?: loadStatement(selectedCycle)
    }

    override fun observeViewModel() {
        viewModel.monthlySpendingInfoResult.observe(this) { responseResult ->
            handleFragmentResponse(
                responseResult,
                onError = { error ->
                    StatementErrorHandler.showCustomError(this, error)
                    true
                },
                onSuccess = { response ->
                    if (response == null) {
                        showEmptyView()
                    } else {
                        val context = requireContext()
                        // An empty statement list goes through isLoading, whose observer shows the
                        // empty view.
                        if (response.statementList.isNullOrEmpty()) {
                            viewModel.isLoading.postValue(true)
                        } else {
                            // Only the last statement's lastCycle is read; it holds cycles
                            // separated by spaces.
                            val lastCycle = response.statementList?.lastOrNull()?.lastCycle.orEmpty()
                            val monthList = arrayListOf<MonthData>()
                            // Repeated spaces produce blank pieces, which the trim check skips.
                            for (cycle in lastCycle.split(" ")) {
                                val trimmedCycle = cycle.trim()
                                if (trimmedCycle.isNotEmpty()) {
                                    // A four-digit cycle is MMYY; the century comes from the current year.
                                    if (trimmedCycle.length == 4) {
                                        // Takes the first two digits of the current year, for
                                        // example "20" during 2025.
                                        val century = Calendar.getInstance().get(Calendar.YEAR).toString().substring(0, 2)
                                        val year = century + trimmedCycle.substring(2, trimmedCycle.length)
                                        val month = trimmedCycle.substring(0, 2).toIntOrNull()
                                        val monthTitle = "${DateUtils.getMonthName(context, month ?: 0)} $year"
                                        // Builds the cycle as year then month: "0324" gives month
                                        // 3, title "<name of month 3> 2024" and cycleDID "202403".
                                        // A month that does not parse becomes 0 for the title.
                                        val cycleDID = century + trimmedCycle.substring(2, trimmedCycle.length) +
                                            trimmedCycle.substring(0, 2)
                                        monthList.add(MonthData(monthTitle, month, cycleDID, false))
                                        continue
                                    }
                                    // Other lengths are read as MM followed by the year as given:
                                    // "012024" gives month 1, year "2024" and cycleDID "202401".
                                    val year = trimmedCycle.substring(2, trimmedCycle.length)
                                    val month = trimmedCycle.substring(0, 2).toIntOrNull()
                                    val monthTitle = "${DateUtils.getMonthName(context, month ?: 0)} $year"
                                    val cycleDID = trimmedCycle.substring(2, trimmedCycle.length) + trimmedCycle.substring(0, 2)
                                    monthList.add(MonthData(monthTitle, month, cycleDID, false))
                                }
                            }
                            // Marks the last cycle, which matches the cycle the cardInfoState
                            // observer loads.
                            monthList.lastOrNull()?.selected = true
                            val state = StatementItemDisplay(monthList = monthList, maxMonth = response.maxMonth)
                            if (state.monthList.isNotEmpty()) {
                                // Set with value rather than posted; this is safe because LiveData
                                // observers run on the main thread.
                                viewModel.cardInfoState.value = state
                            } else {
                                viewModel.isLoading.postValue(true)
                            }
                        }
                    }
                }
            )
        }

        viewModel.receiptListResult.observe(this) { responseResult ->
            handleFragmentResponse(
                responseResult,
                onError = { error ->
                    StatementErrorHandler.showCustomError(this, error)
                    true
                },
                onSuccess = { response ->
                    if (response == null) {
                        showEmptyView()
                    } else if (response.records.isNullOrEmpty()) {
                        viewModel.isLoading.postValue(true)
                    } else if (StatusMapper.toStatementItemDisplay(response) != null) {
                        viewModel.cardInfoState.value = StatusMapper.toStatementItemDisplay(response)
                    } else {
                        viewModel.isLoading.postValue(true)
                    }
                }
            )
        }

        // Each new state shows the group and replaces the list. It then resets selectedCycle to
        // the last cycle and loads it, so an earlier tap's selection is not kept.
        viewModel.cardInfoState.observe(this) { state ->
            binding.group.show()
            adapter.submitList(state.monthList)
            val cycleDID = state.monthList.lastOrNull()?.cycleDID.orEmpty()
            selectedCycle = cycleDID
            loadStatement(cycleDID)
        }

        viewModel.isLoading.observe(this) { showEmptyView() }

        viewModel.statementResult.observe(this) { responseResult ->
            handleFragmentResponse(
                responseResult,
                onLoading = { loading ->
                    if (loading) {
                        binding.progressBar.show()
                    } else {
                        binding.progressBar.hide()
                    }
                },
                onError = { error ->
                    StatementErrorHandler.showCustomError(this, error)
                    true
                },
                onSuccess = { response ->
                    if (response != null && response.status == "0000" && !response.statement.isNullOrEmpty()) {
                        statementData = response.statement ?: ""
                        // Stored under selectedCycle as it stands when the response arrives, not
                        // when it was requested.
                        contentCache[selectedCycle] = statementData
                        loadPdfInWebView(statementData)
                    } else {
                        StatementErrorHandler.showCustomError(
                            this,
                            Response.Error(object : Failure.FeatureFailure() {})
                        )
                    }
                }
            )
        }

        // Receipts follow the same flow as statements, but only fileContent is checked, with no
        // status test.
        viewModel.pdfReceiptResult.observe(this) { responseResult ->
            handleFragmentResponse(
                responseResult,
                onLoading = { loading ->
                    if (loading) {
                        binding.progressBar.show()
                    } else {
                        binding.progressBar.hide()
                    }
                },
                onError = { errorBody ->
                    StatementErrorHandler.showCustomError(this, errorBody)
                    true
                },
                onSuccess = { receiptResponse ->
                    if (receiptResponse == null || receiptResponse.fileContent.isNullOrEmpty()) {
                        StatementErrorHandler.showCustomError(
                            this,
                            Response.Error(object : Failure.FeatureFailure() {})
                        )
                    } else {
                        statementData = receiptResponse.fileContent.orEmpty()
                        // Only non-empty fileContent reaches this branch and is cached.
                        contentCache[selectedCycle] = statementData
                        loadPdfInWebView(statementData)
                    }
                }
            )
        }
    }

    // Binds the layout's views one by one and reports the first required view that is missing.
    override fun createBinding(): WebRecyclerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_statement_list, null, false)
        // missingId moves ahead before each lookup, so when a lookup fails it still names that
        // view for the exception.
        var missingId = R.id.awvStatementPdf
        val awvStatementPdf: AppWebView? = ViewBindings.findChildViewById(view, R.id.awvStatementPdf)
        if (awvStatementPdf != null) {
            missingId = R.id.cardDownload
            val cardDownload: CardView? = ViewBindings.findChildViewById(view, R.id.cardDownload)
            if (cardDownload != null) {
                missingId = R.id.grStatement
                val grStatement: Group? = ViewBindings.findChildViewById(view, R.id.grStatement)
                if (grStatement != null) {
                    missingId = R.id.ivDownload
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDownload) != null) {
                        missingId = R.id.layoutWebView
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutWebView) != null) {
                            missingId = R.id.progressBar
                            val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
                            if (progressBar != null) {
                                missingId = R.id.rvItem
                                val rvItem: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvItem)
                                if (rvItem != null) {
                                    missingId = R.id.statementEmpty
                                    val statementEmpty: CardInfoErrorView? =
                                        ViewBindings.findChildViewById(view, R.id.statementEmpty)
                                    if (statementEmpty != null) {
                                        missingId = R.id.vDivider
                                        if (ViewBindings.findChildViewById<View>(view, R.id.vDivider) != null) {
                                            // The root must be a ConstraintLayout or the cast
                                            // throws. ivDownload, layoutWebView and vDivider are
                                            // only checked for presence and are not passed on.
                                            return WebRecyclerBinding(
                                                view as ConstraintLayout,
                                                awvStatementPdf,
                                                cardDownload,
                                                grStatement,
                                                progressBar,
                                                rvItem,
                                                statementEmpty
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
        // Resolves the ID to its resource name so the exception message names the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the extra is absent, selectedCard stays null, and the statement path runs with an
        // empty card id.
        selectedCard =
            requireActivity().intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")

        binding.run {
            // Uses the same dId test as the data path to choose the empty-view title.
            errorView.setErrorTitle(
                if (selectedCard?.cardDetail?.dId != null) {
                    R.string.SPDI2_004
                } else {
                    R.string.SPDI2_002
                }
            )
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
            // Allows pinch zoom and hides the on-screen zoom buttons; the wide viewport lets the
            // page be wider than the screen.
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true
            webView.settings.useWideViewPort = true
            webView.settings.displayZoomControls = false

            val cardView = cardView
            // touchSlop is the scaled distance a touch may move before it counts as a drag. It is
            // passed to DownloadTouchListener together with the start-point holders.
            val touchSlop = ViewConfiguration.get(cardView.context).scaledTouchSlop
            // FloatRef boxes hold mutable floats that the listener receives by reference.
            val startX = Ref.FloatRef().also { it.element = 0f }
            val startY = Ref.FloatRef().also { it.element = 0f }
            // With this flag, Android discards touches that arrive while another visible window
            // covers the view.
            cardView.filterTouchesWhenObscured = true
            cardView.setOnTouchListener(
                DownloadTouchListener(startX, startY, touchSlop, cardView, this@StatementListFragment)
            )
        }

        if (selectedCard?.cardDetail?.dId != null) {
            viewModel.getReceiptList(selectedCard?.cardDetail?.dId.orEmpty())
        } else {
            viewModel.getStatementList(selectedCard?.cardId.orEmpty())
        }
    }

    /**
     * Decodes the Base64 PDF and renders every page to a PNG bitmap. It then loads the pages as
     * inline img tags in one HTML body. All of this runs on the calling thread. If context is
     * null, imageList stays empty and an empty body is still loaded.
     */
    private fun loadPdfInWebView(data: String) {
        val imageList = mutableListOf<String>()
        context?.let { ctx ->
            val decodedBytes = Base64.decode(data, Base64.DEFAULT)
            // PdfRenderer needs a seekable file descriptor, so the decoded bytes go to a temp file
            // in the cache directory, which is deleted once rendering ends.
            val file = File.createTempFile("statement", ".pdf", ctx.cacheDir)
            try {
                // Passing false truncates the file, and use closes the stream before the
                // descriptor is opened.
                FileOutputStream(file, false).use { output ->
                    output.write(decodedBytes)
                    output.flush()
                }

                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // If the constructor throws, no renderer exists to close the descriptor, so it is
                // closed here before the exception is rethrown.
                val renderer = try {
                    PdfRenderer(descriptor)
                } catch (e: Exception) {
                    descriptor.close()
                    throw e
                }
                renderer.run {
                    try {
                        for (i in 0 until pageCount) {
                            // Each page gets a bitmap of the web view's measured size.
                            // Bitmap.createBitmap throws if either size is zero, so the view must
                            // already be laid out.
                            val bitmap = Bitmap.createBitmap(
                                binding.webView.measuredWidth,
                                binding.webView.measuredHeight,
                                Bitmap.Config.ARGB_8888
                            )

                            // PdfRenderer allows only one open page at a time, so the page is
                            // closed in finally before the next one opens.
                            val page = openPage(i)
                            try {
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                                val stream = ByteArrayOutputStream()

                                // PNG is lossless, so the quality value of 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

                                imageList.add(
                                    "<img src='data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT) + "'/>"
                                )
                            } finally {
                                page.close()
                            }
                        }
                    } finally {
                        // Closes the renderer whether all pages succeed or one throws.
                        close()
                    }
                }
            } finally {
                // The temp file is deleted in every case, but any exception still propagates to
                // the caller.
                file.delete()
            }
        }

        // Joins the img tags in page order, so pages stack top to bottom.
        val imageData = imageList.fold(StringBuilder()) { builder, image ->
            builder.append(image)
        }.toString()
        val webDataHtml = "<html><body>$imageData</body></html>"
        binding.webView.run {
            loadHtml(
                "file:///android_asset/",
                webDataHtml,
                ""
            )
            setInitialScale(1)
        }
    }

    /**
     * Hiding the Group hides every view it references, and then the error view is shown.
     */
    private fun showEmptyView() {
        binding.run {
            group.hide()
            errorView.show()
        }
    }

    /**
     * Uses the same dId test as onViewCreated. Both requests end in observers that cache the
     * result under selectedCycle, and the statement request sends an empty card id when none
     * exists.
     */
    private fun loadStatement(cycle: String) {
        if (selectedCard?.cardDetail?.dId != null) {
            viewModel.getPdfReceipt(cycle)
        } else {
            viewModel.getStatement(selectedCard?.cardId.orEmpty(), cycle)
        }
    }
}
