/*
 * Writes an array of text as a JSON object with a value array and an isText flag, and rebuilds the
 * array from that JSON, parsing every element as compact-mode HTML when the flag is set.
 */
package app.json.text

import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.json.JSONArray
import org.json.JSONObject

internal object SpannedArrayCodec : ValueCodec<Array<CharSequence>, String> {
  override fun serialize(value: Any): String {
    val array = value as Array<CharSequence>
    // One Spanned element flags the whole array, e.g. ["a", spanned "b"] gives isText true, while
    // an empty array gives false.
    val isSpanned = array.any { it is Spanned }

    return JSONObject().apply {
      put(
        "value",
        JSONArray(if (isSpanned) array.toList().map { it.toString() } else array.toList())
      )

      put("isText", isSpanned)
    }.toString()
  }

  override fun deserialize(json: String): Array<CharSequence> {
    val serialized = JSONObject(json)
    val array = serialized.getJSONArray("value")
    val isSpanned = serialized.getBoolean("isText")
    val result = mutableListOf<CharSequence>()

    for(i in 0 until array.length()) {
      val element = array.getString(i)
      result.add(
        if (isSpanned) HtmlCompat.fromHtml(
          element,
          HtmlCompat.FROM_HTML_MODE_COMPACT
        ) else element
      )
    }

    return result.toTypedArray()
  }
}
