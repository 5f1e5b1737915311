package app.elleno

import androidx.annotation.StringRes
import com.zenrifen.app.R
import app.model.slider.CardSliderDisplay
import app.card.CardInfo2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2

@StringRes
fun cardTypeToStringRes(cardType: String?): Int {
    // Several card types share a label. Null or unrecognised types fall back to CI_001.
    return when (cardType) {
        "credit" ->  R.string.DB2_002
        "cash" -> R.string.DB2_003
        "corp" -> R.string.DB2_002
        "pberm" -> R.string.DB2_004
        "proud" -> R.string.DB2_003
        "carloan" -> R.string.DB2_004
        else -> R.string.CI_001
    }
}


fun ArrayList<CardInfo2>.toRedeemItems() = mapTo(ArrayList(size)) {
    // Status goes through v_2.z. The influenza and pLink fields are always null, and isPointPlus
    // and isExpired always false.
    CardSliderDisplay(
        id = it.id,
        icon = it.icon,
        maskedId = it.maskedId,
        productTypeCode = it.productTypeCode,
        productName = it.productName,
        accStatus = v_2.z(it.status),
        influenzaLogo = null,
        influenzaText = null,
        isPrimary = it.isPrimary,
        isPplCreditCard = it.isPplCreditCard,
        isPointPlus = false,
        pLink = null,
        originalId = it.originalId,
        isExpired = false
    )
}
