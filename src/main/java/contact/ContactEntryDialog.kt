/*
 * Shows a contact card as a DialogFragment with a close icon and two buttons, and dials
 * phoneNumber once the phone permission is available. onCreateView inflates the layout and builds
 * CardActionBinding by hand. onViewCreated then reads that binding, so onCreateView must have
 * returned normally first. Each child view gets its own touch listener, which calls back into this
 * dialog to dismiss it, request permissions or notify the listener. A permission request started
 * under code 1 resumes the dial in onRequestPermissionsResult.
 */
package contact

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import binding.CardActionBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.toTelUri
import kotlin.jvm.internal.Ref.FloatRef
import permissions.dispatcher.PermissionUtils

class ContactEntryDialog : DialogFragment() {

    interface ContactDialogListener {
        fun onCallPhoneClicked()
        fun onLeaveMessageClicked()
    }

    /**
     * Optional callback receiver; when it is null, button taps still dismiss the dialog or dial
     * but notify no one.
     */
    var listener: ContactDialogListener? = null
    lateinit var binding: CardActionBinding
    /**
     * Both dial paths read this when they build the tel URI, so callers set it before the dialog
     * is shown.
     */
    var phoneNumber: String = "+6620000000"

    companion object {
        /** What dialling the contact number needs. */
        val CALL_PHONE_PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against a container.
        val view = layoutInflater.inflate(R.layout.contact_entry_dialog, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnClose
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btnClose)
        // Each lookup first advances missingId, so the exception names the first absent view. For
        // example, with btnClose found but btnKtcPhone absent, the message names btnKtcPhone.
        if (closeButton != null) {
            missingId = R.id.btnKtcPhone
            val phoneButton = ViewBindings.findChildViewById<Button>(view, R.id.btnKtcPhone)
            if (phoneButton != null) {
                missingId = R.id.btnLeaveMessage
                val leaveMessageButton = ViewBindings.findChildViewById<Button>(view, R.id.btnLeaveMessage)
                if (leaveMessageButton != null) {
                    missingId = R.id.tvTitle
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    if (titleText != null) {
                        binding = CardActionBinding(view as CardView, closeButton, phoneButton, leaveMessageButton, titleText)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 1 matches the request that CallPhoneTouchListener starts; other codes reach
            // only the superclass.
            1 -> {
                // When every permission was granted, the dial screen opens with phoneNumber and
                // the dialog closes; otherwise the rationale check runs and the dialog stays open.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    startActivity(Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri()))
                    dismiss()
                } else {
                    PermissionUtils.shouldShowRequestPermissionRationale(this, *CALL_PHONE_PERMISSIONS)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.run {
            // A transparent window background leaves only the inflated card visible, without the
            // default dialog frame.
            window?.run { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        }

        isCancelable = true

        // Every "--" in the string becomes a line break, so "A--B" shows as two lines.
        val get = getString(R.string.CTC_001).replace("--", "\n")

        binding.run {
            messageText.text = get

            iconImage.setOnTouchListener(CloseTouchListener(
                    downX = FloatRef(),
                    downY = FloatRef().also { iconImage.isClickable = true },
                    touchSlop = ViewConfiguration.get(iconImage.context).scaledTouchSlop,
                    view = iconImage,
                    dialog = this@ContactEntryDialog))

            confirmButton.setOnTouchListener(CallPhoneTouchListener(
                    downX = FloatRef(),
                    downY = FloatRef().also { confirmButton.isClickable = true },
                    touchSlop = ViewConfiguration.get(confirmButton.context).scaledTouchSlop,
                    view = confirmButton,
                    dialog = this@ContactEntryDialog))

            cancelButton.setOnTouchListener(LeaveMessageTouchListener(
                    downX = FloatRef(),
                    downY = FloatRef().also { cancelButton.isClickable = true },
                    touchSlop = ViewConfiguration.get(cancelButton.context).scaledTouchSlop,
                    view = cancelButton,
                    dialog = this@ContactEntryDialog))
        }
    }
}
