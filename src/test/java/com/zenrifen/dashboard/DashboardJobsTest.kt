/*
 * Tests the dashboard, home, promotion, e-mail, card list, favourite and card-info view models,
 * and the artwork provider, against the base class's server. Each request is followed by
 * `answer()`. `data()` unwraps a Success, and `refusal()` reads the server's code. Some view
 * models are filled by result handlers passed to use cases. For those, the test first sets
 * Loading, so `answer()` waits for the handler's update instead of returning whatever was there
 * before.
 */
package com.zenrifen.dashboard

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.card.FavCardRequest
import com.zenrifen.apilayer.repository.card.UnSetFavCardRequest
import com.zenrifen.apilayer.repository.cw.GetCWAvailableRequest
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.promo.PromotionTokenRequest
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.card.UnSetFavCardUseCase
import com.zenrifen.dashboard.ui.atmpin.CheckUserEmailResultHandler
import com.zenrifen.dashboard.ui.atmpin.EmailNotiViewModel
import com.zenrifen.dashboard.ui.cardinfo.card.CardInfoViewModel
import com.zenrifen.dashboard.ui.cardinfo.image.DashboardCardArtworkProvider
import com.zenrifen.dashboard.ui.favourite.FavouriteCardViewModel
import com.zenrifen.dashboard.ui.favourite.SetFavCardResultHandler
import com.zenrifen.dashboard.ui.favourite.UnSetFavCardResultHandler
import com.zenrifen.dashboard.ui.home.DashboardViewModel
import com.zenrifen.dashboard.ui.list.CardListInfoViewModel
import com.zenrifen.dashboard.ui.list.CashWithdrawalAvailableHandler
import com.zenrifen.dashboard.ui.promotion.PromotionPageViewModel
import com.zenrifen.home.ui.HomeViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/**
 * DSH-01/02, DSH-03 to DSH-06, DSH-08, DSH-10, DSH-11 and HOM-01: the dashboard's view models and
 * result handlers with the use cases of the API layer, against the bank server.
 */
class DashboardJobsTest : ApiLayerServerTest() {

