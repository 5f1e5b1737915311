/*
 * Runs the first step of an income update form, which collects occupation, workplace, organization
 * type and business type before moving on to an upload step. The card passed in the intent becomes
 * the view model's profile. The common list response fills the organization dropdown and is kept
 * in the view model, and picking an organization filters that stored list into the business
 * dropdown. The Next button is enabled only while all four fields are filled. Each
 * fillUpdateDetails emission starts UploadUpdateIncomeActivity with the profile, the entered
 * details and the app status taken unchanged from the intent.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.extension.bindTextChanged
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.widget.FocusChangeListener
import com.zenrifen.core.widget.input.ContactTextViewInputSelection
import app.form.model.FormBottomSheetModel
import app.viewbinding.FillUpdateIncomeBinding
import app.viewbinding.StepInfoBinding
import kotlin.jvm.internal.Ref
import com.zenrifen.core.widget.RegexInputFilter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.spending.model.PermanentSpendingAppStatusModel as PermanentSpendingAppStatus
import lifecycle.observeLiveData as observeData

class FillUpdateIncomeActivity : BaseActivity<FillUpdateIncomeBinding>() {

    /**
     * Dependencies for this screen come from SpendingControlModule.
     */
    override val di: DiContainer get() = SpendingControlModule

    /**
     * Koin creates the view model lazily, on first access.
     */
    private val viewModel: FillUpdateIncomeViewModel by viewModel()

    /** The form's view model, for the submit listener. */
    internal fun getViewModel(): FillUpdateIncomeViewModel = viewModel

    /**
     * Called from both text watchers and both selection observers, so the state is recomputed on
     * every change. For example, typed occupation and workplace with an organization selected but
     * the business type cleared leaves the button disabled.
     */
    fun updateNextButtonState() {
        binding.btnNext.isEnabled = binding.edtOccupation.text.toString().isNotEmpty()
                && viewModel.selectedBusinessType.value != null
                && viewModel.selectedOrganizationType.value != null
                && binding.edtInputWorkPlace.text.toString().isNotEmpty()
    }

    fun onItemClicked(model: FormBottomSheetModel) {
        // The codes match the group codes in the common list, and any other code is ignored.
        when (model.code) {
            "ORGANIZATION_TYPE" -> viewModel.apply {
                this.selectedOrganizationType.postValue(model)
                // The earlier business choice may not belong to the new organization, so it is
                // cleared and the user must pick again.
                this.selectedBusinessType.postValue(null)
                // If commonList is still null because the response has not arrived, the group is
                // null, code and parent become empty strings, and items is null.
                val group = this.commonList?.list?.groups?.find { it.code == "BUSINESS_TYPE" }
                val code = group?.code ?: ""
                val parent = group?.parent ?: ""
                // Keeps only business items whose parent equals the chosen organization's value;
                // an organization with value "A" keeps items with parent "A".
                val items = group?.items?.filter { it.parent == model.value }

                this.businessTypes.postValue(FormBottomSheetModel.fromItems(code, parent, items))
            }

            "BUSINESS_TYPE" -> viewModel.apply {
                // postValue delivers asynchronously, so the field text and the button state are
                // updated later in the selectedBusinessType observer.
                this.selectedBusinessType.postValue(model)
            }
        }
    }

    /**
     * Binds the layout by hand, checking each required view in turn. missingId always holds the id
     * being checked, so the exception names the first absent view. Some views are only checked for
     * presence and are not passed to the binding.
     */
    override fun getViewBinding(): FillUpdateIncomeBinding {
        val view = layoutInflater.inflate(R.layout.activity_fill_update_income, null, false)
        // Bind the inflated layout; fail with the id of the first missing view
        var missingId = R.id.btnNext
        val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext)
        if (btnNext != null) {
            missingId = R.id.edtBusinessType
            val edtBusinessType =
                ViewBindings.findChildViewById<ContactTextViewInputSelection>(view, R.id.edtBusinessType)
            if (edtBusinessType != null) {
                missingId = R.id.edtInputWorkPlace
                val edtInputWorkPlace =
                    ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtInputWorkPlace)
                if (edtInputWorkPlace != null) {
                    missingId = R.id.edtOccupation
                    val edtOccupation = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtOccupation)
                    if (edtOccupation != null) {
                        missingId = R.id.edtOrganizationType
                        val edtOrganizationType =
                            ViewBindings.findChildViewById<ContactTextViewInputSelection>(view, R.id.edtOrganizationType)
                        if (edtOrganizationType != null) {
                            missingId = R.id.ivBack
                            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                            if (ivBack != null) {
                                missingId = R.id.layoutButton
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutButton) != null) {
                                    missingId = R.id.layoutStep
                                    val layoutStepView = ViewBindings.findChildViewById<View>(view, R.id.layoutStep)
                                    if (layoutStepView != null) {
                                        // The step indicator is an included layout with its own
                                        // binding.
                                        val layoutStep = StepInfoBinding.bind(layoutStepView)
                                        missingId = R.id.tvInfoTitle
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInfoTitle) != null) {
                                            missingId = R.id.tvOccupation
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvOccupation) != null) {
                                                missingId = R.id.tvTitle
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                                    missingId = R.id.tvWorkPlace
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWorkPlace) != null) {
                                                        return FillUpdateIncomeBinding(
                                                            view as ConstraintLayout,
                                                            btnNext,
                                                            edtBusinessType,
                                                            edtInputWorkPlace,
                                                            edtOccupation,
                                                            edtOrganizationType,
                                                            ivBack,
                                                            layoutStep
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
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed getParcelableExtra is used; older versions use the untyped call.
        // In the older branch the safe cast gives null when the extra has another type.
        val cardInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "EXTRA_CARD_LIST_SELECTED",
                    CardInfo::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("EXTRA_CARD_LIST_SELECTED") as? CardInfo
            }

        // Without a card, no profile is set and the later upload intent gets whatever getProfile
        // holds.
        cardInfo?.let {
            viewModel.setProfile(it)
        }

        // Initialize StepInfo indicator
        binding.layoutStep.apply {
            // Marks step one (info) as current and step two (upload) as not yet reached.
            this.stepInfo.setImageResource(R.drawable.ic_radio_selected_green)
            this.tvInfo.text = getString(R.string.PCL_011)

            this.stepUpload.setImageResource(R.drawable.ic_radio_empty)
            this.tvUpload.text = getString(R.string.PCL_012)
        }

        binding.edtInputWorkPlace.setOnEditorActionListener(ClearFocusOnDoneListener())

        // Occupation is limited to the Thai block (U+0E00–U+0E7F) and spaces; workplace also
        // allows ASCII letters and digits. Both are capped at 50 characters.
        val textFilterTha = arrayOf<InputFilter>(RegexInputFilter(Regex("[\\u0E00-\\u0E7F ]*")), InputFilter.LengthFilter(50))
        val textFilterNumEngTha = arrayOf<InputFilter>(RegexInputFilter(Regex("[\\u0E00-\\u0E7Fa-zA-Z0-9 ]*")), InputFilter.LengthFilter(50))

        // Apply filters to input fields
        binding.edtInputWorkPlace.apply {
            filters = textFilterNumEngTha
            // Re-evaluates the Next button on every edit of this field.
            bindTextChanged {
                updateNextButtonState()
            }
        }
        binding.edtOccupation.apply {
            filters = textFilterTha
            bindTextChanged {
                updateNextButtonState()
            }
        }

        binding.edtInputWorkPlace.onFocusChangeListener = FocusChangeHandler(this, 0)
        binding.edtOccupation.onFocusChangeListener = FocusChangeListener(this, 1)

        val btnNext = binding.btnNext
        // Each touch listener gets FloatRef holders that keep the down position between touch
        // events, plus the system touch slop, the view and this activity. The slop is Android's
        // distance for telling a tap from a scroll.
        val nextTouchSlop = ViewConfiguration.get(btnNext.context).scaledTouchSlop
        val nextDownX = Ref.FloatRef()
        val nextDownY = Ref.FloatRef()
        // Android drops touches delivered while another visible window covers this view.
        btnNext.filterTouchesWhenObscured = true
        btnNext.setOnTouchListener(FillUpdateIncomeSubmitListener(nextDownX, nextDownY, nextTouchSlop, btnNext, this))

        val ivBack = binding.ivBack
        val backTouchSlop = ViewConfiguration.get(ivBack.context).scaledTouchSlop
        val backDownX = Ref.FloatRef()
        val backDownY = Ref.FloatRef()
        ivBack.filterTouchesWhenObscured = true
        ivBack.setOnTouchListener(BackButtonClickListener(backDownX, backDownY, backTouchSlop, ivBack, this))
    }

    /**
     * Registers the observers that drive the dropdowns, the field texts, the button state and
     * navigation.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Observe common list response and populate organization types
        observeData(viewModel.commonListResponse, this) { response ->
            handleResponse(
                response = response,
                onSuccess = { result ->
                    viewModel.commonList = result

                    val group = result?.list?.groups?.find { it.code == "ORGANIZATION_TYPE" }
                    val code = group?.code ?: ""
                    val parent = group?.parent ?: ""
                    val items = group?.items.orEmpty()

                    viewModel.organizationTypes.postValue(FormBottomSheetModel.fromItems(code, parent, items))
                }
            )
        }

        // Observe organization types list
        observeData(viewModel.organizationTypes, this) { organizationTypes ->
            binding.edtOrganizationType.isEnabled = organizationTypes.isNotEmpty()
            // A new listener is built on each emission with the current non-null items, replacing
            // the previous one. An empty list has already disabled the field above.
            val dropdown = binding.edtOrganizationType
            val touchSlop = ViewConfiguration.get(dropdown.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            dropdown.filterTouchesWhenObscured = true
            dropdown.setOnTouchListener(
                OrganizationDropdownClickListener(downX, downY, touchSlop, dropdown, this, organizationTypes.filterNotNull())
            )
        }

        // Observe business types list
        observeData(viewModel.businessTypes, this) { businessTypes ->
            binding.edtBusinessType.isEnabled = businessTypes.isNotEmpty()
            // Same pattern as the organization dropdown; this list changes each time an
            // organization is picked.
            val dropdown = binding.edtBusinessType
            val touchSlop = ViewConfiguration.get(dropdown.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            dropdown.filterTouchesWhenObscured = true
            dropdown.setOnTouchListener(
                BusinessDropdownClickListener(downX, downY, touchSlop, dropdown, this, businessTypes.filterNotNull())
            )
        }

        // Observe selected organization type changes
        observeData(viewModel.selectedOrganizationType, this) { type ->

            // Update text input from selected items
            binding.edtOrganizationType.setEditText(
                when (getCurrentLanguage()) {
                    "TH" -> type?.displayNameTH.orEmpty()
                    else -> type?.displayNameEN.orEmpty()
                }
            )

            // Runs after a selection and also after the null posted when the value is cleared.
            updateNextButtonState()
        }

        // Observe selected business type changes
        observeData(viewModel.selectedBusinessType, this) { type ->

            if (type == null) binding.edtBusinessType.setEditText("") else {
                // Update text input from selected items
                binding.edtBusinessType.setEditText(
                    when (getCurrentLanguage()) {
                        "TH" -> type.displayNameTH
                        else -> type.displayNameEN
                    }
                )
            }

            // A null type means onItemClicked cleared the selection after an organization change,
            // so the text is emptied too.
            updateNextButtonState()
        }

        // Open the upload step with the filled income details
        observeData(viewModel.fillUpdateDetails, this) { updateIncomeModel ->
            val profile = viewModel.getProfile().value
            // Read from the intent at navigation time rather than in onCreate; it is forwarded
            // without being used here.
            val appStatus =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "EXTRA_APP_STATUS_MODEL",
                        PermanentSpendingAppStatus::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable>("EXTRA_APP_STATUS_MODEL") as? PermanentSpendingAppStatus
                }
            // Starts a new activity on each emission; this screen stays on the back stack.
            startActivity(
                UploadUpdateIncomeActivity.IntentLauncher.createIntent(
                    this,
                    profile,
                    updateIncomeModel,
                    appStatus
                )
            )
        }
    }

    /**
     * The context parameter is typed as OnboardUpdateIncomeActivity, so only that screen can build
     * this intent. The extra keys must match those read in onCreate and in the fillUpdateDetails
     * observer, and null values are stored as null extras.
     */
    object IntentFactory {
        fun createIntent(
            context: OnboardUpdateIncomeActivity,
            cardInfo: CardInfo?,
            appStatus: PermanentSpendingAppStatus?
        ): Intent {
            return Intent(context, FillUpdateIncomeActivity::class.java).apply {
                putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
                putExtra("EXTRA_APP_STATUS_MODEL", appStatus)
            }
        }
    }

}
