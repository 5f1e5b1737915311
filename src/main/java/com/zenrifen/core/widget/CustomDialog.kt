/*
 * Shows a title, message and up to two action buttons in a dialog whose settings are passed as a
 * parcelable Config. newInstance runs a configuring lambda on a fresh Config and stores it in the
 * fragment arguments under "OPTION". onCreateView inflates the layout and builds the binding by
 * hand. onViewCreated then reads the Config back and fills the views, attaches touch listeners to
 * the buttons and sets cancelability. The binding therefore has to be assigned in onCreateView
 * before onViewCreated runs. Click callbacks survive parceling only if they serialize; otherwise
 * they come back as empty lambdas.
 */
package com.zenrifen.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.annotation.FloatRange
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import com.zenrifen.app.R

import app.databinding.DialogBinding

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

import kotlin.jvm.internal.Ref

class CustomDialog : DialogFragment()
{
	companion object stat
	{
		const val DEFAULT_FLAGS = 0

		// "OPTION" is the key onViewCreated reads, so a dialog built any other way fails there
		// with IllegalArgumentException.
		fun newInstance( configure: Config.() -> Unit ) = CustomDialog().apply {
			val option = Bundle().apply {
				val config = Config().apply{
					configure()
				}
				putParcelable( "OPTION", config )
			}
			arguments = option
		}
	}

	var positiveListener: (() -> Unit)? = null
	var negativeListener: (() -> Unit)? = null

