package success

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.model.slider.CouponDisplay
import app.navigation2.SuccessNavigator
import app.navigation3.DashboardNavigator
import com.zenrifen.core.router.DashboardRouter
import com.zenrifen.activatecard.ui.input.ActivateCardInputActivity
import com.zenrifen.blockcard.ui.block.BlockCardActivity
import com.zenrifen.dashboard.ui.atmpin.OnboardAtmPinActivity
import com.zenrifen.dashboard.ui.home.NewDashboardActivity

/**
 * Routes back to the dashboard (NewDashboardActivity) from the end of a flow, with the extras the
 * dashboard reads on start or in onNewIntent, and opens the card actions started from it.
 */
class SuccessNavigatorImpl : SuccessNavigator, DashboardRouter {

    /** A fresh dashboard in a new task: everything before it is closed. */
    private fun newDashboard(activity: Activity) = Intent(activity, NewDashboardActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /** The dashboard already open under this screen, given the extras in onNewIntent. */
    private fun backToDashboard(activity: Activity) = Intent(activity, NewDashboardActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    override fun openSuccess(activity: FragmentActivity, title: String?, message: String?) {
        activity.startActivity(newDashboard(activity).putExtra("EXTRA_SUCCESS_DIALOG_TITLE", title ?: message))
    }

    override fun openDetails(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?) {
        activity.startActivity(
            Intent(activity, OnboardAtmPinActivity::class.java)
                .putExtra("EXTRA_CARD_LIST_DISPLAY", cardInfo)
                .putExtra("EXTRA_IS_ACTIVATE_CARD_FLOW", email == true)
        )
    }

    override fun openDashboard(activity: Activity) {
        activity.startActivity(newDashboard(activity))
    }

    override fun goToDashboard(activity: Activity, title: String?) {
        activity.startActivity(newDashboard(activity).putExtra("EXTRA_SUCCESS_DIALOG_TITLE", title))
    }

    override fun openCardInformation(activity: Activity, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2?, section: Int) {
        DashboardNavigator().shareItems(activity, cardList, selectedCard, section, false)
    }

    override fun openSummary(activity: FragmentActivity, cardInfo: CardInfo2) {
        activity.startActivity(Intent(activity, BlockCardActivity::class.java).putExtra("EXTRA_SELECTED_CARD", cardInfo))
    }

    /**
     * On the dashboard (the notification tab's edit mode, isFlag false while it lasts) the bottom bar
     * and the QR button give way to the tab's own bar; elsewhere the flow ends on the dashboard.
     */
    override fun openFlag(context: FragmentActivity, isFlag: Boolean) {
        if (context is NewDashboardActivity) {
            context.binding.bottomNav.isVisible = isFlag
            context.binding.menuButton.isVisible = isFlag
        } else {
            context.startActivity(backToDashboard(context).putExtra("FLAG_FINISH", isFlag))
        }
    }

    /**
     * isFlag true asks the dashboard under this flow to reload (FLAG_FINISH, read in onNewIntent); otherwise a fresh
     * dashboard closes the screens before it (the forgot-PIN OTP screen leaves itself and those under it to this).
     */
    override fun showMessage(activity: Activity, isFlag: Boolean?, subKey: String?) {
        activity.startActivity(if (isFlag == true) backToDashboard(activity).putExtra("FLAG_FINISH", true) else newDashboard(activity))
    }

    override fun openAccount(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?) {
        activity.startActivity(
            backToDashboard(activity)
                .putExtra("FLAG_FINISH", email == true)
                .putExtra("FLAG_OPEN_ATM", true)
                .putExtra("EXTRA_ACTIVATE_CARD_DISPLAY", cardInfo)
        )
    }

    override fun openPhysicalSuccess(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?) {
        activity.startActivity(
            backToDashboard(activity)
                .putExtra("FLAG_FINISH", email == true)
                .putExtra("FLAG_OPEN_SPENDING_CONTROL", true)
                .putExtra("EXTRA_ACTIVATE_CARD_DISPLAY", cardInfo)
        )
    }

    override fun openConfirm(
        activity: Activity,
        isMyCoupon: Boolean?,
        isCardInfo: Boolean?,
        isPayBill: Boolean?,
        firstCard: CardInfo2?,
        firstCardMockList: ArrayList<CardInfo2>
    ) {
        activity.startActivity(
            newDashboard(activity)
                .putExtra("FLAG_OPEN_MY_COUPON", isMyCoupon == true)
                .putExtra("FLAG_OPEN_CARD_INFO", isCardInfo == true)
                .putExtra("FLAG_OPEN_PAY_BILL", isPayBill == true)
                .putExtra("EXTRA_SELECTED_CARD", firstCard)
                .putParcelableArrayListExtra("EXTRA_CARD_LIST", firstCardMockList)
        )
    }

    override fun openRedemptionSummary(activity: FragmentActivity, couponDisplay: CouponDisplay) {
        activity.startActivity(backToDashboard(activity).putExtra("EXTRA_COUPON_DISPLAY", couponDisplay))
    }

    override fun openRedemption(context: FragmentActivity, item: CardInfo2) {
        context.startActivity(Intent(context, ActivateCardInputActivity::class.java).putExtra("EXTRA_CARD_NUMBER", item))
    }

    override fun openHomeScreen(activity: Activity, isHome: Boolean?) {
        activity.startActivity(newDashboard(activity).putExtra("FLAG_CHANGE_LANGUAGE", isHome == true))
    }

    override fun openSelectionList(activity: FragmentActivity, items: ArrayList<CardInfo2>, shareList: CardInfo2) {
        if (activity is NewDashboardActivity) {
            activity.showCardInfo(items, shareList)
        } else {
            activity.startActivity(
                newDashboard(activity)
                    .putExtra("FLAG_OPEN_CARD_INFO", true)
                    .putExtra("EXTRA_SELECTED_CARD", shareList)
                    .putParcelableArrayListExtra("EXTRA_CARD_LIST", items)
            )
        }
    }
}
