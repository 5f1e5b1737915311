/*
 * Runs the installment setup screen. It reads the chosen card, the installment plan response and
 * the starting detail rows from the launching intent, and shows each plan as a selectable
 * interest-rate row. It keeps the detail list and the monthly amount field in step with the
 * selection. setUpViews reads interestRates and rowDetails, so init must have filled them first.
 * onSelectedInterest is the adapter callback that moves the selection, and the public fields are
 * read by NextButtonTouchListener when it builds the next screen's intent.
 */
package com.zenrifen.installment.ui.input

import com.zenrifen.core.util.FormatUtils

import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import app.binding2.AmountEntryBinding
import app.model.installment.InterestRateItemModel
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.core.adapter.MenuAdapter
import com.zenrifen.core.widget.AmountEditText
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.installment.adapter.InterestRateListAdapter
import installment.InstallmentBindingActivity
import kotlin.jvm.internal.Ref

class NewInstallmentInfoInputActivity : InstallmentBindingActivity<ViewBinding>() {

    companion object {
        /**
         * Starting position of the selection, so the first plan in the list is highlighted when
         * the screen opens.
         */
        const val DEFAULT_INDEX = 0
    }

    var selectedCard: CardSliderDisplay? = null
    var installmentPlanResponse: GetInstallmentPlanResponse? = null
    /**
     * One entry per plan in installmentPlanResponse, in the same order, filled once in init.
     */
    val interestRates = ArrayList<InterestRateItemModel>()
    /**
     * Shared with NextButtonTouchListener, which copies it; after setUpViews its last entry is the
     * interest rate row.
     */
    var rowDetails: ArrayList<ItemRowDetailModel> = ArrayList()

    /**
     * Position in interestRates of the highlighted plan, changed only by onSelectedInterest.
     */
    var selectedIndex = DEFAULT_INDEX
    private val rowDetailAdapter by lazy { MenuAdapter() }
    private val interestRateAdapter by lazy {
        InterestRateListAdapter(::onSelectedInterest)
    }

