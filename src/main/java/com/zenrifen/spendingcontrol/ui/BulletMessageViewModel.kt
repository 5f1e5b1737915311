/*
 * Holds LiveData for a message view (visibility, limits, title, error code, texts and enabled
 * flag) and builds its bulleted body. setBulletItems drops blank entries, joins the rest with line
 * breaks, marks each line with a bullet span and posts the result, so it can be called from any
 * thread.
 */
package com.zenrifen.spendingcontrol.ui

import android.text.SpannableString
import android.text.style.BulletSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BulletMessageViewModel : ViewModel() {

    val visible = MutableLiveData<Boolean>()
    val minLimit = MutableLiveData<Int>()
    val maxLimit = MutableLiveData<Int>()

    val title = MutableLiveData<String>()
    val errorCode = MutableLiveData<Int>()

    val primaryText = MutableLiveData<String?>(null)
    val secondaryText = MutableLiveData<String?>(null)

    val bulletText = MutableLiveData<CharSequence>()

    val enabled = MutableLiveData<Boolean>()

    fun setBulletItems(strList: List<String>) {
        val items = strList.filter { it.trim().isNotEmpty() }
        bulletText.postValue(
            SpannableString(
                items.joinToString("\n")
            ).apply {
                // Each span covers one line including its trailing line break
                var start = 0
                // Example: ["ab", "  ", "cde"] keeps "ab" and "cde", giving "ab\ncde" with spans 0
                // to 3 and 3 to 6; an empty list posts an empty text with no spans.
                items.forEachIndexed { idx, item ->
                    val end = start + item.length + if (idx != items.size - 1) 1 else 0
                    setSpan(BulletSpan(16), start, end, 0)
                    start = end
                }
            }
        )
    }
}
