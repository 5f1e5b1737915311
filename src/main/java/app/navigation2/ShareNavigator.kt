/*
 * Sharing actions: openShare launches a screen with a request code, the other methods share text,
 * a link or items, and closeShare ends the flow.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import app.card.CardInfo2

interface ShareNavigator {
    /**
     * isSimple and isWithResImage default to false, so callers may pass only the request code, uri
     * and list.
     */
    fun openShare(
        activity: Activity,
        requestCode: Int,
        uri: String?,
        shareList: ArrayList<CardInfo2>?,
        isSimple: Boolean = false,
        isWithResImage: Boolean = false
    )
    fun shareText(context: Context, text: String?)
    fun shareLink(context: Context, link: String)
    fun shareItems(context: Context, shareList: ArrayList<CardInfo2>?, content: CardInfo2?, flag: Int?, isWithResImage: Boolean)
    fun closeShare(activity: Activity)
}
