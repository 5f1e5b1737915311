/*
 * Shows a bottom sheet with a wheel picker whose labels come from a parcelled name list, plus
 * cancel and confirm text views. onCreateView builds the binding by hand. onViewCreated then
 * styles the picker, fills it from the "VALUE_LIST" argument, and attaches
 * ValueConfirmTouchListener and CancelTouchListener, which both call back into this fragment. The
 * confirm listener passes binding.picker.value to onValueSelected before dismissing, while the
 * cancel listener only dismisses.
 */
package com.zenrifen.core.widget

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.shawnlin.numberpicker.NumberPicker
import com.zenrifen.app.R
import app.databinding.NumberPickerBinding
import kotlin.jvm.internal.Ref

class NumberPickerBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Receives the picker's index, not its label; the confirm listener calls it just before
     * dismissing.
     */
    var onValueSelected: ((Int) -> Unit)? = null

    lateinit var binding: NumberPickerBinding

    /**
     * The index the wheel starts on; it is read only in onViewCreated, so later changes do not
     * move the picker.
     */
    var selectedIndex: Int = DEFAULT_VALUE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_data_bottom_sheet, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.clSelect
        // Views are looked up in the order clSelect, numberReason, tvCancel, tvConfirm, and id is
        // advanced before each lookup, so the exception names the first view that is missing.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clSelect) != null) {
            id = R.id.numberReason
            val picker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.numberReason)
            if (picker != null) {
                id = R.id.tvCancel
                val cancelText = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                if (cancelText != null) {
                    id = R.id.tvConfirm
                    val confirmText = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                    if (confirmText != null) {
                        // The inflated root itself is cast, so the layout's root must be a
                        // ConstraintLayout or this throws ClassCastException.
                        val root = view as ConstraintLayout
                        binding = NumberPickerBinding(root, picker, cancelText, confirmText)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Use the context to load the font
        context?.let { ctx ->
            ResourcesCompat.getFont(ctx, R.font.sukhumvit_tadmai_bold)?.also {
                binding.picker.setSelectedTypeface(it)
            }
            ResourcesCompat.getFont(ctx, R.font.sukhumvit_tadmai_text)?.also {
                binding.picker.setTypeface(it)
            }
        }
        arguments?.let { args ->
            val info = args.getParcelable<DialogInfo>("VALUE_LIST")
            if (info != null) {
                // nameList must be non-null here, because a DialogInfo built with the no-arg
                // constructor throws at the !!; for example, three names give a range of 0 to 2.
                info.nameList!!.toTypedArray().also { list ->
                    binding.picker.apply {
                        minValue = 0
                        maxValue = list.size - 1
                        displayedValues = list
                        value = selectedIndex
                        wheelItemCount = 5
                        wrapSelectorWheel = false
                    }
                }
                // Listeners are attached only when DialogInfo is present; each one gets its own
                // start-point holders and the device's scaled touch slop.
                val confirmTouchSlop = ViewConfiguration.get(binding.secondText.context).scaledTouchSlop
                val confirmStartX = Ref.FloatRef()
                val confirmStartY = Ref.FloatRef()
                binding.secondText.filterTouchesWhenObscured = true
                binding.secondText.setOnTouchListener(ValueConfirmTouchListener(confirmStartX, confirmStartY, confirmTouchSlop, binding.secondText, this))
                val cancelTouchSlop = ViewConfiguration.get(binding.firstText.context).scaledTouchSlop
                val cancelStartX = Ref.FloatRef()
                val cancelStartY = Ref.FloatRef()
                binding.firstText.filterTouchesWhenObscured = true
                binding.firstText.setOnTouchListener(CancelTouchListener(cancelStartX, cancelStartY, cancelTouchSlop, binding.firstText, this))
            }
        }
    }

    data class DialogInfo(
        val nameList: ArrayList<String>?
    ) : Parcelable {
        constructor() : this(null)

        /**
         * Named CREATOR so the companion becomes the static CREATOR field that Android looks up
         * when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<DialogInfo> {
            override fun createFromParcel(parcel: Parcel): DialogInfo {
                return DialogInfo(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<DialogInfo?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the list is written, and createFromParcel reads it back with
            // createStringArrayList; a null list is written as a negative length and comes back as
            // null.
            out.writeStringList(nameList)
        }
    }
}
