/*
 * Runs the screen where a user adds a bank account for cash withdrawal by choosing an account type
 * and a bank and typing an account number. setUpViews reads the card from the intent and wires
 * listeners, onStart asks the view model for bank codes, and observeViewModel fills the bank
 * picker and reacts to the account status check. The card, chosen type and chosen bank are shared
 * state: the picker callbacks set them, and both the confirm-button check and the request builder
 * read them. A successful status check hands an OTP response and an add-account request to the
 * navigator, and server errors open a dialog.
 */
package com.zenrifen.cashwithdrawal.ui.account.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRequest
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import databinding.ActivityAddAccountBinding
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import livedata.observeWith
import app.navigation2.AppNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.model.otp.OtpResponse
import picker.ItemPicker
import selection.SelectableItem

class AddAccountActivity : BaseViewBindingActivity<ViewBinding>() {

    /**
     * Lazy with no locking, so it must only be touched from the main thread, like the other
     * NONE-mode property below.
     */
    val viewModel: AddAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AddAccountViewModel>()
    }

    private val accountService: AppNavigator by lazy(LazyThreadSafetyMode.NONE) {
        get<AppNavigator>()
    }

    /**
     * Built lazily, so accountTypeCallback, declared further down, is already set when the picker
     * is first opened. The codes "SA" and "CA" are what end up as the request's bankAccountType.
     */
    val accountTypeSelector by lazy {
        ItemPicker<PickerItem>(this).apply {
            onItemSelectedListener = accountTypeCallback
            title = getString(R.string.CTC_012)
            items = listOf(
                PickerItem(getString(R.string.CWL_097), "SA"),
                PickerItem(getString(R.string.CWL_092), "CA")
            )
        }
    }

    /**
     * Starts with no items and is filled only when the bank code response arrives in
     * observeViewModel.
     */
    val bankSelector by lazy {
        ItemPicker<BankItem>(this).apply {
            onItemSelectedListener = bankCallback
            title = getString(R.string.CTC_012)
        }
    }

    /**
     * Wraps one bank code entry for the picker, and a null bank name shows as empty text.
     */
    class BankItem(val bankCodeListItemModel: BankCodeItemModel) : SelectableItem {
        override fun displayText(): String = bankCodeListItemModel.value ?: ""
    }

    /**
     * Set in setUpViews from the intent extra and stays null if the extra is missing, which leaves
     * the card number empty and skips loading banks in onStart.
     */
    var cardInfo: CardInfo2? = null

    /**
     * Set only by the account type picker callback and read by buildCheckRequest and
     * updateConfirmButton.
     */
    var accountType: PickerItem? = null

    var selectedBank: BankItem? = null

    private val accountTypeCallback = ItemPicker.OnItemSelectedListener<PickerItem> { selectedType ->
        (binding as ActivityAddAccountBinding).tvAccountType.text = selectedType.label
        accountType = selectedType
        updateConfirmButton()
    }

    private val bankCallback = ItemPicker.OnItemSelectedListener<BankItem> { selectedBank ->
        (binding as ActivityAddAccountBinding).tvBankName.text = selectedBank.displayText()
        // The qualified this is needed because the lambda parameter shadows the property of the
        // same name.
        this@AddAccountActivity.selectedBank = selectedBank
        updateConfirmButton()
    }

    /**
     * Returns true only for a server error, after showing the dialog. An empty message counts the
     * same as a null one, and every other failure returns false, leaving it to the caller.
     */
    private fun handleErrors(e: Response.Error): Boolean {
        return when (val failure = e.failure) {
            is Failure.ServerError -> {

                // Fall back to the generic error text when the server sends no ret message
                var message: String = failure.formData?.retMessage?.takeUnless { it.isEmpty() }
                ?: getString(R.string.SPDC_055)

                CustomDialog.newInstance {
                    messageText = message
                    positiveText = getString(R.string.BLCA_024)
                }.show(supportFragmentManager, "")
                true
            }
            else -> false
        }
    }

    /**
     * Missing card, type or bank become empty strings, so a request can always be built. The
     * account number is trimmed and its dashes are removed.
     */
    fun buildCheckRequest(): CheckAccountStatusRequest {
        val cardNo = cardInfo?.cardNo ?: ""
        val accountType = accountType?.value ?: ""
        val bankCode = selectedBank?.bankCodeListItemModel?.bankCode ?: ""
        // Example: " 123-456-7 " becomes "1234567", and the four values go to the constructor in
        // the order number, type, bank code, card number.
        val accountNumber =
            (binding as ActivityAddAccountBinding).etvAccountNo.text.toString().trim().replace("-", "")
        return CheckAccountStatusRequest(accountNumber, accountType, bankCode, cardNo)
    }

    override fun observeViewModel() {
        viewModel.bankCodeData.observeWith(this) {
            handleResponse(
                it,
                onSuccess = { response ->
                    response?.let {
                        // A null response leaves the earlier bank list in place, while a non-null
                        // list replaces every item.
                        bankSelector.items = it.map { model -> BankItem(model) }
                    }
                },
                onError = ::handleErrors
            )
        }

        viewModel.checkAccountStatusResult.observeWith(this) {
            handleResponse(
                it,
                onSuccess = { response ->
                    response?.let {
                        // Copies six fields of the status response into the OTP response passed on
                        // to the next screen.
                        val otpResponse = OtpResponse(
                            it.status,
                            it.refNo,
                            it.phoneNo,
                            it.systemRefNo,
                            it.cardNoMask,
                            it.citizenId
                        )
                        // Rebuilt from the screen's current inputs at result time rather than kept
                        // from the check call. The add request then adds the bank's display name
                        // as a fifth field.
                        val checkRequest = buildCheckRequest()
                        val request = CWAddAccountRequest(
                            checkRequest.bankAccountNumber,
                            checkRequest.bankAccountType,
                            checkRequest.payeeBankCode,
                            checkRequest.cardNo,
                            selectedBank?.bankCodeListItemModel?.value ?: ""
                        )
                        accountService.submitAddAccount(this@AddAccountActivity, otpResponse, request)
                    }

                },
                onError = ::handleErrors
            )
        }
    }

    // Binds the views of activity_add_account and reports the first required view that is missing
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_account, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null and leaves
        // the run block, it still names the view that was not found.
        var missingId = R.id.btConfirm
        run {
            val btConfirm = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = R.id.etvAccountNo
            val etvAccountNo = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId) ?: return@run
            missingId = R.id.tvAccountType
            val tvAccountType = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvAddAccountHeader
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvBankName
            val tvBankName = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvLabelAccountNo
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvLabelAccountType
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvLabelBank
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.vAccountNoBorder
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vAccountTypeBorder
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vBankNameBorder
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Only the root, button, edit text and two value text views go into the binding, and
            // the label and border views are just checked for presence. The cast assumes the
            // layout root is a ConstraintLayout.
            return ActivityAddAccountBinding(
                view as ConstraintLayout,
                btConfirm,
                etvAccountNo,
                tvAccountType,
                tvBankName
            )
        }
        // Reached only when some lookup failed, and the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        initCustomToolbar(getString(R.string.CWL_001), "SIMPLE")

        // Must run before onStart's bank load, which reads cardId from this value.
        cardInfo = intent?.getParcelableExtra<CardInfo2>("extra_card_info")

        // special edit text event
        val addAccountBinding = binding as ActivityAddAccountBinding

        // Each of the three tappable views gets its own pair of float holders for the down
        // position, the system touch slop, the view itself and this activity, which are handed to
        // its touch listener.
        with(addAccountBinding.tvAccountType) {
            val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            // The also block makes the view clickable while the second holder is created.
            val downY = Ref.FloatRef().also { this.isClickable = true }
            setOnTouchListener(
                BankTextTouchListener(
                    downX,
                    downY,
                    scaledTouchSlop,
                    this,
                    this@AddAccountActivity
                )
            )
        }
        with(addAccountBinding.tvBankName) {
            val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { this.isClickable = true }
            setOnTouchListener(
                AccountTextTouchListener(
                    downX,
                    downY,
                    scaledTouchSlop,
                    this,
                    this@AddAccountActivity
                )
            )
        }
        with(addAccountBinding.btConfirm) {
            val scaledTouchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef().also { this.isClickable = true }
            setOnTouchListener(
                CheckStatusButtonTouchListener(
                    downX,
                    downY,
                    scaledTouchSlop,
                    this,
                    this@AddAccountActivity
                )
            )
        }

        with(addAccountBinding.etvAccountNo) {
            addTextChangedListener(
                AccountTextWatcher(
                    this@AddAccountActivity
                )
            )
        }
    }

    /**
     * Called from both picker callbacks, so the button state follows each selection.
     */
    fun updateConfirmButton() {
        // Example: "12-34" gives "1234" and enables the check, while a field holding only "--"
        // becomes empty and keeps the button disabled.
        val accountNumber = (binding as ActivityAddAccountBinding).etvAccountNo.text.toString().trim().replace("-", "")
        val bankCode = selectedBank?.bankCodeListItemModel?.bankCode
        val accountTypeValue = accountType?.value

        // The button is enabled only when the bank code and account type are both non-empty and
        // the processed account number is not empty.
        val enableButton = !bankCode.isNullOrEmpty() && !accountTypeValue.isNullOrEmpty() && accountNumber.isNotEmpty()
        (binding as ActivityAddAccountBinding).btConfirm.isEnabled = enableButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every touch event before the normal dispatch, whose result is returned
        // unchanged.
        clearFocusOnOutsideTouch(ev)

        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()
        // Logged on each start, including returns from other screens.
        ScreenViewTracker.logScreenView(
            this, R.string.cash_withdrawal, R.string.cash_withdrawal_add_account
        )

        // Bank codes are requested again on every start, and only when the card and its id are
        // present, so with no card the bank picker stays empty.
        cardInfo?.cardId?.let {
            viewModel.loadBankCodes(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only for request code 1234 with an OK result, and every other result
        // leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            finish()
        }
    }
}
