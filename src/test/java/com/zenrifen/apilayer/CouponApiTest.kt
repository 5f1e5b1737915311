/*
 * Lists the customer's active coupons, opens the detail of one coupon and uses it. It then checks
 * that the coupon has moved to the used list and cannot be used a second time. The list use case
 * is kept so it can be called both before and after the use.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.coupon.CouponDetailRequst
import com.zenrifen.apilayer.repository.coupon.GetCouponListRequst
import com.zenrifen.apilayer.repository.coupon.UseCouponRequest
import com.zenrifen.apilayer.usecase.coupon.CouponDetailUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponListUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponUseCouponUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

class CouponApiTest : ApiLayerServerTest() {

    @Test
    fun aCouponIsListedWithItsEncryptedFieldsReadAndCanBeUsedOnce() {
        val list = get<CouponListUseCase>()
        // Takes the first active group, which must hold exactly one coupon, and that coupon must
        // belong to the customer's first card.
        val active = list.await(GetCouponListRequst()).success().actives.detailActives!!.first()
        val coupon = active.couponDetail!!.single()
        assertEquals(customer.cards.first().number, coupon.cardNo)
        assertTrue(active.expireDay!!.toInt() > 0)
        assertTrue(coupon.isUsable())
        val detail = get<CouponDetailUseCase>().await(CouponDetailRequst(coupon.refId, coupon.code, null, null, null, null)).success()
        // The detail's QR code carries the same code as the coupon in the list.
        assertEquals(coupon.code, detail.codeType!!.qrcode)

        val use = get<CouponUseCouponUseCase>()
        assertEquals("0000", use.await(UseCouponRequest(coupon.refId, coupon.code, null, null, null)).success().status)
        // After the use, the used list holds only this coupon.
        assertEquals(coupon.refId, list.await(GetCouponListRequst()).success().used!!.single().refId)
        // Using the same coupon again is refused with this code.
        assertEquals("CPN00001", use.await(UseCouponRequest(coupon.refId, coupon.code, null, null, null)).retMsgCode())
    }
}
