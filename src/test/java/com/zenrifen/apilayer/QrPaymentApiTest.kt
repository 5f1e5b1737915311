/*
 * Tests QR payments against the bank server, both ways round. In one direction the customer's app
 * reads a merchant's EMVCo code, is told its fields, and pays it with a card. In the other the app
 * shows its own code, which a shop then reads. The scanned-code test builds its merchant code
 * locally with a valid CRC, so the server's check can pass or, with one digit changed, be expected
 * to fail.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.qr.GetQrInfoRequest
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRequest
import com.zenrifen.apilayer.repository.qr.QrGenRequest
import com.zenrifen.apilayer.repository.qr.QrSubmitRequest
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRequest
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.component.get
import stubs.bank.BankServer
import stubs.bank.Refusal
import java.math.BigDecimal

class QrPaymentApiTest : ApiLayerServerTest() {

    /** An EMVCo merchant code: tag, length, value, closed by its CRC. */
    private fun merchantCode(vararg tags: Pair<String, String>): String {
        // Each field is written as tag, two-digit length and value, so a value must be under 100
        // characters. For example "00" to "01" becomes "000201". The CRC field's own tag and
        // length, "6304", are added before the checksum because EMVCo includes them in the CRC.
        val body = tags.joinToString("") { (tag, value) -> tag + "%02d".format(value.length) + value } + "6304"
        // CRC-16 with polynomial 0x1021 and start value 0xFFFF, taken over the body's bytes one
        // bit at a time from the most significant bit.
        var crc = 0xFFFF
        body.toByteArray().forEach { byte ->
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        // Masking keeps the 16 bits the shifts leave. The checksum is written as four uppercase
        // hex digits.
        return body + "%04X".format(crc and 0xFFFF)
    }

    @Test
    fun aScannedMerchantCodeIsReadAndPaidWithTheCard() {
        val card = customer.cards.first()
        val owed = card.balance
        val code = merchantCode("00" to "01", "01" to "12", "52" to "5812", "53" to "764", "54" to "250.00",
            "58" to "TH", "59" to "NOODLE HOUSE", "60" to "BANGKOK")
        val info = get<GetQrInfoUseCase>().await(GetQrInfoRequest(code)).success()
        assertEquals("NOODLE HOUSE", info.merchantName)
        assertEquals("250.00", info.transAmount)
        // Changing the checksum's last digit is expected to be refused with QRP00001.
        assertEquals("QRP00001", get<GetQrInfoUseCase>().await(GetQrInfoRequest(code.dropLast(1) + "0")).retMsgCode())

        // An expiry such as "12/28" is split and passed as "1228".
        val (month, year) = card.expiry.split("/")
        val paid = get<QrSubmitUseCase>().await(QrSubmitRequest(
            null, "VISA", card.number, info.categoryCode, month + year, null, info.merchantCity, info.merchantCountry,
            info.merchantName, null, null, code, info.qrType, "ORDER1", null, null, null, info.referenceId, null, null,
            null, 0, info.transCurrency, 0, info.transAmount!!.toDouble()
        )).success()
        assertEquals(card.number, paid.cardNo)
        // The balance is what the card owes, so it grows by the amount paid. assertEquals on
        // BigDecimal also compares scale.
        assertEquals(owed.add(BigDecimal("250.0")), card.balance)
    }

    @Test
    fun aShownCodeIsReplacedByTheNextAndAShopCannotReadTheFormer() {
        val card = customer.cards.first()
        // The first code's reference is kept so it can be checked once a newer code replaces it.
        val first = get<QrGenUseCase>().await(QrGenRequest(card.number, card.expiry)).success()
        // No PIN is asked for before a shop has read the code.
        assertEquals("QRP00003", get<QrVerifyPinUseCase>().await(QrVerifyPinRequest(first.referenceId!!, customer.pin, "CONTINUING")).retMsgCode())
        get<QrGenUseCase>().await(QrGenRequest(card.number, card.expiry)).success()
        // Generating a second code for the same card marks the first as EXPIRED.
        assertEquals("EXPIRED", get<QrCheckStatusUseCase>().await(QrCheckStatusRequest(first.referenceId!!)).success().tranStatus)
        // The payload of the expired code is refused by the shop side.
        assertThrows(Refusal::class.java) { BankServer.shopReads(first.emvCpqrcPayload!!.wrapper.single().value, "100") }
    }
}
