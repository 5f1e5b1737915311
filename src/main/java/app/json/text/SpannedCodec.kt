/*
 * Writes one CharSequence as JSON, with its text under value and whether it was Spanned under
 * isText; reading parses flagged text as compact-mode HTML and returns the rest as a plain string.
 */
package app.json.text

import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.json.JSONObject

internal object SpannedCodec : ValueCodec<CharSequence, String> {
  override fun serialize(value: Any): String {
    val text = value as CharSequence
    val isSpanned = text is Spanned

    return JSONObject().apply {
      put("value", text)
      put("isText", isSpanned)
    }.toString()
  }

  override fun deserialize(json: String): CharSequence {
    val serialized = JSONObject(json)
    val text = serialized.getString("value")
    val isSpanned = serialized.getBoolean("isText")

    return if(isSpanned) {
      HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )
    } else {
      text
    }
  }
}
