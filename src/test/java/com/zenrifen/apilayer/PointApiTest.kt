/*
 * Checks points. Redeeming an e-coupon must take the points from the card and add the coupon to
 * the coupon list. Moving points between the customer's first two cards must change both balances,
 * and a transfer of more than what is left is refused. The balance checks read the shared customer
 * cards after the calls, so they expect the fixture to follow the server.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.coupon.GetCouponListRequst
import com.zenrifen.apilayer.repository.point.CheckMemberIdRequest
import com.zenrifen.apilayer.repository.point.PointTransferRequest
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.apilayer.repository.point.TransferCardListRequest
import com.zenrifen.apilayer.usecase.coupon.CouponListUseCase
import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import com.zenrifen.apilayer.usecase.point.RedeemConfirmUseCase
import com.zenrifen.apilayer.usecase.point.SelectCategoryUseCase
import com.zenrifen.apilayer.usecase.point.TransferCardListUseCase
import com.zenrifen.apilayer.usecase.point.TransferCategoryUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get

class PointApiTest : ApiLayerServerTest() {

    @Test
    fun redeemingAnECouponSpendsThePointsAndAddsTheCoupon() {
        val card = customer.cards.first()
        val points = card.points
        val reward = get<SelectCategoryUseCase>().await(RedeemCategoryRequest(card.number, card.product)).success()
            .redeemLists!!.single { it.displayMode == "ECOUPON" }.subCategorysList!!.first { it.code == "EC50" }
        val redeemed = get<RedeemConfirmUseCase>().await(
            RedeemConfirmRequest(card.number, reward.code, card.product, null, card.expiry, "Y", reward.fixedPoint, 0.0, 1, "ORDER1")
        ).success()
        assertEquals(card.number, redeemed.cardNumber)
        assertEquals("Food and drink", redeemed.productServiceType)
        // Redemption takes 500 points, so a balance of 10000 becomes 9500.
        assertEquals(points - 500, card.points)
        val coupons = get<CouponListUseCase>().await(GetCouponListRequst()).success().actives.detailActives!!
        // The redeemed coupon's code must appear in the coupon list under the reward's name.
        assertEquals(redeemed.couponCode, coupons.flatMap { it.couponDetail!! }.single { it.name == reward.name }.code)
    }

    @Test
    fun pointsMoveBetweenTheCustomersCardsButNotBeyondTheBalance() {
        // Destructures the customer's first two cards as the source and the destination.
        val (from, to) = customer.cards
        val other = get<TransferCardListUseCase>().await(TransferCardListRequest(from.number, from.product)).success()
            .cardLists!!.first { it.cardNo == to.number }
        val transfer = get<PointTransferUseCase>()
        val moved = transfer.await(PointTransferRequest(from.number, from.product, other.cardNo, other.productId, 840, "ORDER1")).success()
        // The reply's pointBalance is the source card's balance after moving 840 points.
        assertEquals(from.points.toString(), moved.pointBalance)
        assertEquals(12000L, from.points)
        assertEquals(3960L, to.points)
        // 12001 is one point more than the 12000 left, so the transfer is refused with this code.
        assertEquals("CC00090113", transfer.await(PointTransferRequest(from.number, null, to.number, null, 12001, "ORDER2")).retMsgCode())
        val partners = get<TransferCategoryUseCase>().await(RedeemCategoryRequest(from.number, from.product)).success()
            .redeemLists!!.flatMap { it.subCategorysList!! }
        // Two partner entries are expected, both carrying the customer's name.
        assertEquals(listOf(customer.name, customer.name), partners.map { it.memberName })
        // An unknown member id is refused with this code.
        assertEquals("PTR00001", get<CheckMemberIdUseCase>().await(CheckMemberIdRequest("1234567890", "")).retMsgCode())
    }
}
