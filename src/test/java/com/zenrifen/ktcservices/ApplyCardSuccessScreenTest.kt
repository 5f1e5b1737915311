package com.zenrifen.ktcservices

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.product.model.ProductRegisterSuccessDisplay
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRequest
import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import com.zenrifen.app.R
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SRV-04: the application's success screen as the confirm screen opens it for the bank's answer. */
class ApplyCardSuccessScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `SRV-04 the success screen shows the application's reference and done goes back to the dashboard`() {
        val app = RuntimeEnvironment.getApplication()
        val product = get<RegisterProductListUseCase>().await(RegisterProductListRequest()).success().productList!!.first()
        val answer = get<RegisterCreditCardNewUseCase>().await(
            RegisterCreditCardNewRequest(product.productCode!!, product.isRegisterFee, verifiedOtp("APPLYCARD"))).success()

        // The display the confirm screen builds from the bank's answer.
        val display = answer.run {
            ProductRegisterSuccessDisplay(productCode, productName, descriptionTH, descriptionEN, isAllowRegister ?: false, imageUrl,
                firstnameTH, lastnameTH, firstnameEN, lastnameEN, email, mobileNumber, refNo, registerDateTime, product.isRegisterFee ?: false)
        }
        val intent = Intent(app, ApplyCardSuccessActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", arrayListOf())
            .putExtra("EXTRA_SUCCESS_DISPLAY", display)
        val success = Robolectric.buildActivity(ApplyCardSuccessActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(success.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(answer.refNo!!) })
        assertTrue(shown.toString(), shown.contains(answer.productName))

        val done = success.requireViewById<View>(R.id.btnDone)
        val now = SystemClock.uptimeMillis()
        done.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        done.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(NewDashboardActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }
}
