/*
 * Shows a short dialog styled as a toast. create() packs the icon, message, padding and colour ids
 * into the arguments bundle, and onCreateView builds the binding by hand. onViewCreated then reads
 * each value back with its own fallback before starting an AutoDismissTimer on this fragment. Ints
 * left null in create() are not put in the bundle, so onViewCreated reads them as 0.
 */
package com.zenrifen.core.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.ToastWithImageBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show

class ToastFragment : DialogFragment() {

    private lateinit var binding: ToastWithImageBinding
    var finishListener: OnFinishListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the root's layout_ attributes from the XML are not applied to it.
        val view = inflater.inflate(R.layout.toast_with_image, null, false)
        // id tracks the lookup in progress, so the exception names the first missing view among
        // ivIcon, lvToast and tvMessage.
        var id = R.id.ivIcon
        val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
        if (ivIcon != null) {
            id = R.id.lvToast
            val lvToast = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lvToast)
            if (lvToast != null) {
                id = R.id.tvMessage
                val tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage)
                if (tvMessage != null) {
                    val root = view as CardView
                    binding = ToastWithImageBinding(root, ivIcon, lvToast, tvMessage)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))

        // getInt returns 0 for a missing key, so icon is null only when the fragment has no
        // arguments at all.
        val icon = arguments?.getInt(EXTRA_ICON)

        // Example: create(icon = null, ...) stores no icon, so getInt returns 0 and the icon is
        // hidden; with no arguments, the icon view is shown but no image is set.
        if (icon == null || icon != 0) {
            binding.ivIcon.show()
            icon?.let {
                binding.ivIcon.setImageResource(it)
            }
        } else {
            binding.ivIcon.hide()
        }

        binding.tvMessage.text = arguments?.getString(EXTRA_MESSAGE) ?: ""

        // Set padding
        arguments?.getInt(EXTRA_PADDING)?.let {
            binding.tvMessage.setPadding(it, it, it, it)
        }
        // Set background color
        arguments?.getInt(EXTRA_BACKGROUND_COLOR)?.takeIf { it != 0 }?.let {
            binding.lvToast.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
        }

        // Set message color
        val messageColor = arguments?.getInt(EXTRA_MESSAGE_COLOR, R.color.appWhite) ?: R.color.appWhite
        // The appWhite fallback applies when arguments is null or holds no message color.
        binding.tvMessage.setTextColor(ContextCompat.getColor(requireContext(), messageColor))

        // Start the timer
        AutoDismissTimer(this).start()
    }

    companion object {
        private const val EXTRA_ICON = "EXTRA_ICON"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_PADDING = "EXTRA_PADDING"
        private const val EXTRA_BACKGROUND_COLOR = "EXTRA_BACKGROUND_COLOR"
        private const val EXTRA_MESSAGE_COLOR = "EXTRA_MESSAGE_COLOR"
        private const val DEFAULT_VALUE = 0

        fun create(
            icon: Int? = null,
            message: String,
            padding: Int? = 16,
            backgroundColor: Int? = R.color.appBlack90,
            messageColor: Int? = R.color.appWhite // Default text color
        ): ToastFragment {
            val dialog = ToastFragment()
            val bundle = Bundle().apply {
                icon?.let { putInt(EXTRA_ICON, it) }
                putString(EXTRA_MESSAGE, message)
                padding?.let { putInt(EXTRA_PADDING, it) }
                backgroundColor?.let { putInt(EXTRA_BACKGROUND_COLOR, it) }
                messageColor?.let { putInt(EXTRA_MESSAGE_COLOR, it) }
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    fun interface OnFinishListener {
        fun onFinish()
    }
}
