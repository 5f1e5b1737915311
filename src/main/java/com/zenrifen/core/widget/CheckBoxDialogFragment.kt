/*
 * Shows a dialog with a message, a check box and up to two buttons, configured from a
 * CheckBoxDialogConfig that is read from the fragment arguments when the view is created. Each
 * button gets its own touch listener. That listener tracks the press, ignores drags, obscured taps
 * and repeated taps, then dismisses the dialog and calls the matching method on listener. The
 * binding is set in onCreateView and must exist before onViewCreated fills the views.
 */
package com.zenrifen.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.databinding.CheckBoxDialogBinding
import com.zenrifen.app.R
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.parcelize.Parcelize

class CheckBoxDialogFragment : DialogFragment() {

    private lateinit var binding: CheckBoxDialogBinding
    /**
     * This is an ordinary field, not part of the arguments, so a fragment that the system
     * recreates starts with null here, and button taps then only dismiss.
     */
    var listener: DialogActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.custom_dialog_check_box, container, false).apply {
            binding = CheckBoxDialogBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Arguments that hold no config under ARGUMENT_KEY throw here, so the fragment must be
        // created with them set.
        val option = arguments?.getParcelable<CheckBoxDialogConfig>(ARGUMENT_KEY) ?: throw IllegalArgumentException()
        val messageText = option.messageText
        // Null or blank texts leave the layout's own text in place; for example, a messageText of
        // "  " keeps the default message.
        if (!messageText.isNullOrBlank()) {
            binding.tvMessage.text = messageText
        }
        val checkBoxText = option.checkBoxText
        if (!checkBoxText.isNullOrBlank()) {
            binding.cbDontAskAgain.text = checkBoxText
        }
        val negativeText = option.negativeText
        if (!negativeText.isNullOrBlank()) {
            binding.btnNegative.apply {
                text = negativeText
                // Only this branch makes the negative button visible, so without negativeText it
                // keeps the visibility it has in the layout.
                isVisible = true
                // Touches are ignored while another window covers the button
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    NegativeButtonTouchListener(
                        downX = FloatRef(),
                        downY = FloatRef(),
                        touchSlop = ViewConfiguration.get(context).scaledTouchSlop,
                        view = this,
                        dialog = this@CheckBoxDialogFragment
                    )
                )
            }
        }
        val positiveText = option.positiveText
        if (!positiveText.isNullOrBlank()) {
            binding.btnPositive.apply {
                text = positiveText
                // Touches are ignored while another window covers the button
                filterTouchesWhenObscured = true
                // Each listener gets fresh FloatRef holders, which keep its press coordinates from
                // the down event through the later events.
                setOnTouchListener(
                    PositiveButtonTouchListener(
                        FloatRef(),
                        FloatRef(),
                        touchSlop = ViewConfiguration.get(context).scaledTouchSlop,
                        view = this,
                        dialog = this@CheckBoxDialogFragment
                    )
                )
            }
        }
    }

    @Parcelize
    data class CheckBoxDialogConfig(
        val titleText: String? = null,
        var messageText: String? = null,
        var checkBoxText: String? = null,
        var positiveText: String? = null,
        var negativeText: String? = null,
    ) : Parcelable {
        /**
         * Labels the output Config instead of the class name and prints all five fields.
         */
        override fun toString(): String {
            return "Config(titleText=$titleText, messageText=$messageText, checkBoxText=$checkBoxText, positiveText=$positiveText, negativeText=$negativeText)"
        }
    }

    interface DialogActionListener {
        fun onPositive()

        fun onNegative()
    }

    companion object {
        private const val ARGUMENT_KEY = "OPTION"
    }
}
