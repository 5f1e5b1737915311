/*
 * Runs the contact-by-email form. On creation it requests the message types and the user's email
 * notification data, and the view model publishes the results as LiveData that observeViewModel
 * turns into UI changes. The type and subject handlers in this package write selectedType,
 * selectedSubject and subjectItems back onto this activity and then call updateSubmitButton. The
 * submit button is enabled only when all four inputs hold text. Each method casts binding to
 * ActivityContactEmailBinding, which works because getViewBinding returns that type.
 */
package com.zenrifen.setting.ui.contact.email

import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custservice.MessageTypeRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.networks.model.Response
import com.zenrifen.setting.common.BaseSettingActivity
import databinding.ActivityContactEmailBinding
import kotlin.jvm.internal.Ref
import livedata.observeWith
import app.model.slider.ListItem
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailContactActivity : BaseSettingActivity<ViewBinding>() {

    /**
     * Obtained lazily through Koin and scoped to this activity. onCreate and observeViewModel both
     * use this same instance, so the requests and the observers meet on the same LiveData.
     */
    internal val viewModel: EmailContactViewModel by viewModel()
    private val successHandler: SuccessNavigator by inject()
    /**
     * Empty until message types arrive. It is internal so the handlers in this package can read
     * it.
     */
    internal var typeItems: List<ListItem> = emptyList()
    /**
     * Replaced by TypeSelectHandler on each type choice with the subjects of that type.
     */
    internal var subjectItems: List<ListItem> = emptyList()
    /**
     * Holds the name of the chosen type, and selectedSubject below holds the name of the chosen
     * subject. Both stay null until the handlers set them.
     */
    internal var selectedType: String? = null
    internal var selectedSubject: String? = null

    /**
     * Shared by the message-post and email-notification error paths, so both show the same two
     * extra texts.
     */
    private fun showErrorDialog(message: String) {
        showErrorBottomSheet(message, getString(R.string.COMM_01), getString(R.string.COMM_02))
    }

    /**
     * Re-run after every input change: email input, message watcher, type and subject choice. One
     * empty field is enough to disable the button; for example, three filled fields and an empty
     * message give false.
     */
    internal fun updateSubmitButton() {
        (binding as ActivityContactEmailBinding).run {
            btnSubmit.isEnabled =
                edtInputSelectEmailAddr.editText.isNotEmpty() &&
                        edtInputSelectType.editText.isNotEmpty() &&
                        edtInputSelectSubject.editText.isNotEmpty() &&
                        edtMessage.text.toString().isNotEmpty()
        }
    }

    /**
     * Lets clearFocusOnOutsideTouch see each event first. The result of super is returned
     * unchanged, so normal delivery is not altered.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityContactEmailBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        // The email field is hidden while loading is true and shown again when it is false.
        viewModel.loadingLiveData.observeWith(this) {
            (binding as ActivityContactEmailBinding).edtInputSelectEmailAddr.isVisible = !it
        }
        viewModel.messageTypeLiveData.observeWith(this) { response ->
            handleResponse(
                response,
                onSuccess = {
                    dismissLoadingView()
                    if (it != null) {
                        // Replaced only when the response body is non-null; a null body keeps the
                        // previous list. A null type list gives an empty list. Each item carries
                        // its Type as payload, which TypeSelectHandler casts back.
                        typeItems = it.type
                            ?.sortedWith(TypeCodeComparator())
                            ?.map { type -> ListItem(type, type.contactTypeId.orEmpty(), type.name.orEmpty()) }
                            .orEmpty()
                    }
                }
            )
        }
        // On success, the activity reports success and finishes only after the sheet's positive
        // button is tapped.
        viewModel.postMessageLiveData.observeWith(this) { response ->
            handleResponse(response, onSuccess = {
                dismissLoadingView()
                ErrorBottomSheetFragment(
                    icon = R.drawable.ic_success_dialog,
                    title = getString(R.string.CKTC_11),
                    subTitle = getString(R.string.CKTC_12),
                    positiveText = getString(R.string.CKTC_13),
                    positiveListener = {
                        successHandler.showMessage(this, true)
                        finish()
                    },
                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
            }, onError = {
                showErrorDialog(orDefaultLoadingText(this, it.failure.message))
                true
            })
        }
        // The loading flag is forwarded to setLoadingState, and errors dismiss the loading view
        // before showing the dialog.
        viewModel.emailNotiLiveData.observeWith(this) { response ->
            handleResponse(
                response,
                onLoading = { isLoading -> setLoadingState(isLoading) },
                onSuccess = {
                    dismissLoadingView()
                    if (it.emailStatus == "2") {
                        (binding as ActivityContactEmailBinding).edtInputSelectEmailAddr.run {
                            // Filled only when the status equals "2". Any other status leaves the
                            // field as it was.
                            setEditText(it.email.orEmpty())
                            // Editable only when no address came back. For example, a returned
                            // non-empty email locks the field, while null or "" leaves it open for
                            // typing.
                            setInputEnable(it.email.isNullOrEmpty())
                        }
                    }
                },
                onError = {
                    dismissLoadingView()
                    showErrorDialog(orDefaultLoadingText(this, it.failure.message))
                    true
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messageTypeViewModel = viewModel
        // Set to Loading before the request so that observers show loading before any result
        // arrives.
        messageTypeViewModel.messageTypeLiveData.value = Response.Loading
        messageTypeViewModel.messageTypeUseCase.invoke(
            MessageTypeRequest(messageTypeViewModel.prefs.defaultLanguage)
        ) { EmailContactMessageTypeResultHandler(messageTypeViewModel)(it) }
        val emailViewModel = viewModel
        emailViewModel.emailNotiLiveData.value = Response.Loading
        // Started right after the message-type request without waiting for it, so the two results
        // may arrive in either order.
        emailViewModel.getEmailNotiUseCase.invoke(GetEmailNotiRequest()) {
            EmailContactEmailResultHandler(emailViewModel)(it)
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        (binding as ActivityContactEmailBinding).run {
            edtInputSelectEmailAddr.run {
                setCursorVisible(true)
                // Rechecks the submit state each time the email input changes.
                onAfterInput = {
                    updateSubmitButton()
                }
            }
            edtMessage.addTextChangedListener(EmailContactTextWatcher(this@EmailContactActivity))

            // Touch-down position is shared with the listener to tell taps from drags
            val typeScaledTouchSlop = ViewConfiguration.get(edtInputSelectType.context).scaledTouchSlop
            val typeDownX = Ref.FloatRef()
            val typeDownY = Ref.FloatRef()
            // With this flag, Android discards touches that arrive while another visible window
            // covers this view, so the listener never receives them.
            edtInputSelectType.filterTouchesWhenObscured = true
            edtInputSelectType.setOnTouchListener(
                SelectorTouchListener(typeDownX, typeDownY, typeScaledTouchSlop, edtInputSelectType, this@EmailContactActivity)
            )

            // The submit button gets its own down coordinates, separate from the type selector's
            // pair.
            val submitScaledTouchSlop = ViewConfiguration.get(btnSubmit.context).scaledTouchSlop
            val submitDownX = Ref.FloatRef()
            val submitDownY = Ref.FloatRef()
            btnSubmit.filterTouchesWhenObscured = true
            btnSubmit.setOnTouchListener(
                SubmitButtonTouchListener(submitDownX, submitDownY, submitScaledTouchSlop, btnSubmit, this@EmailContactActivity)
            )
        }
    }
}
