/*
 * Collects the income form into an IncomeFormDetails and posts it to the activity's view model
 * when the submit button gets a guarded tap. Touch handling applies the same slop, obscured-window
 * and 800 ms checks as the other listeners. An accepted UP reads the two text fields and the
 * selected organization and business types, and builds one IncomeInput for each. It then posts the
 * combined result to fillUpdateDetails. The values are read at tap time, so they are whatever the
 * fields and the LiveData hold at that moment.
 */
package com.zenrifen.spendingcontrol.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.form.model.IncomeFormDetails
import app.form.model.IncomeInput

class FillUpdateIncomeSubmitListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val touchSlop: Int,
    button: AppCompatButton,
    val activity: FillUpdateIncomeActivity
) : View.OnTouchListener {

    val view: View = button

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point must be recorded here; the UP check below measures against it.
                startX.element = event.x
                startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX.element
                val dy = event.y - startY.element
                // Returning false once the finger drifts past touchSlop stops this listener from
                // claiming the rest of the move.
                return abs(dx) <= touchSlop.toFloat()
                    && abs(dy) <= touchSlop.toFloat()
            }

            MotionEvent.ACTION_UP -> {

                val isClickCandidate =
                    abs(event.x - startX.element) <= touchSlop.toFloat() &&
                            abs(event.y - startY.element) <= touchSlop.toFloat()

                // A drag that ended beyond the slop is consumed without submitting.
                if (!isClickCandidate) {
                    return true
                }

                // A touch through an obscured window is not acted on, and false leaves it to the
                // view.
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                    return false
                }

                val currentTime = System.currentTimeMillis()
                // For example, with a last accepted tap at 5000 ms, a tap at 5900 ms differs by
                // 900, which exceeds 800, so it submits and stores 5900.
                val lastClickTime = view.getViewTagValue()
                // Ignore repeated clicks within 800 ms, except for checkable views
                if (currentTime - lastClickTime > 800L || view is Checkable) {
                    view.setViewTagValue(currentTime)
                    val button = view as AppCompatButton

                    // The binding and the view model are fetched from the activity on each
                    // accepted tap, not held by this listener.
                    val binding = activity.binding

                    val engName = binding.edtOccupation.text.toString()
                    val thName = binding.edtInputWorkPlace.text.toString()
                    val loadedState = activity.getViewModel()
                    // The typed text fills both of the first two IncomeInput arguments and the
                    // third is null; the note below has the same shape.
                    var details_name = IncomeInput(
                        engName,
                        engName,
                        null
                    )

                    var note = IncomeInput(
                        thName,
                        thName,
                        null
                    )

                    val selectedOrg = loadedState.selectedOrganizationType
                    // With nothing selected, the id becomes "", the name becomes "" and the third
                    // argument is null.
                    var orgDetails = IncomeInput(
                        selectedOrg.value?.id?.toString() ?: "",
                        when (loadedState.prefs.defaultLanguage ?: "TH") {
                            "TH" -> selectedOrg.value?.displayNameTH ?: ""
                            else -> selectedOrg.value?.displayNameEN ?: ""
                        },
                        selectedOrg.value?.value
                    )

                    val selectedBusiness = loadedState.selectedBusinessType
                    var businessDetails = IncomeInput(
                        selectedBusiness.value?.id.toString(),
                        when (loadedState.prefs.defaultLanguage ?: "TH") {
                            "TH" -> selectedBusiness.value?.displayNameTH ?: ""
                            else -> selectedBusiness.value?.displayNameEN ?: ""
                        },
                        selectedBusiness.value?.value
                    )

                    val result = IncomeFormDetails(
                        incomeSource = details_name,
                        note = note,
                        organization = orgDetails,
                        businessType = businessDetails
                    )

                    // postValue queues the update for the main thread, so fillUpdateDetails
                    // observers run after this handler has returned.
                    loadedState.fillUpdateDetails.postValue(result)
                    return true
                } else {
                    return true
                }
            }

            // Cancel is consumed without submitting.
            MotionEvent.ACTION_CANCEL -> { return true }
        }
        return false
    }
}
