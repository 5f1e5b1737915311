package com.zenrifen.core.extension

import com.zenrifen.core.util.FormatUtils

/** An amount as the receipts show it, e.g. "5000" gives "5,000.00"; null gives "". */
fun String?.formatToCurrency(): String = if (this == null) "" else FormatUtils.formatNumber(this, "#,##0.00")

/** A card or account number with all but its last four digits hidden (FormatUtils.maskNumber). */
fun String?.maskedCardNumber(): String = FormatUtils.maskNumber(this)
