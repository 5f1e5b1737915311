package model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What one document section of the income upload screen shows: its icon, title, description,
 * the text under an empty list and the button label (SelectUploadDocumentFragment reads it).
 */
@Parcelize
data class SelectUpdateDocs(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val emptyRes: Int,
    @StringRes val buttonRes: Int,
) : Parcelable
