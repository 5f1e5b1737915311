package com.zenrifen.setting.ui.statement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card group whose statement channel is chosen, passed between the statement screens as
 * EXTRA_STATEMENT_CHANNEL_TYPE.
 */
@Parcelize
enum class LorvoVoType : Parcelable {
    CREDIT_CARD,
    PERSONAL_LOAN,
    CAR_LOAN
}
