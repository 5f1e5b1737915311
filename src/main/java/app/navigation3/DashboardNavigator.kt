/*
 * Opens screens in other modules by their class name strings, so nothing here needs a compile-time
 * link to those screens. Each method follows the same path: build an explicit Intent, attach
 * extras under fixed string keys that the target screen must read under the same names, then start
 * it. The methods share no state with one another. shareText also empties two CachedValues fields.
 */
package app.navigation3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ShareNavigator
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.router.CalvaViaRouter

class DashboardNavigator : ShareNavigator, CalvaViaRouter {

    override fun closeShare(activity: Activity) {
        // Starts the promotion page on top of the caller's task, with no extras and no flags.
        Intent().setClassName(activity, "com.zenrifen.dashboard.ui.promotion.PromotionPageActivity")
            ?.run {
                activity.startActivity(this)
            }
    }

    override fun openShare(
        activity: Activity,
        requestCode: Int,
        toolbarText: String?,
        list: ArrayList<CardInfo2>?,
        hideCardListBlockLabel: Boolean,
        isCashWithdrawal: Boolean
    ) {
        // The same requestCode is used twice: once as an extra so the list screen can read it, and
        // once in startActivityForResult so the caller's result callback can match the reply.
        Intent().setClassName(activity, "com.zenrifen.dashboard.ui.list.CardListInfoActivity")
            ?.apply {
                putExtra("EXTRA_TOOLBAR_TEXT", toolbarText)
                putParcelableArrayListExtra("EXTRA_CARD_LIST", list)
                putExtra("REQUEST_CODE", requestCode)
                putExtra("EXTRA_HIDE_CARD_LIST_BLOCK_LABEL", hideCardListBlockLabel)
                putExtra("EXTRA_CARD_LIST_IS_CASH_WITHDRAWAL", isCashWithdrawal)
            }?.run {
                // This needs an Activity rather than a Context, because only an Activity can
                // receive the result.
                activity.startActivityForResult(this, requestCode)
            }
    }

    override fun shareItems(context: Context, list: ArrayList<CardInfo2>?, selected: CardInfo2?, defaultSection: Int?,
                            fromShortcut: Boolean) {
        // A null list or a null selected card is still put under its key, so the target sees a
        // missing value rather than an absent key.
        Intent().setClassName(context, "com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity")
            ?.apply {
                putParcelableArrayListExtra("EXTRA_CARD_LIST", list)
                putExtra("EXTRA_CARD_LIST_SELECTED", selected)
                putExtra("extra_default_section", defaultSection)
                putExtra("EXTRA_FROM_SHORTCUT", fromShortcut)
            }?.run {
                context.startActivity(this)
            }
    }

    override fun shareText(context: Context, title: String?) {
        Intent().setClassName(context, "com.zenrifen.dashboard.ui.home.NewDashboardActivity")
            ?.apply {
                // NEW_TASK allows starting from a plain Context. CLEAR_TASK removes every existing
                // screen in the task, so the dashboard becomes its only root.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_SUCCESS_DIALOG_TITLE", title)
            }?.run {
                context.startActivity(this)
                // Both cached fields are nulled only after startActivity returns, so they are
                // still set while the launch call runs.
                CachedValues.cachedText = null
                CachedValues.cachedItems = null
            }
    }

    override fun shareLink(context: Context, tokenRequestId: String) {
        Intent().setClassName(context, "com.zenrifen.dashboard.ui.home.DashboardActivity")
            ?.apply {
                // The same flags as in shareText wipe the back stack. The true flag tells the
                // dashboard to handle the link-card token that comes with it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_LINK_YOUR_CARD", true)
                putExtra("EXTRA_LINK_YOUR_CARD_TOKEN_REQUEST_ID", tokenRequestId)
            }?.run {
                context.startActivity(this)
            }
    }

    /** The link-your-card page of the Mastercard partner request. */
    override fun openLinkCard(activity: Activity, tokenRequestId: String) {
        // There are no flags here, so the info screen is pushed onto the caller's existing stack.
        Intent().setClassName(activity, "com.zenrifen.calvavia.ui.linkcardinfo.LinkCardInfoActivity")
            .putExtra("EXTRA_TOKEN_REQUEST_ID", tokenRequestId)
            .run {
                activity.startActivity(this)
            }
    }
}
