/*
 * Handles a tap on the email contact form's submit button with the same slop, obscured-window and
 * 800 ms repeat checks as the selector listener. On an accepted tap it checks the email field.
 * With valid input it builds a PostMessageRequest from the selected subject and type, the email
 * text and the message body, sets postMessageLiveData to Loading, and sends the request through
 * the view model's use case, whose result goes to EmailContactPostMessageResultHandler. With
 * invalid input it opens an error bottom sheet instead, whose dismissal goes to
 * ErrorSheetDismissHandler.
 */
package com.zenrifen.setting.ui.contact.email

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custservice.PostMessageRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.networks.model.Response
import databinding.ActivityContactEmailBinding
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class SubmitButtonTouchListener(
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val touchSlop: Int,
    private val button: Button,
    private val activity: EmailContactActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point lives in FloatRef holders passed in from outside, so ACTION_UP
                // measures its travel from the most recent ACTION_DOWN.
                startX.element = event.x
                startY.element = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = event.x - startX.element
                val offsetY = event.y - startY.element
                return abs(offsetX) <= touchSlop && abs(offsetY) <= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                val offsetX = event.x - startX.element
                val offsetY = event.y - startY.element
                // Released more than touchSlop away on either axis, for example 12 px with a slop
                // of 8, counts as a drag: it is consumed and nothing is sent.
                return if (abs(offsetX) > touchSlop || abs(offsetY) > touchSlop) {
                    true
                } else {
                    // Taps arriving while another window obscures this one are not consumed and
                    // send nothing.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val currentTime = System.currentTimeMillis()
                        val lastClick = button.getViewTagValue()
                        // Ignore repeated clicks within 800 ms unless the view is checkable
                        if (currentTime - lastClick > 800L || button is Checkable) {
                            // The time is recorded before the validity check, so a tap that only
                            // shows the error sheet also starts the 800 ms window.
                            button.setViewTagValue(currentTime)
                            // Only the email field is validated here; the subject, type and
                            // message body go into the request as they are.
                            if ((activity.binding as ActivityContactEmailBinding).edtInputSelectEmailAddr.hasValidInput()) {
                                val viewModel = activity.viewModel
                                val request = PostMessageRequest(
                                    msgSubject = activity.selectedSubject,
                                    msgType = activity.selectedType,
                                    userName = (activity.binding as ActivityContactEmailBinding).edtInputSelectEmailAddr.editText,
                                    msgContent = (activity.binding as ActivityContactEmailBinding).edtMessage.text.toString()
                                )
                                // Loading is posted before the request is sent, so observers see
                                // it before either result handler writes Error or Success.
                                viewModel.postMessageLiveData.value = Response.Loading
                                viewModel.postMessageUseCase.invoke(request) { result ->
                                    EmailContactPostMessageResultHandler(viewModel).invoke(result)
                                }
                            } else {
                                ErrorBottomSheetFragment(
                                    title = activity.getString(R.string.CKTC_18),
                                    subTitle = activity.getString(R.string.CKTC_19),
                                    positiveText = activity.getString(R.string.btn_close),
                                    dismissListener = ErrorSheetDismissHandler(
                                        activity = activity
                                    )
                                ).show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            }
                            return true
                        } else {
                            return true
                        }
                    } else {
                        return false
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
            else -> {
                // Any other action is left unconsumed.
                return false
            }
        }
    }
}
