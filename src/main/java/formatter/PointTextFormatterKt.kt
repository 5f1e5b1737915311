package formatter

import com.zenrifen.core.util.FormatUtils

/** A point balance as the card slider shows it: thousands grouped, e.g. "12500" gives "12,500". */
fun String.toPointText(): String = FormatUtils.formatNumber(this)
