/*
 * Shows a bottom sheet where the user picks an expiry month and year. onCreateView inflates the
 * layout, looks up each required child in turn and builds the binding, and throws if any child is
 * absent. onViewCreated then sets the pickers' ranges and formatters and attaches the cancel and
 * confirm touch listeners to the two labels. The confirm listener reads both picker values through
 * binding and reports a formatted string to listener. binding must therefore be assigned in
 * onCreateView before onViewCreated or any touch runs.
 */
package ui.expiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.PickerDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shawnlin.numberpicker.NumberPicker
import com.zenrifen.app.R
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ExpiryDatePickerSheet : BottomSheetDialogFragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PickerDialogBinding
    /**
     * Set by the host; when null, confirming only dismisses.
     */
    var listener: ExpiryDateListener? = null

    interface ExpiryDateListener {
        fun onDateSelected(date: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // Inflated with no parent, so the root is returned as is, and the cast below requires it
        // to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.custom_data_bottom_sheet, null, false)
        // id of the first required child that is missing, reported below
        var missingId = R.id.clSelect
        // Each found child moves missingId to the next id; if tvCancel is absent, missingId is
        // left at tvCancel and appears in the exception.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clSelect) != null) {
            missingId = R.id.numberPickerMonth
            val monthPicker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.numberPickerMonth)
            if (monthPicker != null) {
                missingId = R.id.numberPickerYear
                val yearPicker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.numberPickerYear)
                if (yearPicker != null) {
                    missingId = R.id.tvCancel
                    val cancelLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCancel)
                    if (cancelLabel != null) {
                        missingId = R.id.tvConfirm
                        val confirmLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvConfirm)
                        if (confirmLabel != null) {
                            binding = PickerDialogBinding(
                                view as ConstraintLayout,
                                monthPicker,
                                yearPicker,
                                cancelLabel,
                                confirmLabel
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @RequiresApi(29)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.context?.let {
            // A null font leaves the pickers' selected typeface unchanged.
            ResourcesCompat.getFont(it, R.font.sukhumvit_tadmai_bold)?.let { font ->
                binding.pickerFirst.setSelectedTypeface(font)
                binding.pickerSecond.setSelectedTypeface(font)
            }
        }

        // Pads single digits, so 7 shows as "07".
        val monthFormatter = NumberPicker.Formatter { value -> String.format("%02d", value) }
        binding.pickerFirst.apply {
            setFormatter(monthFormatter)
            minValue = 1
            maxValue = 12
            // Scrolling stops at 1 and 12 instead of wrapping.
            wrapSelectorWheel = false
        }

        val yearFormatter = NumberPicker.Formatter { value -> value.toString() }
        binding.pickerSecond.apply {
            setFormatter(yearFormatter)
            // The range is the current year Y through Y + 10, giving eleven selectable years.
            minValue = Calendar.getInstance().get(Calendar.YEAR)
            maxValue = Calendar.getInstance().get(Calendar.YEAR) + 10
            wrapSelectorWheel = false
        }

        binding.labelFirst.apply {
            // Each label gets its own slop and FloatRef pair, so downs on one label never affect
            // the other's tap check.
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            setSoundEffectsEnabled(true)
            setOnTouchListener(
                CancelTouchListener(
                    downX,
                    downY,
                    touchSlop,
                    this,
                    this@ExpiryDatePickerSheet
                )
            )
        }

        // labelSecond gets the confirming listener, while labelFirst above only dismisses.
        binding.labelSecond.apply {
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            setSoundEffectsEnabled(true)
            setOnTouchListener(
                ConfirmTouchListener(
                    downX,
                    downY,
                    touchSlop,
                    this,
                    this@ExpiryDatePickerSheet
                )
            )
        }

    }

    companion object {

        const val DEFAULT_VALUE = 0

    }
}
