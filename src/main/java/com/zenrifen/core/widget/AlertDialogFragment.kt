/*
 * Shows a confirm dialog whose icon, message and button text come from a Parcelable Config that
 * create() stores in the fragment arguments, so they survive recreation. onCreateView inflates the
 * layout and builds the binding by hand, and onViewCreated then reads the Config and fills the
 * views. A ConfirmButtonTouchListener on the button calls listener and then dismisses the dialog
 * on an accepted tap. The binding field is set only in onCreateView, so onViewCreated relies on
 * running after it.
 */
package com.zenrifen.core.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.AlertDialogBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.show
import kotlin.jvm.internal.Ref

class AlertDialogFragment : DialogFragment() {

    private lateinit var binding: AlertDialogBinding
    /**
     * This listener lives only in this field and is not kept in the arguments, so a fragment
     * rebuilt by the system has null here until the caller sets it again; with a null listener an
     * accepted tap still dismisses the dialog.
     */
    var listener: OnConfirmListener? = null

    data class Config(
        var icon: Int? = null,
        var messageText: String? = null,
        var buttonText: String? = null
    ) : Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. The first int is a
         * presence flag, and only when it is non-zero is a second int read as the icon; for
         * example, icon = null is written as 0 followed by the two strings.
         */
        constructor(p: Parcel) : this(
            icon = if (p.readInt() == 0) null else p.readInt(),
            messageText = p.readString(),
            buttonText = p.readString()
        )

        override fun writeToParcel(p: Parcel, flag: Int) {
            icon?.let {
                p.writeInt(1)
                p.writeInt(it)
            } ?: p.writeInt(0)
            p.writeString(messageText)
            p.writeString(buttonText)
        }

        override fun describeContents() = 0
        override fun toString() = "Config(icon=$icon, messageText=$messageText, buttonText=$buttonText)"

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(p: Parcel) = Config(p)
            override fun newArray(s: Int) = arrayOfNulls<Config>(s)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.alert_dialog, container, false)
        // id tracks the lookup in progress, so on failure the exception names the first missing
        // view among btnConfirm, ivIcon and tvMessage, checked in that order.
        var id = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btnConfirm)
        if (btnConfirm != null) {
            id = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
            if (ivIcon != null) {
                id = R.id.tvMessage
                val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                if (tvMessage != null) {
                    // The layout root must be a CardView, otherwise this cast throws.
                    val root = view as CardView
                    binding = AlertDialogBinding(root, btnConfirm, ivIcon, tvMessage)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A colour value of 0 is fully transparent, so only the card itself is visible and the
        // window has no background of its own.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(DEFAULT_VALUE))

        // The arguments must hold a Config under EXTRA_OPTION, as create() puts there; a fragment
        // built any other way throws here.
        val arguments = arguments?.getParcelable<Config>(EXTRA_OPTION)
            ?: throw IllegalArgumentException()

        val icon = arguments.icon
        // Without an icon, show() is not called, so the image view keeps whatever visibility the
        // layout gives it.
        if (icon != null) {
            binding.ivIcon.show()
            binding.ivIcon.setImageResource(icon)
        }

        val messageText = arguments.messageText
        if (!messageText.isNullOrEmpty()) {
            binding.tvMessage.text = messageText
        }

        val buttonText = arguments.buttonText
        // The touch listener is installed only when button text is given; otherwise the layout's
        // button text stays and no confirm handling is attached here.
        if (!buttonText.isNullOrEmpty()) {
            binding.btnConfirm.apply {
                text = buttonText
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // startX and startY are shared mutable cells: the listener writes them on
                // ACTION_DOWN and reads them on the later move and release events.
                val startX = Ref.FloatRef()
                isClickable = true
                val startY = Ref.FloatRef()
                setOnTouchListener(ConfirmButtonTouchListener(startX, startY, touchSlop, this, this@AlertDialogFragment))
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val EXTRA_OPTION = "EXTRA_OPTION"

        /**
         * Applies the caller's block to a fresh Config. For example, create { messageText =
         * "Saved"; buttonText = "OK" } leaves icon null, so onViewCreated does not call show() on
         * the icon view.
         */
        fun create(configure: Config.() -> Unit): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            val bundle = Bundle()
            val config = Config().apply(configure)
            bundle.putParcelable(EXTRA_OPTION, config)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun interface OnConfirmListener {
        fun onConfirm()
    }

}
