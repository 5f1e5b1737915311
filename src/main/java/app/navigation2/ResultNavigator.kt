/*
 * Shows a coupon result, opens home, or sets an activity result whose success flag may be null.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import app.model.slider.CouponDisplay

interface ResultNavigator {
    fun openResult(
        activity: Context, sliderImage: CouponDisplay
    )
    fun openHome(context: Context)
    fun setResult(activity: Activity, isSuccess: Boolean?)
}
