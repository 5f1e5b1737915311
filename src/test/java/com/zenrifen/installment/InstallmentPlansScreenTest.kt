package com.zenrifen.installment

import com.zenrifen.FeatureModules
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.navigation2.ReceiptNavigator
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.installment.TransactionItem
import com.zenrifen.installment.ui.result.NewInstallmentReceiptActivity
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.di.routeModule
import com.zenrifen.installment.di.InstallmentModule
import com.zenrifen.installment.ui.detail.NewInstallmentDetailActivity
import com.zenrifen.installment.ui.input.FlexiInstallmentViewModel
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionViewModel
import com.zenrifen.installment.ui.newlist.NewInstallmentListActivity
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** INS-02 and INS-04: the customer's installment plans listed and opened, and a new plan's receipt. */
class InstallmentPlansScreenTest : ApiLayerServerTest() {

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun setUpApp() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        // The feature module loads itself once per process; Koin starts afresh for each test.
        FeatureModules.load(InstallmentModule)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
    }

    /** Turns the card's first eligible purchase into a 6-month plan, as the conversion screens do. */
    private fun convertFirstPurchase(number: String): TransactionItem {
        val available = AvailableTransactionViewModel(get()).apply { getAvailableTransaction(number) }
        waitFor { available.responseLiveData.value is Response.Success }
        val purchase = (available.responseLiveData.value as Response.Success).value.items!!.first()
        val flexi = FlexiInstallmentViewModel(get(), get()).apply { flexiInstallment(number, purchase.code, "6", "ORDER1") }
        waitFor { flexi.flexiInstallmentResult.value is Response.Success }
        reference = (flexi.flexiInstallmentResult.value as Response.Success).value.refNo.orEmpty()
        return purchase
    }

    private var reference = ""

    @Test
    fun `INS-02 a converted purchase is listed and its plan opens with the merchant`() {
        val app = RuntimeEnvironment.getApplication()
        val number = customer.cards.first().number
        val purchase = convertFirstPurchase(number)

        val card = CardInfo2(cardNo = number, cardNoDecrypt = number, cardNumber = number)
        val list = Robolectric.buildActivity(NewInstallmentListActivity::class.java,
            get<ReceiptNavigator>().buildReceiptIntent(app, card)).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.rvInstallmentList)
        waitFor { rows.childCount > 0 }
        assertEquals(1, rows.adapter!!.itemCount)
        val now = SystemClock.uptimeMillis()
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(NewInstallmentDetailActivity::class.java.name, opened.component!!.className)

        val detail = Robolectric.buildActivity(NewInstallmentDetailActivity::class.java, opened).setup().get()
        val details = detail.requireViewById<View>(R.id.layoutDetails)
        waitFor { details.visibility == View.VISIBLE }
        assertTrue(texts(details).toString(), texts(details).contains(purchase.merchantName))
    }

    @Test
    fun `INS-04 the receipt shows the new plan's reference and card`() {
        val number = customer.cards.first().number
        convertFirstPurchase(number)
        // What the confirm screen hands on once the conversion succeeds.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewInstallmentReceiptActivity::class.java)
            .putExtra("EXTRA_CURRENT_CARD_SLIDE", CardSliderDisplay(cardNoDecrypt = number, cardName = "Platinum", cardNumber = number))
            .putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", arrayListOf(ItemRowDetailModel("Months", "6")))
            .putExtra("EXTRA_REF_CODE", reference)
        val receipt = Robolectric.buildActivity(NewInstallmentReceiptActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(receipt.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) })
        assertTrue(shown.toString(), shown.containsAll(listOf("Platinum", number)))
    }
}
