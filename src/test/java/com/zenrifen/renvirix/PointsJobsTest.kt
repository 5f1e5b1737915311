package com.zenrifen.renvirix

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.point.CheckMemberIdResponse
import com.zenrifen.apilayer.repository.point.MAAIPointRequest
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.apilayer.repository.point.TransferCardListRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCategoryViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputViewModel
import com.zenrifen.renvirix.extensions.subtractAmounts
import com.zenrifen.renvirix.extensions.toDoubleSafe
import com.zenrifen.renvirix.ui.category.SelectCategoryViewModel
import com.zenrifen.renvirix.ui.confirm.PointRedeemConfirmViewModel
import com.zenrifen.renvirix.ui.subcategory.SelectSubCategoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** RDM-02/03/04 and PTR-02/03: the point redemption and transfer view models against the bank server. */
class PointsJobsTest : ApiLayerServerTest() {

    private fun <T> LiveData<T>.answer(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.data(): T = (this as Response.Success<*>).value as T

    private fun Any?.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    @Test
    fun aRewardIsBrowsedPickedAndRedeemedForItsPoints() {
        val card = customer.cards.first()
        val points = card.points
        val categories = SelectCategoryViewModel(get())
        categories.getRedeemCategory(RedeemCategoryRequest(card.number, card.product))
        val cashback = categories.redeemCategoryResult.answer().data<com.zenrifen.apilayer.repository.point.RedeemCategoryResponse>()
            .redeemLists!!.single { it.displayMode == "CASHBACK" }.subCategorysList!!.first { it.code == "CB100" }

        val detail = SelectSubCategoryViewModel(get())
        detail.goToConfirmPage(card.number, card.product, cashback.code)
        val reward = detail.redeemResult.answer().data<com.zenrifen.apilayer.repository.point.RedeemResponse>()
        assertEquals(1000.0, reward.fixedPoint)

        val confirm = PointRedeemConfirmViewModel(get(), get(), get(), get())
        confirm.getRandomOrderId()
        val orderId = confirm.randomOrderIdResult.answer().data<com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse>().randomOrderId!!
        confirm.redeemConfirm(card.number, cashback.code!!, card.product, reward.fixedPoint!!, reward.fixedCredit!!, 2,
            reward.pointOnly!!, orderId, card.expiry)
        confirm.redeemConfirmResult.answer().data<Any>()
        assertEquals(points - 2000, card.points)
    }

    @Test
    fun aRedemptionWithTheWrongExpiryOrTooFewPointsIsRefused() {
        val card = customer.cards.first()
        val confirm = PointRedeemConfirmViewModel(get(), get(), get(), get())
        confirm.redeemConfirm(card.number, "CB100", card.product, 1000.0, 100.0, 1, "N", "ORDER1", "0101")
        assertEquals("CC00090125", confirm.redeemConfirmResult.answer().refusal())
        card.points = 999
        val again = PointRedeemConfirmViewModel(get(), get(), get(), get())
        again.redeemConfirm(card.number, "CB100", card.product, 1000.0, 100.0, 1, "N", "ORDER2", card.expiry)
        assertEquals("CC00090113", again.redeemConfirmResult.answer().refusal())
        assertEquals(999L, card.points)
    }

    @Test
    fun aPartnerIsPickedAndPointsAreSentToAValidMembership() {
        val card = customer.cards.first()
        val category = PointTransferCategoryViewModel(get(), get())
        category.transferRequest(RedeemRequest(card.number, "AIRMILES", card.product))
        assertEquals("Airline miles", category.redeemResult.answer().data<com.zenrifen.apilayer.repository.point.RedeemResponse>().name)
        category.getMaaiPoint(MAAIPointRequest())
        val member = category.maaiPointResult.answer()
            .data<com.zenrifen.apilayer.repository.point.MAAIPointResponse>().response!!.memberId!!

        val input = PointTransferInputViewModel(get(), get(), get(), get())
        input.checkMemberId("1234567890", "")
        assertEquals("PTR00001", input.checkMemberIdResult.answer().refusal())
        val checked = PointTransferInputViewModel(get(), get(), get(), get())
        checked.checkMemberId(member, "")
        checked.checkMemberIdResult.answer().data<CheckMemberIdResponse>()

        val points = card.points
        input.transferMember(RedeemConfirmRequest(card.number, "MAAI", card.product, member, card.expiry, "Y", 300.0, 0.0, 1, "ORDER1"))
        input.transferMemberResult.answer().data<Any>()
        assertEquals(points - 300, card.points)
    }

    @Test
    fun pointsMoveToAnotherOfTheCustomersCardsButNotBeyondTheBalance() {
        val (from, to) = customer.cards
        val vm = PointTransferViewModel(get(), get(), get(), get(), get())
        vm.getTransferCardAndCategory(TransferCardListRequest(from.number, from.product), RedeemCategoryRequest(from.number, from.product))
        vm.redeemCategoryLiveData.answer()
        val target = vm.cardListLiveData.answer().data<com.zenrifen.apilayer.repository.point.TransferCardListResponse>()
            .cardLists!!.first { it.cardNo == to.number }
        val before = to.points
        vm.pointTransfer(PointTransferRequest(from.number, from.product, target.cardNo, target.productId, 100, "ORDER1"))
        vm.pointTransferLiveData.answer().data<Any>()
        assertEquals(before + 100, to.points)
        val refused = PointTransferViewModel(get(), get(), get(), get(), get())
        refused.pointTransfer(PointTransferRequest(from.number, null, to.number, null, (from.points + 1).toInt(), "ORDER2"))
        assertEquals("CC00090113", refused.pointTransferLiveData.answer().refusal())
    }

    @Test
    fun pointAmountsAreReadWithCommasAndASingleDecimalPoint() {
        assertEquals(1200.5, "1,200.50".toDoubleSafe(), 0.0)
        assertEquals(0.5, ".5".toDoubleSafe(), 0.0)
        assertEquals(0.0, "1.2.3".toDoubleSafe(), 0.0)
        assertEquals(0.0, "".toDoubleSafe(), 0.0)
        assertEquals(0.0, "500".subtractAmounts("500.0"), 0.0)
        assertEquals(-100.0, "400".subtractAmounts("500"), 0.0)
    }
}
