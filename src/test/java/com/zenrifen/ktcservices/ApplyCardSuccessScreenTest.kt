/*
 * Drives a card application end to end from the dashboard's Services tab. Each next screen is
 * built with Robolectric from the intent the previous screen started, so every screen is a fresh
 * activity fed only by its predecessor's intent. The path runs from the card list to the details,
 * the fee sheet, the confirm slide, the OTP screen and the success screen. It then returns to the
 * dashboard and the card application again for its status tab. The success intent's display extra
 * supplies the reference and product name that the later checks compare against, including the
 * status row at the end.
 */
package com.zenrifen.ktcservices

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest.Companion.readable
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
        // The same dashboard stays open for the whole test, because its Services tile is tapped
        // again at the end to reach the status tab.
        val dashboard = openMainScreen()
        val services = servicesTab(dashboard)
        val apply = services.requireViewById<View>(R.id.btnApplyCard)
        // The tile stays hidden until the service menu answer arrives; a tap before then would
        // leave started(dashboard) with no intent to build the landing from.
        waitFor { apply.visibility == View.VISIBLE }
        tap(apply)
        val landing = Robolectric.buildActivity(ApplyCardLandingActivity::class.java, started(dashboard)).setup().get()
        val cards = landing.requireViewById<RecyclerView>(R.id.rvCardList)
        waitFor { cards.childCount > 0 }
        com.zenrifen.layOut(landing)
        // single fails when no row, or more than one row, carries that name, so exactly one
        // laid-out row must be that product.
        val card = (0 until cards.childCount).map { cards.getChildAt(it) }.single { texts(it).contains("MASTERCARD TITANIUM") }
        assertTrue("the card's name can't be read on the list", readable(card.requireViewById(R.id.tvCardName)))
        val selected = landing.requireViewById<BottomNavigationView>(R.id.navBottom).requireViewById<View>(R.id.applyCard)
        // The large label view of the Material bottom navigation item is the one shown for the
        // selected item, here the applyCard tab.
        assertTrue("the bar's selected tab label can't be read", readable(selected.requireViewById(R.id.navigation_bar_item_large_label_view)))
        tap(card)
        val details = Robolectric.buildActivity(ApplyCardDetailsActivity::class.java, started(landing)).setup().get()
        val applyButton = details.requireViewById<View>(R.id.btnApply)
        // The apply button is enabled only once the details screen has loaded; it is then also
        // checked for readability as a TextView.
        waitFor { applyButton.isEnabled }
        assertTrue("the card's name or APPLY NOW can't be read", readable(details.requireViewById(R.id.tvProductName)) && readable(applyButton as TextView))
        tap(applyButton)
        // A card with a fee asks first; the button going on to the application says so and opens the confirm screen.
        waitFor { details.supportFragmentManager.fragments.any { it is ErrorBottomSheet } }
        // single() requires exactly one ErrorBottomSheet among the details screen's fragments; its
        // negative button is the one that goes on to the application.
        val goOn = details.supportFragmentManager.fragments.filterIsInstance<ErrorBottomSheet>().single().requireView()
            .requireViewById<android.widget.TextView>(R.id.btnNegative)
        assertEquals("Continue to apply", goOn.text.toString())
        tap(goOn)
        val confirm = Robolectric.buildActivity(ApplyCardConfirmActivity::class.java, started(details)).setup().get()
        // The card's name, its mailing address, the contact and the terms read on the page, above the labelled slide.
        com.zenrifen.layOut(confirm)
        val slider = confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext)
        val lines = listOf(R.id.tvCardName, R.id.tvAddressTitle, R.id.tvAddress, R.id.tvContact, R.id.tvTermAndCondition).map { confirm.requireViewById<TextView>(it) }
        // The physical card's address line under its heading.
        assertEquals(listOf("Delivery address", "Mailing address"), lines.subList(1, 3).map { it.text.toString() })
        // Both lines share a parent, so the heading's bottom at or above the address's top means
        // the heading sits over it without overlap.
        assertTrue("the address has no heading above it", lines[1].isShown && lines[1].bottom <= lines[2].top)
        lines.forEach { assertTrue("${it.text} can't be read", readable(it)) }
        // vName joins the five text lines, so no content above the slide reaches below the
        // slider's top edge.
        assertTrue("the slide is not below the content", (lines + confirm.requireViewById<View>(R.id.vName)).all { it.bottom <= slider.top })
        assertTrue("the slide has no label", slider.requireViewById<com.ncorti.slidetoact.SlideToActView>(R.id.btnSlide).text.isNotBlank())
        slide(slider)
        // The OTP screen the slide's OTP opens (with the bank's reference), results to come back here.
        val asked = startedForResult(confirm) { it.intent.component?.className == ApplyCardOtpVerifyActivity::class.java.name && it.intent.hasExtra("launch_args") }
        // The OTP screen is built from the intent the confirm screen asked a result for, so its
        // launch_args carry the reference the bank sent with the OTP.
        val otp = Robolectric.buildActivity(ApplyCardOtpVerifyActivity::class.java, asked.intent).setup().get()
        waitFor { otp.binding.tvReferCode.text.isNotEmpty() }
        // BankServer.otp gives the code the stub server expects for the shown reference; once it
        // is typed, the screen finishing is what the next line waits for.
        otp.binding.etOTPPin.setText(BankServer.otp(otp.binding.tvReferCode.text.toString()))
        waitFor { otp.isFinishing }
        // Separately built activities do not pass results to each other, so the OTP screen's
        // result code and data are handed to the confirm screen by hand before its next start is
        // looked for.
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        var opened: android.content.Intent? = null
        // Each pass drains every intent started so far and keeps the first success-screen intent;
        // `?: opened` keeps a match from an earlier pass, since drained intents leave the queue.
        waitFor { opened = generateSequence { shadowOf(confirm).nextStartedActivity }
            .firstOrNull { it.component?.className == ApplyCardSuccessActivity::class.java.name } ?: opened; opened != null }
        // The parcelable the confirm screen put in the intent is the expected data: its refNo and
        // productName must appear on the success screen and later in the status list.
        val answer = opened!!.getParcelableExtra<ProductRegisterSuccessDisplay>("EXTRA_SUCCESS_DISPLAY")!!
        val success = Robolectric.buildActivity(ApplyCardSuccessActivity::class.java, opened).setup().get()
        waitFor { true }
        com.zenrifen.layOut(success)
        val shown = texts(success.requireViewById(android.R.id.content))
        // endsWith lets the reference share one text with a label before it.
        assertTrue(shown.toString(), shown.any { it.endsWith(answer.refNo!!) })
        assertTrue(shown.toString(), shown.contains(answer.productName))
        // A physical card with a registration fee: its delivery rows, then the fee row.
        assertTrue(shown.toString(), shown.containsAll(listOf("Delivery method", "By post", "Delivery address", "Mailing address", "Registration fee")))
        assertTrue("the card's name can't be read", readable(success.requireViewById(R.id.tvProductName)))

        tap(success.requireViewById(R.id.btnDone))
        // Done must start the dashboard as the success screen's next started activity.
        assertEquals(NewDashboardActivity::class.java.name, started(success).component!!.className)

        // SRV-05: the card application's status tab lists the application as in progress (the tile, touched again,
        // takes no tap within 800 ms of the last).
        Thread.sleep(900)
        // The tile from the start of the test; the 900 ms sleep above outlasts the 800 ms guard,
        // so this tap is taken.
        tap(apply)
        val again = Robolectric.buildActivity(ApplyCardLandingActivity::class.java, started(dashboard)).setup().get()
        val bar = again.requireViewById<BottomNavigationView>(R.id.navBottom)
        // Menu item 1 is the bar's second item, the status tab; its item id finds the view to tap.
        tap(bar.requireViewById(bar.menu.getItem(1).itemId))
        var rows: RecyclerView? = null
        // The fragment is looked up again on every pass because it may not exist right after the
        // tab switch; until its list has rows the count reads as 0.
        waitFor { rows = again.supportFragmentManager.fragments.filterIsInstance<CheckApplyCardFragment>().firstOrNull()
            ?.view?.findViewById(R.id.rvCardList); (rows?.childCount ?: 0) > 0 }
        val row = texts(rows!!.getChildAt(0))
        // The first status row must name the applied product and show the AAC_026 string for the
        // application.
        assertTrue(row.toString(), row.contains(answer.productName) && row.contains(again.getString(R.string.AAC_026)))
    }
}