    /**
     * Inflates the layout without a parent and looks up eleven children by ID in a fixed order,
     * with id always holding the one being checked. Every one must exist, though only the root and
     * six children are passed to AmountEntryBinding; the detail and title views are checked but
     * not kept.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_installment_info_input, null, false)
        // Binds the required views; the first one missing is reported by name
        var id = R.id.aetAmount
        val amountInput = ViewBindings.findChildViewById<AmountEditText>(view, R.id.aetAmount)
        if (amountInput != null) {
            id = R.id.btnNext
            val payButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext)
            if (payButton != null) {
                id = R.id.cardLayout
                val cardSlider = ViewBindings.findChildViewById<CardSliderLayout>(view, R.id.cardLayout)
                if (cardSlider != null) {
                    id = R.id.clDetails
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetails) != null) {
                        id = R.id.clInstallment
                        val contentLayout =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clInstallment)
                        if (contentLayout != null) {
                            id = R.id.clInstallmentDetails
                            if (ViewBindings.findChildViewById<ConstraintLayout>(
                                    view,
                                    R.id.clInstallmentDetails
                                ) != null
                            ) {
                                id = R.id.rvInstallmentDetails
                                val listTop =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvInstallmentDetails)
                                if (listTop != null) {
                                    id = R.id.rvInstallments
                                    val listBottom =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvInstallments)
                                    if (listBottom != null) {
                                        id = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                view,
                                                R.id.tvTitle
                                            ) != null
                                        ) {
                                            id = R.id.tvTitleInstallment
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.tvTitleInstallment
                                                ) != null
                                            ) {
                                                id = R.id.tvTitleInstallmentDetail
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                        view,
                                                        R.id.tvTitleInstallmentDetail
                                                    ) != null
                                                ) {
                                                    return AmountEntryBinding(
                                                        view as ConstraintLayout,
                                                        amountInput,
                                                        payButton,
                                                        cardSlider,
                                                        contentLayout,
                                                        listTop,
                                                        listBottom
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
        // Reached only when a lookup returned null, so id names the first missing view; a layout
        // without btnNext, for example, reports that resource's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun init() {
        super.init()
        selectedCard = intent?.getParcelableExtra("EXTRA_CURRENT_CARD_SLIDE")
        installmentPlanResponse = intent?.getParcelableExtra("EXTRA_INSTALLMENT_PLAN")

        // Falls back to an empty list when the extra is absent, so the later add and removeLast
        // calls always have a list to work on.
        rowDetails = intent?.getParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST") ?: ArrayList()
        // Each plan becomes one row: its month followed by a space and a string resource, and its
        // rate with a percent sign, so month 6 at rate 1.5 gives "6 " plus the resource and
        // "1.5%". The plan itself is kept as the row's value for later reads of payPerMonth and
        // month.
        installmentPlanResponse?.plans?.forEach { item ->
            interestRates.add(
                InterestRateItemModel(
                    "${item.month} ".plus(getString(R.string.CWL_030)),
                    "${item.rate}%",
                    item,
                )
            )
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        selectedCard?.let {
            (binding as AmountEntryBinding).cardSlider.setItem(listOf(it))
            (binding as AmountEntryBinding).cardSlider.setCurrentPage(0)
        }

        (binding as AmountEntryBinding).listTop.adapter = rowDetailAdapter
        rowDetailAdapter.submitList(rowDetails)

        (binding as AmountEntryBinding).listBottom.adapter = interestRateAdapter
        // Guarded because indexing an empty list would throw; when plans exist, the entry at
        // selectedIndex (0 on first show) starts highlighted.
        if (interestRates.isNotEmpty()) interestRates[selectedIndex].isSelected = true
        // The whole list is reassigned and redrawn, since the selection flag lives on the model
        // objects.
        interestRateAdapter.apply {
            items = interestRates
            notifyDataSetChanged()
        }

        (binding as AmountEntryBinding).contentLayout.isVisible = interestRates.isNotEmpty()

        (binding as AmountEntryBinding).payButton.let { view ->
            val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
            // The down coordinates live in FloatRef holders shared with the listener, so
            // ACTION_DOWN can store them and later events can compare against them.
            val downX = Ref.FloatRef()
            view.isClickable = true
            val downY = Ref.FloatRef()

            view.setOnTouchListener(
                NextButtonTouchListener(
                    downX,
                    downY,
                    touchSlop,
                    view,
                    this
                )
            )
        }

        // UI
        if (interestRates.isNotEmpty()) rowDetails.add(
            // Interest Rate
            ItemRowDetailModel(
                getString(R.string.ISM_005),
                interestRates[selectedIndex].rateDisplay.orEmpty()
            )
        )

        // Resubmitted after the interest rate row is appended as the last entry;
        // onSelectedInterest relies on that position when it swaps the row.
        rowDetailAdapter.submitList(rowDetails)

        // pay monthly
        (binding as AmountEntryBinding).amountInput.setAmount(
            FormatUtils.formatNumber(interestRates.getOrNull(selectedIndex)?.value?.payPerMonth)
        )
    }

    /**
     * Called by InterestRateListAdapter when a row is tapped. It clears the old flag, sets the new
     * one, redraws the list, replaces the last detail row with the new rate and updates the
     * monthly amount. It then logs an event whose label ends with the plan's month, e.g.
     * "installment_period|12"; a null plan leaves the suffix empty.
     */
    private fun onSelectedInterest(item: InterestRateItemModel, newIndex: Int) {
        // Tapping the row that is already selected does nothing, so no repeat redraw or event
        // happens.
        if (newIndex == selectedIndex) return

        // 1. Update Interests list
        interestRates.apply {
            // Both indices are used directly; selectedIndex is the previous selection and newIndex
            // comes from the adapter's position.
            this[selectedIndex].isSelected = false
            this[newIndex].isSelected = true
        }
        selectedIndex = newIndex
        interestRateAdapter.apply {
            items = interestRates
            notifyDataSetChanged()
        }

        // 2. Update Row detail
        rowDetails.apply {
            // Drops the interest rate row that setUpViews appended last; if the rows were ever in
            // another order, a different entry would be lost here.
            removeLast()
            add(
                // Interest Rate
                ItemRowDetailModel(
                    getString(R.string.ISM_005),
                    item.rateDisplay.orEmpty()
                )
            )
        }
        rowDetailAdapter.submitList(rowDetails)

        // 3. Update Pay monthly
        (binding as AmountEntryBinding).amountInput.setAmount(FormatUtils.formatNumber(item.value?.payPerMonth))

        // 4. Track event
        val installment = item.value
        AnalyticsTracker.trackEvent(
            this@NewInstallmentInfoInputActivity,
            "track_event",
            mapOf(
                "event_category" to "Installment",
                "event_action" to "push_button",
                "event_label" to "installment_period|" + (installment?.month ?: "")
            )
        )
    }
}
