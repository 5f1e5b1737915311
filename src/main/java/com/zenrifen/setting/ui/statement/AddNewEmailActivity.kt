/*
 * Lets the user type an email address twice for a statement channel chosen by the caller.
 * setUpViews reads the channel type from the intent and sets the title. It enables the confirm
 * button only while both inputs are valid, non-empty and equal, and gives the button a
 * ButtonTouchListener. observeViewModel shows the loading state and, when registerStatementResult
 * succeeds, opens a bottom sheet whose positive button returns RESULT_OK and closes the activity.
 * Every touch event passes through clearFocusOnOutsideTouch before normal dispatch.
 */
package com.zenrifen.setting.ui.statement

import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.widget.input.ContactEditTextInputSelection
import com.zenrifen.setting.common.BaseSettingActivity
import kotlin.jvm.internal.Ref
import lifecycle.observeChanges
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding2.ContactEditBinding

class AddNewEmailActivity : BaseSettingActivity<ViewBinding>() {
    internal val viewModel by viewModel<LorvoVoViewModel2>()

    /**
     * The four views are checked as btnConfirm, edtConfirmSelectEmail, edtInputSelectEmail, then
     * tvTitle. For example, when the first two exist but edtInputSelectEmail does not, id has
     * moved on to it and the exception names it.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_new_email, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.btnConfirm
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnConfirm)
        if (button != null) {
            id = R.id.edtConfirmSelectEmail
            val confirmInput =
                ViewBindings.findChildViewById<ContactEditTextInputSelection>(view, R.id.edtConfirmSelectEmail)
            if (confirmInput != null) {
                id = R.id.edtInputSelectEmail
                val emailInput =
                    ViewBindings.findChildViewById<ContactEditTextInputSelection>(view, R.id.edtInputSelectEmail)
                if (emailInput != null) {
                    id = R.id.tvTitle
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                    if (titleText != null) {
                        return ContactEditBinding(view as ConstraintLayout, button, confirmInput, emailInput, titleText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        // The title, the enabling rule and the touch listener are set up only when the intent
        // carries a LorvoVoType extra. Without it the title keeps its layout text and none of this
        // is installed.
        intent.getParcelableExtra<LorvoVoType>("EXTRA_STATEMENT_CHANNEL_TYPE")?.let {
            (binding as ContactEditBinding).titleText.text = when (it) {
                LorvoVoType.CREDIT_CARD -> getString(R.string.SMCN_002)
                LorvoVoType.PERSONAL_LOAN -> getString(R.string.SMCN_003)
                LorvoVoType.CAR_LOAN -> getString(R.string.SMCN_004)
            }

            listOf((binding as ContactEditBinding).secondInput, (binding as ContactEditBinding).firstInput).forEach { input ->
                input.onAfterInput = {
                    (binding as ContactEditBinding).button.isEnabled =
                        ((binding as ContactEditBinding).secondInput.hasValidInput() &&
                                (binding as ContactEditBinding).firstInput.hasValidInput() &&
                                (binding as ContactEditBinding).secondInput.editText.isNotEmpty() &&
                                (binding as ContactEditBinding).firstInput.editText.isNotEmpty() &&
                                (binding as ContactEditBinding).firstInput.editText ==
                                (binding as ContactEditBinding).secondInput.editText)
                }
            }

            val button = (binding as ContactEditBinding).button
            // scaledTouchSlop is the system distance in pixels a touch may move before it counts
            // as a scroll. It and the two mutable float holders are passed to ButtonTouchListener,
            // which can change the holders between events.
            val initialState = ViewConfiguration.get(button.context).scaledTouchSlop
            val startRef = Ref.FloatRef()
            button.isClickable = true
        val currentRef = Ref.FloatRef()
            button.setOnTouchListener(
                ButtonTouchListener(startRef, currentRef, initialState, button, this)
            )
        }

        (binding as ContactEditBinding).secondInput.setCursorVisible(true)
        (binding as ContactEditBinding).firstInput.setCursorVisible(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Loading responses go to setLoadingState. On success the bottom sheet is shown, and only
        // its positive listener sets RESULT_OK and finishes the activity.
        viewModel.registerStatementResult.observeChanges(this) { response ->
            handleResponse(
                response,
                onLoading = { setLoadingState(it) },
                onSuccess = {
                    val title = getString(R.string.SMCN_016)
                    val subTitle = getString(R.string.SMCN_017)
                    val btnText = getString(R.string.SMCN_018)

                    ErrorBottomSheetFragment(
                        false,
                        R.drawable.ic_success_send,
                        title = title,
                        subTitle = subTitle,
                        positiveText = btnText,
                        positiveListener = {
                            setResult(RESULT_OK)
                            finish()
                        }
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                }
            )
        }
    }

    /**
     * clearFocusOnOutsideTouch sees each event first, then normal dispatch runs and its result is
     * returned unchanged, so the views still receive every touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
