/*
 * Declares the screens that follow an action: success, details, dashboard, summary, confirmation,
 * redemption and home. Most members take a FragmentActivity; openDashboard, showMessage,
 * openConfirm and openHomeScreen accept any Activity.
 */
package app.navigation2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.model.slider.CouponDisplay

interface SuccessNavigator {
    /**
     * Both title and message default to null.
     */
    fun openSuccess(activity: FragmentActivity, title: String? = null, message: String? = null)
    fun openDetails(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?)
    fun openDashboard(activity: Activity)
    fun openSummary(activity: FragmentActivity, cardInfo: CardInfo2)
    fun openFlag(context: FragmentActivity, isFlag: Boolean)
    fun showMessage(activity: Activity, isFlag: Boolean? = false, subKey: String? = null)

    fun openAccount(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?)

    fun openPhysicalSuccess(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?)

    /**
     * Every argument after activity has a default, so openConfirm(activity) is valid. The three
     * Boolean flags are nullable and default to false, the card defaults to null, and the list
     * defaults to a new empty list.
     */
    fun openConfirm(activity: Activity, isMyCoupon: Boolean? = false, isCardInfo: Boolean? = false, isPayBill: Boolean? = false, firstCard: CardInfo2? = null, firstCardMockList: ArrayList<CardInfo2> = arrayListOf())
    fun openRedemptionSummary(
        activity: FragmentActivity,
        couponDisplay: CouponDisplay
    )
    fun openRedemption(context: FragmentActivity, item: CardInfo2)
    fun openHomeScreen(activity: Activity, isHome: Boolean? = false)

    fun openSelectionList(activity: FragmentActivity, items: ArrayList<CardInfo2>, shareList: CardInfo2)
}