	/**
	 * The fields are parceled in a fixed order, and the Parcel constructor must read them in
	 * exactly the order writeToParcel writes them.
	 */
	data class Config(
		val icon: Int? 					= null,
		var titleText: String? 			= null,
		var messageText: String?		= null,
		val messageAlign: Int?			= null,
		var positiveText: String?		= null,
		var negativeText: String?   	= null,
		var isCancelable: Boolean		= false,
		@FloatRange(from = 0.0, to = 1.0)
		val dimAmount: Float 			= 1.0f,
		var defaultTextMessage: CharSequence?    = null,
		var onPositiveClicked: () -> Unit = {},
		val onNegativeClicked: () -> Unit = {}
	):	Parcelable {
		// Each nullable Int is preceded by a 1/0 presence flag: icon = 5 writes 1 then 5, while
		// icon = null writes a single 0, so the reader gets null and reads no second int.
		constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0 ) null else parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0 ) null else parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt() != 0,
			parcel.readFloat(),
			TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
			parcel.readSerializable() as? (() -> Unit) ?: {},
			parcel.readSerializable() as? (() -> Unit) ?: {}
		)

		// Returns the callback when it can be serialized, otherwise null so it is not kept.
		private fun serializableOrNull( callback: () -> Unit ): Serializable? =
			(callback as? Serializable)?.takeIf {
				// A trial write into a throwaway buffer is needed because a lambda can be
				// Serializable yet capture values that are not. The write then throws
				// NotSerializableException, an IOException, so the callback is dropped and later
				// reads back as {}.
				try {
					ObjectOutputStream( ByteArrayOutputStream() ).use { stream -> stream.writeObject( it ) }
					true
				} catch ( e: IOException ) {
					false
				}
			}

		override fun writeToParcel( out: Parcel, flags: Int) {
			icon?.let {
				out.writeInt( 1 )
				out.writeInt( it )
			} ?: out.writeInt( 0 )

			out.writeString(titleText)
			out.writeString(messageText)
			messageAlign?.let {
				out.writeInt( 1 )
				out.writeInt( it )
			} ?: out.writeInt( 0 )
			out.writeString(positiveText)
			out.writeString(negativeText)
			// The Boolean is stored as 1 or 0 because the reader turns any nonzero int into true.
			out.writeInt(if (isCancelable) 1 else 0)
			out.writeFloat(dimAmount)
			// This write is matched by TextUtils.CHAR_SEQUENCE_CREATOR on the read side.
			TextUtils.writeToParcel( defaultTextMessage, out, flags );
			// When the callback cannot be serialized, null is written here and the reader falls
			// back to an empty lambda.
			out.writeSerializable(serializableOrNull(onPositiveClicked))
			out.writeSerializable(serializableOrNull(onNegativeClicked))
		}

		// Zero means the parcel holds no special objects such as file descriptors.
		override fun describeContents() = DEFAULT_FLAGS

		// The Parcelable framework locates this creator through the field named CREATOR.
		companion object CREATOR : Parcelable.Creator<Config> {
			override fun createFromParcel(parcel: Parcel): Config {
				return Config(parcel)
			}

			override fun newArray(size: Int): Array<Config?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * This is assigned in onCreateView; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: DialogBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Each required child is looked up separately, and a missing one throws with its resource
		// name instead of yielding a half-built binding.
		val local_view = inflater.inflate( R.layout.custom_dialog, container, false)
		val negativeButton = ViewBindings.findChildViewById<Button>( local_view, R.id.btnNegative )
			?: throw NullPointerException( "Missing required view with ID: " + local_view.resources.getResourceName( R.id.btnNegative ) )
		val positiveButton = ViewBindings.findChildViewById<Button>( local_view, R.id.btnPositive )
			?: throw NullPointerException( "Missing required view with ID: " + local_view.resources.getResourceName( R.id.btnPositive ) )
		val messageView = ViewBindings.findChildViewById<TextView>( local_view, R.id.tvMessage )
			?: throw NullPointerException( "Missing required view with ID: " + local_view.resources.getResourceName( R.id.tvMessage ) )
		val titleView = ViewBindings.findChildViewById<TextView>( local_view, R.id.tvTitle )
			?: throw NullPointerException( "Missing required view with ID: " + local_view.resources.getResourceName( R.id.tvTitle ) )
		// The cast requires the layout root to be a CardView, or a ClassCastException is thrown.
		val content = local_view as CardView
		binding = DialogBinding(
			content,
			negativeButton,
			positiveButton,
			messageView,
			titleView
		)
		return local_view
	}

	override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
		super.onViewCreated( view, savedInstanceState )
		// A transparent window lets only the card's own shape show.
		dialog?.window?.setBackgroundDrawable( ColorDrawable( Color.TRANSPARENT ))
		val parcel: Config = arguments?.getParcelable<Config>("OPTION") ?: throw IllegalArgumentException()
		val config: Config = parcel

		config.apply {
			// The title becomes visible only for non-blank text; otherwise the layout's default
			// visibility stays.
			titleText?.takeIf { it.isNotBlank() }?.let { text ->
				binding.titleView.run{
					this.text = text
					visibility = View.VISIBLE
				}
			}

			// hasMessage makes defaultTextMessage only a fallback. For example, a blank
			// messageText of "  " leaves it false, so the default text is shown.
			var hasMessage = false

			// messageAlign is applied directly as a Gravity value.
			messageAlign?.let { align -> binding.messageView.gravity = align }

			messageText?.takeIf { it.isNotBlank() }?.let {
				hasMessage = true
				binding.messageView.text = it
			}

			// Display custom default text message inside the message view when
			// no message text is set.
			defaultTextMessage?.let {
				if( !hasMessage && it.isNotBlank()) {
					binding.messageView.text = it
				}
			}

			// Configure and display the secondary action button if text is provided;
			// sets up its touch listener.
			negativeText?.takeIf { it.isNotBlank() }?.let { text ->
				binding.negativeButton.run{
					this.text  			= text
					visibility 			= View.VISIBLE

					val view 			= this
					// startX and startY are mutable float boxes. They are handed to the listener
					// together with the system touch slop, the dialog and the config.
					val touchSlop 		= ViewConfiguration.get( view.context ).scaledTouchSlop
					val startX 			= Ref.FloatRef()
					view.isClickable	= true
					val startY 			= Ref.FloatRef()
					this.setOnTouchListener(
						SecondaryActionTouchListener(
							startX,
							startY,
							touchSlop,
							view,
							this@CustomDialog,
							config
						)
					)
				}
			}

			// Unlike the negative button, the positive button's visibility is not changed here, so
			// it comes from the layout.
			positiveText?.takeIf { it.isNotBlank() }?.let { text ->
				binding.positiveButton.run{
					this.text  			= text

					val view 			= this
					val touchSlop 		= ViewConfiguration.get( view.context ).scaledTouchSlop
					val startX 			= Ref.FloatRef()
					view.isClickable	= true
					val startY 			= Ref.FloatRef()
					this.setOnTouchListener(
						PrimaryActionTouchListener(
							startX,
							startY,
							touchSlop,
							view,
							this@CustomDialog,
							config
						)
					)
				}
			}

			// This is applied last and decides whether back or an outside touch dismisses the
			// dialog.
			this@CustomDialog.isCancelable = config.isCancelable
		}
	}
}
