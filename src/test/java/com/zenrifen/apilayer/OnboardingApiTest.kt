/*
 * Checks the onboarding helper calls: the mobile operator check of a citizen id against a phone
 * number, the token group values and the partner token built from them, checking and signing
 * agreements, random order ids, promotion tokens, and lists of values. Each test stands on its
 * own, and only the agreement test depends on state changed by its own earlier call.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.common.GetCommonListRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRequest
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRequest
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRequest
import com.zenrifen.apilayer.repository.promo.PromotionTokenRequest
import com.zenrifen.apilayer.usecase.common.GetCommonListUseCase
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckMobileNumberUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckNumberTokenUseCase
import com.zenrifen.apilayer.usecase.ocr.GetTRUETokenUseCase
import com.zenrifen.apilayer.usecase.promo.PromotionTokenUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

/** The mobile-operator checks, agreements, order ids, partner tokens and lists of values. */
class OnboardingApiTest : ApiLayerServerTest() {

    @Test
    fun theOperatorChecksTheEncryptedIdAgainstTheMobileAndHandsSealedValues() {
        val check = get<CheckMobileNumberUseCase>()
        // The citizen id and operator stay the same, so only the mobile number changes the result
        // from true to false.
        assertEquals(true, check.await(CheckMobileNumberRequest(ApiTestBed.DEMO_CITIZEN_ID, "AIS", "0812345678")).success().response?.checkResult)
        assertEquals(false, check.await(CheckMobileNumberRequest(ApiTestBed.DEMO_CITIZEN_ID, "AIS", "0899999999")).success().response?.checkResult)

        // The sealed values come back decrypted by the repository.
        val groups = get<CheckNumberTokenUseCase>().await(CheckNumberTokenRequest()).success().groups!!.associate { it.key to it.value }
        assertEquals("TRUE_TOKEN", groups["type"])
        val token = get<GetTRUETokenUseCase>().await(GetTRUETokenRequest(groups["kindex"], "user:secret")).success()
        // The partner token must be 32 characters long.
        assertEquals(32, token.result?.length)
    }

    @Test
    fun aSignedAgreementIsNoLongerAskedFor() {
        val check = get<CheckAgreementUseCase>()
        // The same request is sent before and after signing, so only the server state differs
        // between the two checks.
        val request = CheckAgreementRequest("EN", "1", "N", listOf("TC", "PRIVACY"))
        val terms = check.await(request).success().TERM!!
        val sign = get<SignAgreementUseCase>()
        // Signs the terms agreement returned by the first check, answering "Y".
        sign.await(SignAgreementRequest(listOf(terms.agreementId), null, listOf("Y"))).success()
        val after = check.await(request).success()
        // After signing, the terms are no longer asked for, while the privacy agreement is still
        // asked for as "PRIVACY-2".
        assertNull(after.TERM)
        assertEquals("PRIVACY-2", after.PRIVACY?.agreementId)
        // Signing with an empty list of answers is refused with this code.
        assertEquals("CC00090001", sign.await(SignAgreementRequest(listOf("PRIVACY-2"), null, emptyList())).retMsgCode())
    }

    @Test
    fun orderIdsAreNewEachTimeAndTokensAndListsNeedKnownNames() {
        val orderIds = get<GetRandomOrderIdUseCase>()
        // Two calls in a row must give different order ids.
        assertNotEquals(orderIds.await(GetRandomOrderIdRequest()).success().randomOrderId,
            orderIds.await(GetRandomOrderIdRequest()).success().randomOrderId)

        val promotion = get<PromotionTokenUseCase>()
        assertTrue(promotion.await(PromotionTokenRequest("PROMOTION_APP_ID", "", "", "")).success().token!!.isNotEmpty())
        // Only the known app id gets a non-empty token, and any other app id is refused with this
        // code.
        assertEquals("CC00090310", promotion.await(PromotionTokenRequest("OTHER_APP", "", "", "")).retMsgCode())

        // An unknown group name is dropped instead of failing the call, so only OCCUPATION comes
        // back, with three items.
        val groups = get<GetCommonListUseCase>().await(GetCommonListRequest(listOf("OCCUPATION", "NO_SUCH_GROUP"))).success().list!!.groups!!
        assertEquals(listOf("OCCUPATION"), groups.map { it.code })
        assertEquals(3, groups.single().items!!.size)
    }
}
