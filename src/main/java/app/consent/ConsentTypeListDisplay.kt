/*
 * Parcelable wrapper around a nullable list of consent entries, for Intent or Bundle transport.
 */
package app.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentTypeListDisplay(
        val consents: List<ConsentTypeDisplay>?
) : Parcelable
