/*
 * Carries a title, button labels, a notation string, cancelability and a dim amount as a
 * Parcelable. The constructor that takes a Parcel reads the fields in the same order writeToParcel
 * writes them, so the two must be changed together.
 */
package com.zenrifen.core.widget

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.FloatRange

data class EditConfig(
	val titleText: String? = null,
	val positiveText: String? = null,
	val negativeText: String? = null,
	val isCancelable: Boolean = false,
	val notation: String? = null,
	@FloatRange(from = 0.0, to = 1.0)
	val dimAmount: Float = 1.0f
) : Parcelable
{
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readInt() != 0,
		parcel.readString(),
		parcel.readFloat()
	)

	override fun writeToParcel( out: Parcel, flags: Int )
	{
		out.writeString( titleText )
		out.writeString( positiveText )
		out.writeString( negativeText )
		// The Boolean is written as 1 or 0 because the reader treats any nonzero int as true.
		out.writeInt( if( isCancelable ) 1 else 0 )
		out.writeString( notation )
		out.writeFloat( dimAmount )
	}

	// Zero signals that no file descriptors are written.
	override fun describeContents() = 0

	override fun toString() =
		"Config(titleText=$titleText, positiveText=$positiveText, negativeText=$negativeText, isCancelable=$isCancelable, notation=$notation, dimAmount=$dimAmount)"

	companion object CREATOR : Parcelable.Creator<EditConfig>
	{
		override fun createFromParcel( parcel: Parcel ) = EditConfig( parcel )
		override fun newArray( size: Int ) = arrayOfNulls< EditConfig >( size )
	}
}
