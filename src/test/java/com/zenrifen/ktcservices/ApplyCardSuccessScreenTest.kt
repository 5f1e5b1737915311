package com.zenrifen.ktcservices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardConfirmActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardDetailsActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardLandingActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardSuccessActivity
import com.zenrifen.ktcservices.ui.checkapply.CheckApplyCardFragment
import app.product.model.ProductRegisterSuccessDisplay
import com.zenrifen.onboard.ui.opt.verify.ApplyCardOtpVerifyActivity
import com.zenrifen.slide
import com.zenrifen.started
import com.zenrifen.startedForResult
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** SRV-03 to SRV-05: a card applied for from the Services tab, applied for on its details, slid through on confirm, its OTP typed, the success screen, then the application's status. */
class ApplyCardSuccessScreenTest : MainScreenTest() {

    @Test
    fun `SRV-03 to SRV-05 the applied card's success screen shows the bank's reference, done goes back to the dashboard and the status tab lists the application`() {
        val dashboard = openMainScreen()
        val services = servicesTab(dashboard)
        val apply = services.requireViewById<View>(R.id.btnApplyCard)
        waitFor { apply.visibility == View.VISIBLE }
        tap(apply)
        val landing = Robolectric.buildActivity(ApplyCardLandingActivity::class.java, started(dashboard)).setup().get()
        val cards = landing.requireViewById<RecyclerView>(R.id.rvCardList)
        waitFor { cards.childCount > 0 }
        com.zenrifen.layOut(landing)
        tap((0 until cards.childCount).map { cards.getChildAt(it) }.single { texts(it).contains("MASTERCARD TITANIUM") })
        val details = Robolectric.buildActivity(ApplyCardDetailsActivity::class.java, started(landing)).setup().get()
        val applyButton = details.requireViewById<View>(R.id.btnApply)
        waitFor { applyButton.isEnabled }
        tap(applyButton)
        // A card with a fee asks first; the button going on to the application says so and opens the confirm screen.
        waitFor { details.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        val goOn = details.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().single().requireView()
            .requireViewById<android.widget.TextView>(R.id.btnNegative)
        assertEquals("Continue to apply", goOn.text.toString())
        tap(goOn)
        val confirm = Robolectric.buildActivity(ApplyCardConfirmActivity::class.java, started(details)).setup().get()
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext))
        // The OTP screen the slide's OTP opens (with the bank's reference), results to come back here.
        val asked = startedForResult(confirm) { it.intent.component?.className == ApplyCardOtpVerifyActivity::class.java.name && it.intent.hasExtra("launch_args") }
        val otp = Robolectric.buildActivity(ApplyCardOtpVerifyActivity::class.java, asked.intent).setup().get()
        waitFor { otp.binding.tvReferCode.text.isNotEmpty() }
        otp.binding.etOTPPin.setText(BankServer.otp(otp.binding.tvReferCode.text.toString()))
        waitFor { otp.isFinishing }
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        var opened: android.content.Intent? = null
        waitFor { opened = generateSequence { shadowOf(confirm).nextStartedActivity }
            .firstOrNull { it.component?.className == ApplyCardSuccessActivity::class.java.name } ?: opened; opened != null }
        val answer = opened!!.getParcelableExtra<ProductRegisterSuccessDisplay>("EXTRA_SUCCESS_DISPLAY")!!
        val success = Robolectric.buildActivity(ApplyCardSuccessActivity::class.java, opened).setup().get()
        waitFor { true }
        val shown = texts(success.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(answer.refNo!!) })
        assertTrue(shown.toString(), shown.contains(answer.productName))

        tap(success.requireViewById(R.id.btnDone))
        assertEquals(NewDashboardActivity::class.java.name, started(success).component!!.className)

        // SRV-05: the card application's status tab lists the application as in progress (the tile, touched again,
        // takes no tap within 800 ms of the last).
        Thread.sleep(900)
        tap(apply)
        val again = Robolectric.buildActivity(ApplyCardLandingActivity::class.java, started(dashboard)).setup().get()
        val bar = again.requireViewById<BottomNavigationView>(R.id.navBottom)
        tap(bar.requireViewById(bar.menu.getItem(1).itemId))
        var rows: RecyclerView? = null
        waitFor { rows = again.supportFragmentManager.fragments.filterIsInstance<CheckApplyCardFragment>().firstOrNull()
            ?.view?.findViewById(R.id.rvCardList); (rows?.childCount ?: 0) > 0 }
        val row = texts(rows!!.getChildAt(0))
        assertTrue(row.toString(), row.contains(answer.productName) && row.contains(again.getString(R.string.AAC_026)))
    }
}
