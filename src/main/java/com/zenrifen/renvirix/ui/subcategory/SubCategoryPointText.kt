package com.zenrifen.renvirix.ui.subcategory

import android.widget.TextView
import com.zenrifen.app.R
import java.math.RoundingMode

/** The whole-number part of a point amount, e.g. 1500.75 gives "1500". */
fun Double.asStringOfWholeNumber(): String = toBigDecimal().setScale(0, RoundingMode.DOWN).toPlainString()

/** The same for a balance as text; commas are dropped and unreadable text counts as 0. */
fun String.asStringOfWholeNumber(): String = (replace(",", "").trim().toDoubleOrNull() ?: 0.0).asStringOfWholeNumber()

/** Shows the customer's points with the points unit; a missing balance shows as "N/A". */
fun TextView.setPointValue(points: String?) {
    text = context.getString(R.string.concat_with_space, points ?: "N/A", context.getString(R.string.PRD_009))
}