    /** Runs the main looper until the live data holds an answer (not Loading). */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        // Capped at 10 s. If the value is still Loading at the deadline, Loading is returned, and
        // a later `data()` cast fails.
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * The cast fails on an Error, so an unexpected refusal shows up as a cast exception.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    /**
     * Eight dependencies come from Koin, plus the test bed's prefs, so a language set in a test
     * reaches this view model's requests.
     */
    private fun dashboard() = DashboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), bed.prefs)

    @Test
    fun `the dashboard lists the card kinds and gives each card its artwork`() {
        val vm = dashboard()
        // `dashboardResult` is answered first, and `cardTypesResult` is then read directly. The
        // artwork sync answers separately. Afterwards, every card across all groups carries an
        // image URL built from its product id.
        vm.getDashboardCardType()
        vm.dashboardResult.answer().data()
        assertEquals(listOf("credit", "personalloan"), vm.cardTypesResult.value!!.map { it.code })
        vm.artworkSyncResult.answer().data()
        val cards = vm.cardTypeList.flatMap { type -> type.group.flatMap { it.lists.orEmpty() } }
        assertEquals(customer.cards.size, cards.size)
        cards.forEach { assertEquals("https://img.example/card/${it.productId}.png", it.imageUrl) }
    }

    @Test
    fun `contacts, tutorials and alerts arrive for the dashboard's stores`() {
        val vm = dashboard()
        vm.getKtcContact()
        assertEquals(listOf(1, 2), vm.contactResult.answer().data().contact!!.map { it.order })
        vm.getTutorial()
        assertNotNull(vm.tutorialResult.answer().data().tutorials)
        vm.getAlerts()
        assertEquals(listOf("ApplyProductCardStatusUpdate"), vm.alertsResult.answer().data().alerts!!.map { it.groupId })
    }

    @Test
    fun `terms and the privacy policy are read in the stored language`() {
        // Set before the view model is built, so both requests go out in English.
        bed.prefs.defaultLanguage = "EN"
        val vm = dashboard()
        vm.getTerms()
        assertNotNull(vm.termsResult.answer().data().records!!.first().termsAndCondition?.content)
        vm.getPrivacyPolicy()
        val agreement = vm.agreementResult.answer().data()
        assertNotNull(agreement.PRIVACY?.content)
    }

    @Test
    fun `the home tab shows the coupon count and the announcement`() {
        val vm = HomeViewModel(get(), get())
        vm.getDashboardCoupon()
        val coupons = vm.dashboardCouponData.answer().data()
        // Counts coupons that are unused and not yet past expiry. Because `isBefore` is strict, a
        // coupon expiring today still counts.
        assertEquals(customer.coupons.count { !it.used && !it.expiry.isBefore(java.time.LocalDate.now()) }, coupons.totalCoupon)
        vm.getAnnouncement()
        assertTrue(vm.announcementData.answer().data().announcement!!.first().content.isNotEmpty())
    }

    @Test
    fun `the promotions page gets a token only for its own partner id`() {
        val vm = PromotionPageViewModel(get())
        vm.getPromotionToken(PromotionTokenRequest("PROMOTION_APP_ID", "", "", ""))
        assertFalse(vm.promotionTokenResult.answer().data().token.isNullOrEmpty())
        vm.getPromotionToken(PromotionTokenRequest("OTHER", "", "", ""))
        assertEquals("CC00090310", vm.promotionTokenResult.answer().refusal())
    }

    @Test
    fun `the ATM PIN start reads whether the e-mail channel can be offered`() {
        val vm = EmailNotiViewModel(get())
        // Loading is preset so `answer()` waits for the handler's update.
        vm.emailNotiResponse.value = Response.Loading
        vm.getEmailNotiUseCase(GetEmailNotiRequest(), result = CheckUserEmailResultHandler(vm))
        val answer = vm.emailNotiResponse.answer().data()
        assertEquals("0000", answer.status)
        assertEquals("2", answer.emailStatus)
        assertEquals(customer.email, answer.email)
    }

    @Test
    fun `the card list asks whether cash can be withdrawn`() {
        val vm = CardListInfoViewModel(get(), get())
        vm.cashWithdrawalAvailableResult.value = Response.Loading
        vm.getCWAvailableUseCase(GetCWAvailableRequest(), result = CashWithdrawalAvailableHandler(vm))
        assertEquals("Y", vm.cashWithdrawalAvailableResult.answer().data().value)
    }

    @Test
    fun `a card is set and unset as the favourite`() {
        val vm = FavouriteCardViewModel(get(), get())
        val card = customer.cards.first()
        // The use case is invoked directly, with the handler posting into the view model's
        // LiveData. The server's record of the card flips its favourite flag.
        get<FavCardUseCase>()(FavCardRequest(card.number), result = SetFavCardResultHandler(vm))
        vm.favCardLiveData.answer().data()
        assertTrue(card.favourite)
        get<UnSetFavCardUseCase>()(UnSetFavCardRequest(card.number), result = UnSetFavCardResultHandler(vm))
        vm.unSetFavCardLiveData.answer().data()
        assertFalse(card.favourite)
    }

    @Test
    fun `the card information tab reads the selected card`() {
        val vm = CardInfoViewModel(get())
        val card = customer.cards.first()
        vm.getCardInfo(card.id)
        assertEquals(card.product, vm.cardInfoResult.answer().data().result!!.cardName)
    }

    @Test
    fun `artwork is fetched once and then taken from the cache`() {
        val provider = DashboardCardArtworkProvider(get(), get())
        val product = customer.cards.first().product.replace(' ', '_')
        var ready: Boolean? = null
        // A product id taken from the first card's product name with spaces turned into
        // underscores. "NOT_OWNED" is not among the customer's products, and it gets no cache
        // entry.
        provider.syncArtworks(arrayListOf(product, "NOT_OWNED"), { ready = it }, true)
        // Polled inline because the result arrives through a callback, not through LiveData.
        val deadline = System.currentTimeMillis() + 10_000
        while (ready == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(true, ready)
        assertEquals(setOf(product), provider.artworkCache.keys)
        // With forceRefresh only missing ids are asked for; none is missing, so it is done at once.
        ready = null
        provider.syncArtworks(arrayListOf(product), { ready = it }, true)
        // Checked without idling the looper, so the callback must have run inside `syncArtworks`
        // itself.
        assertEquals(true, ready)
    }
}
