/*
 * Collects a bank, an account type and a numeric account number, asks the view model to check the
 * account, and on success passes a detail list and an account display model to the host activity.
 * onPrepareViews wires two selector fields to touch listeners that open bottom-sheet pickers, and
 * sets up a digits-only field. Each pick or edit calls updateSubmitState, which recomputes
 * isInitialized and asks the activity to refresh its next button. initViews sends the current
 * inputs to checkAccountStatus, and onViewReady observes the result. The listeners write
 * selectedBank and selectedType back into the fragment, and the result-building code reads them.
 */
package com.zenrifen.cashwithdrawal.ui.detail

import analytics.AnalyticsTracker
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.account.add.AddAccountViewModel
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.core.widget.input.ContactEditTextInputSelection
import com.zenrifen.core.widget.input.ContactTextViewInputSelection
import com.zenrifen.networks.model.Failure
import databinding.FragmentMenuAccountBankBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.model.slider.ItemRowDetailModel
import app.model.slider.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.observeData

class MenuAccountBankFragment : BaseCashWithdrawalFragment<FragmentMenuAccountBankBinding>() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance serves both the
     * check request and its observed result.
     */
    private val viewModel: AddAccountViewModel by viewModel()

    /**
     * Null until a bank is picked in the bank selector; a null bank is sent as an empty bank code
     * and shown as empty text in the result.
     */
    private var selectedBank: BankCodeItemModel? = null
    private var selectedType: ListItem? = null

    /**
     * Starts empty and is public; the bank sheet shows whatever list is assigned here when it
     * opens.
     */
    var bankItems: List<ListItem> = emptyList()
    /**
     * Filled once in onPrepareViews; stays empty if the host is not a NewCashWithdrawalActivity.
     */
    private var typeItems: List<ListItem> = emptyList()

    override fun onPrepareViews() {

        binding.contactTextViewInput.apply {
            // Touch slop is the distance in pixels a finger may move and still count as a tap
            // rather than a drag.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            // FloatRef boxes mutable floats so the listener can record the DOWN position and
            // compare it on MOVE and UP.
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()

            // The view drops touches while another window covers it; the listener also checks the
            // obscured flag on UP.
            filterTouchesWhenObscured = true

            setOnTouchListener(SelectBankTouchListener(downX, downY, slop, this, this@MenuAccountBankFragment))
        }

        // Same tap setup as the bank field, but for the account-type picker.
        binding.contactSecondaryInput.apply {
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()

            filterTouchesWhenObscured = true

            setOnTouchListener(SelectTypeTouchListener(downX, downY, slop, this, this@MenuAccountBankFragment))
        }

        binding.contactEditTextInput.apply {
            // Number keyboard with only the ten digits accepted, and a Done action; every edit
            // re-evaluates whether submitting is allowed.
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setInputDigits("0123456789")
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            onAfterInput = { updateSubmitState() }
        }

        // Each account type from the activity is wrapped as a ListItem built from the type with
        // its value and label.
        typeItems = (activity as? NewCashWithdrawalActivity)?.createAccountTypes()
            ?.map { ListItem(it, it.value, it.label) }.orEmpty()
    }

    override fun onViewReady() {
        // Loading toggles the activity's loading state; errors dismiss it and log an analytics
        // failure event.
        viewModel.checkAccountStatusResult.observeData(this) { response ->
            handleFragmentResponse(response,
                onLoading = { isLoading ->
                    (activity as? NewCashWithdrawalActivity)?.setLoadingState(isLoading)
                }, onError = {
                    (activity as? NewCashWithdrawalActivity)?.dismissLoadingView()

                    (activity as? NewCashWithdrawalActivity)?.let {
                        AnalyticsTracker.logEvent(
                            it, "track_event", mapOf(
                                "event_category" to "cash_withdrawal",
                                "event_action" to "page_load",
                                "event_label" to "bank_account_fail"
                            )
                        )
                    }

                    when (val failure = it.failure) {
                        is Failure.ServerError -> {
                            // A non-empty server message becomes the subtitle; a null or empty one
                            // falls back to the same resource as the title.
                            val errMsg = if (!failure.formData?.retMessage.isNullOrEmpty()) {
                                failure.formData?.retMessage ?: ""
                            } else {
                                getString(R.string.CDW_015)
                            }
                            // Only ServerError shows a sheet; other failures just dismiss loading
                            // and log the event.
                            ErrorBottomSheetFragment(
                                subTitle = errMsg,
                                title = getString(R.string.CDW_015),
                                positiveText = getString(R.string.CDW_016)
                            ).show(
                                parentFragmentManager,
                                "ErrorBottomSheetFragment.kt"
                            )
                        }

                        else -> {}
                    }
                    true
                }, onSuccess = {
                    it?.let {
                        (activity as? NewCashWithdrawalActivity)?.let { ac ->
                            val args = arrayListOf(
                                ItemRowDetailModel(
                                    getString(R.string.CDW_007), selectedBank?.value ?: ""
                                ),
                                ItemRowDetailModel(
                                    getString(R.string.CDW_009), selectedType?.title ?: ""
                                ),
                                ItemRowDetailModel(
                                    getString(R.string.CDW_011),
                                    binding.contactEditTextInput.editText.trim()
                                )
                            )

                            // Built from the current selections; with no bank chosen, bankName and
                            // bankCode are null and the artwork fields are empty strings.
                            val account = AccountDisplayModel(
                                accountName = binding.contactEditTextInput.editText,
                                bankName = selectedBank?.value,
                                accountType = selectedType?.id,
                                accountNo = binding.contactEditTextInput.editText.trim(),
                                bankAccSeqNo = "",
                                bankCode = selectedBank?.bankCode,
                                imageInfo = CardArtworkInfo(
                                    bankCode = selectedBank?.bankCode ?: "",
                                    imgUrl = selectedBank?.artwork ?: ""
                                ),
                                accountNoDisplay = binding.contactEditTextInput.editText.trim()
                            )

                            // The flow marker string tells the activity which screen this detail
                            // list and account come from.
                            ac.openInputActivity(detailList = args, accountInfo = account, fromFlow = "IS_FROM_ACCOUNT_BANK")
                        }
                    }
                }
            )
        }
    }

    /**
     * The layout is inflated by hand and three required children are looked up in order; id always
     * holds the last id tried, so a failure names the missing view. For example, if the bank input
     * is absent, id is edtInputSelectBank when the exception is built.
     */
    override fun createBinding(): FragmentMenuAccountBankBinding {
        // Inflated with a null parent and not attached; the fragment base class is left to place
        // the root.
        val view = layoutInflater.inflate(R.layout.fragment_menu_account_bank, null, false)
        var id = R.id.edtInputAccountNo
        val accountNoInput = ViewBindings.findChildViewById<ContactEditTextInputSelection>(view, id)
        if (accountNoInput != null) {
            id = R.id.edtInputSelectBank
            val bankInput = ViewBindings.findChildViewById<ContactTextViewInputSelection>(view, id)
            if (bankInput != null) {
                id = R.id.edtInputSelectType
                val typeInput = ViewBindings.findChildViewById<ContactTextViewInputSelection>(view, id)
                if (typeInput != null) {
                    // The layout root is cast to NestedScrollView, so a different root type throws
                    // ClassCastException here.
                    return FragmentMenuAccountBankBinding(view as NestedScrollView, accountNoInput, bankInput, typeInput)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Sends whatever is currently entered; a missing type, bank or selected card becomes an
        // empty string.
        viewModel.checkAccountStatus(
            accountId = binding.contactEditTextInput.editText,
            accountType = selectedType?.id ?: "",
            bankCode = selectedBank?.bankCode ?: "",
            cardNumber = (activity as? NewCashWithdrawalActivity)?.selectedCard?.cardNumber.orEmpty()
        )
    }

    /**
     * isInitialized is true only when the account text is non-empty and both a type and a bank are
     * chosen. For example, digits with no bank give false.
     */
    private fun updateSubmitState() {
        this.isInitialized =
            binding.contactEditTextInput.editText.isNotEmpty() && selectedType != null && selectedBank != null

        (activity as? NewCashWithdrawalActivity)?.updateNextButton()
    }

    // Touch listeners
    class SelectBankTouchListener(
        private val startX: Ref.FloatRef,
        private val startY: Ref.FloatRef,
        private val touchSlop: Int,
        private val targetView: View,
        private val fragment: MenuAccountBankFragment
    ) : View.OnTouchListener {

        /**
         * A gesture counts as a tap when the finger stays within touchSlop on both axes. With slop
         * 8, DOWN at (10,10) and UP at (15,17) gives dx 5 and dy 7, which is a tap; UP at (10,20)
         * gives dy 10, so the gesture is consumed without opening the picker.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on DOWN keeps this listener receiving the MOVE and UP events
                    // for the gesture.
                    startX.element = event.x
                    startY.element = event.y
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - startX.element)
                    val dy = abs(event.y - startY.element)
                    val isTap = (dx <= touchSlop && dy <= touchSlop)
                    // Drags are consumed silently, so they never open the picker.
                    if (!isTap) return true

                    // Taps through an obscuring window are not handled
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        // Ignore repeated taps within 800 ms
                        if ((currentTime - targetView.getViewTagValue() <= 800L) && (targetView !is Checkable)) {
                            return true
                        }
                        // The time is stored before the sheet opens, so a second quick tap is
                        // caught by the check above.
                        targetView.setViewTagValue(currentTime)

                        fragment.getString(R.string.CDW_008).apply {
                            // On selection, the item's payload is cast to BankCodeItemModel and
                            // stored. The field then shows the bank's name and artwork, and the
                            // submit state is re-evaluated.
                            CommonSelectorBottomSheetFragment(this,
                                selectedList = fragment.bankItems,
                                onSelected = { listItem ->
                                    fragment.selectedBank = listItem.payload as BankCodeItemModel
                                    fragment.binding.contactTextViewInput.apply {
                                        setEditText(fragment.selectedBank?.value ?: "")
                                        setPreventLogo(fragment.selectedBank?.artwork ?: "")
                                    }
                                    fragment.updateSubmitState()
                                }).show(
                                fragment.childFragmentManager,
                                "CommonSelectorBottomSheetFragment.kt"
                            )
                        }
                        return true
                    }

                    // A tap arriving through an obscuring window is reported as not consumed.
                    return false
                }

                // Returns true while the finger stays within slop, and false once it has moved
                // beyond it on either axis.
                MotionEvent.ACTION_MOVE -> {
                    val isTap = (abs(event.x - startX.element) <= touchSlop
                            && abs(event.y - startY.element) <= touchSlop)
                    return isTap
                }

                // A cancelled gesture is consumed without any action.
                MotionEvent.ACTION_CANCEL -> return true
            }
            // Actions not listed above are not consumed.
            return false
        }
    }

    class SelectTypeTouchListener(
        private val startX: Ref.FloatRef,
        private val startY: Ref.FloatRef,
        private val touchSlop: Int,
        private val targetView: View,
        private val fragment: MenuAccountBankFragment
    ) : View.OnTouchListener {

        /**
         * Same tap, obscured-window and 800 ms debounce rules as the bank listener. This one opens
         * the type list and stores the picked ListItem itself.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - startX.element)
                    val dy = abs(event.y - startY.element)
                    val isTap = (dx <= touchSlop && dy <= touchSlop)
                    if (!isTap) return true

                    // Taps through an obscuring window are not handled
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        // Ignore repeated taps within 800 ms
                        if ((currentTime - targetView.getViewTagValue() <= 800L) && (targetView !is Checkable)) {
                            return true
                        }
                        targetView.setViewTagValue(currentTime)

                        // The picked item's title is shown in the secondary field, and its id is
                        // later sent as the account type.
                        fragment.getString(R.string.CDW_010).apply {
                            CommonSelectorBottomSheetFragment(this,
                                selectedList = fragment.typeItems,
                                onSelected = { listItem ->
                                    fragment.selectedType = listItem
                                    fragment.binding.contactSecondaryInput.setEditText(
                                        listItem.title)
                                    fragment.updateSubmitState()
                                }).show(
                                fragment.childFragmentManager,
                                "CommonSelectorBottomSheetFragment.kt"
                            )
                        }
                        return true
                    }

                    // As in the bank listener, an obscured tap is left unconsumed.
                    return false
                }

                MotionEvent.ACTION_MOVE -> {
                    val isTap = (abs(event.x - startX.element) <= touchSlop
                            && abs(event.y - startY.element) <= touchSlop)
                    // Stays true only while the finger is within slop on both axes.
                    return isTap
                }

                MotionEvent.ACTION_CANCEL -> return true
            }
            return false
        }
    }
}
