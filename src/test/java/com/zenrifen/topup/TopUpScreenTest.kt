package com.zenrifen.topup

import com.zenrifen.slide
import com.zenrifen.FeatureModules
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.card.CardInfo2
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.topup.AccountInquiryRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.topup.GetAccountInquiryUseCase
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.di.routeModule
import com.zenrifen.topup.di.TopUpModule
import com.zenrifen.topup.ui.input.TopUpInputActivity
import com.zenrifen.topup.ui.receipt.TopUpReceiptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import topup.model.MemberReceiverDisplay
import java.math.BigDecimal

/** TOP-02 and TOP-03: the amount typed on the top-up screen is slid through and charged, then the receipt shows it. */
class TopUpScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun `TOP-02 and TOP-03 a typed amount is slid through, charged to the card and its receipt shown`() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        // The feature module loads itself once per process; Koin starts afresh for each test.
        FeatureModules.load(TopUpModule)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val bankCard = customer.cards.first()
        val owed = bankCard.balance
        // What the card-choice screen hands on once the wallet inquiry answers.
        val wallet = get<GetAccountInquiryUseCase>().await(AccountInquiryRequest(bankCard.number)).success()
        val receiver = MemberReceiverDisplay(wallet.accountNo.orEmpty(), "**** ${wallet.accountNo?.takeLast(4)}",
            wallet.creditSegment.orEmpty(), wallet.topupFee, wallet.topupVat)
        val card = CardInfo2(cardId = bankCard.id, cardNo = bankCard.number, cardNumber = bankCard.number,
            cardNoDecrypt = bankCard.number, cardType = "credit", availableBalance = bankCard.available().toPlainString())
        val intent = Intent(app, TopUpInputActivity::class.java)
            .putExtra("EXTRA_CARD_LIST_SELECTED", card)
            .putExtra("EXTRA_RECEIVER", receiver)
        val input = Robolectric.buildActivity(TopUpInputActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        input.requireViewById<EditText>(R.id.edtAmount).setText("300")
        tap(input.requireViewById(R.id.btnNext))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("TopUpConfirmFragment.kt")!!
        slide(confirm.requireView().findViewById<SlideToConfirmButton>(R.id.btnNext)!!)

        var receipt: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (receipt == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            receipt = shadowOf(input).nextStartedActivity
        }
        assertEquals(TopUpReceiptActivity::class.java.name, receipt!!.component!!.className)
        assertEquals(bankCard.number, receipt.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")!!.cardNumber)
        assertEquals(owed.add(BigDecimal("310.70")), bankCard.balance)

        val reference = receipt.getStringExtra("EXTRA_REF_CODE")!!
        val slip = Robolectric.buildActivity(TopUpReceiptActivity::class.java, receipt).setup().get()
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), reference.isNotEmpty() && shown.any { it.endsWith(reference) })
    }
}
