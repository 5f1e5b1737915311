package app.navigation2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.activate.BaseActivateActivity
import app.card.CardInfo2
import app.model.slider.CouponDisplay
import com.zenrifen.activatecard.ui.success.ActivatePhysicalCardSuccessActivity
import com.zenrifen.renvirix.ui.summary.RenviRixSummaryActivity

interface SuccessNavigator {
    fun openSuccess(activity: FragmentActivity, title: String, message: String)
    fun openDetails(activity: FragmentActivity, cardInfo: CardInfo2, email: Boolean?)
    fun openDashboard(activity: Activity)
    fun openSummary(activity: FragmentActivity, cardInfo: CardInfo2)
    fun openFlag(context: FragmentActivity, isFlag: Boolean)
    /**
     * isFlag defaults to false and subKey to null; both are nullable, so null can also be passed
     * explicitly.
     */
    fun showMessage(activity: Activity, isFlag: Boolean? = false, subKey: String? = null)

    fun openAccount(activity: BaseActivateActivity, cardInfo: CardInfo2, email: Boolean?)

    /**
     * The parameter type allows calls only from ActivatePhysicalCardSuccessActivity.
     */
    fun openPhysicalSuccess(activity: ActivatePhysicalCardSuccessActivity, cardInfo: CardInfo2, email: Boolean?)

    /**
     * Every parameter after activity has a default; list is a new empty ArrayList on each call,
     * never shared.
     */
    fun openConfirm(activity: Activity, isFlag: Boolean? = false, isTempFreeze: Boolean? = false, kid: Boolean? = false, cardInfo: CardInfo2? = null, list: ArrayList<CardInfo2> = arrayListOf())
    fun openRedemptionSummary(
        context: RenviRixSummaryActivity,
        sliderImage: CouponDisplay
    )
    fun openRedemption(context: FragmentActivity, item: CardInfo2)
    fun openHomeScreen(activity: Activity, isHome: Boolean? = false)

    fun openSelectionList(activity: FragmentActivity, items: ArrayList<String>, shareList: CardInfo2)
}
