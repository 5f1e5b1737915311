// Stand-in for the Reword library (not served by any registry): the members this app calls.
package dev.b3nedikt.reword

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Sets again, from the view's resources, the text of every TextView under a view whose string
 * resource [RewordInterceptor] remembered.
 */
object Reword {
    internal const val TEXT_RES_TAG = 0x7f5e0001

    fun reword(view: View) {
        (view.getTag(TEXT_RES_TAG) as? Int)?.let { id ->
            (view as? TextView)?.text = view.resources.getText(id)
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) reword(view.getChildAt(index))
        }
    }
}
