package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zenrifen.core.util.FormatUtils

/**
 * Regroups the thousands of an amount while it is typed, so "1234.5" shows as "1,234.5", puts the
 * cursor at the end and then calls onChanged.
 */
class PriceTextWatcher(
    private val editText: EditText,
    private val onChanged: () -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val formatted = if (text.isEmpty()) text else FormatUtils.formatNumber(text)
        if (formatted != text) {
            // Detached while rewriting, so setText does not come back here.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
        onChanged()
    }
}
