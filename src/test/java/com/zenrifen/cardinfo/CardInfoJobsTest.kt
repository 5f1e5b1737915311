/*
 * Tests the card page's view models against the bank server. Each test calls a view model method
 * and then waits on its live data with answer until it leaves Loading. It then unwraps the result
 * with data, or reads the server's refusal code with refusal. Expected values come from the seeded
 * customer's card and its statement lines, so the assertions follow the server's data rather than
 * fixed lists.
 */
package com.zenrifen.cardinfo

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.card.BlockCardRequest
import com.zenrifen.apilayer.repository.card.CardVerifyPinRequest
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRequest
import com.zenrifen.apilayer.repository.card.GetCardInfoRequest
import com.zenrifen.apilayer.usecase.card.CardVerifyPinUseCase
import com.zenrifen.apilayer.success
import com.zenrifen.blockcard.ui.block.BlockCardViewModel
import com.zenrifen.cardinfo.ui.accountdetails.CardInfoAccountDetailsViewModel
import com.zenrifen.cardinfo.ui.spending.CardInfoSpendingViewModel
import com.zenrifen.cardinfo.ui.statement.StatementViewModel
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoViewModel
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import java.math.BigDecimal
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf

/** CIN-02, CIN-05 to CIN-07 and BLK-01: the card page's view models against the bank server (the points tab and the income status: CardInfoScreenTest). */
class CardInfoJobsTest : ApiLayerServerTest() {
    /**
     * The Platinum card's number, used by the spending, statement, CVV and block tests.
     */
    private val platinum = "4550123412341234"

    /** Runs the main looper until the live data holds an answer (not Loading). */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        // Polls for at most 10 seconds, idling the main looper so posted values arrive. After the
        // deadline it returns even Loading, and throws only on null.
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * The cast throws if the answer was not a success.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    /**
     * The refusal code the server put in its form data, which is null if it sent none.
     */
    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    /**
     * Verifies the card PIN and returns the token the CVV request needs.
     */
    private fun pinToken() = get<CardVerifyPinUseCase>().await(CardVerifyPinRequest(platinum, "123456", null)).success().refPinToken!!

    @Test
    fun cin02AccountDetailsShowTheLimitUsageAndOpenBillOfTheCard() {
        val viewModel = CardInfoAccountDetailsViewModel(get())
        viewModel.getCardInformation(GetCardInfoRequest("CARD001", "C"))
        val card = viewModel.cardInfoResult.answer().data().result!!
        // The available balance is the limit minus usage: 150000 - 23450.5 = 126549.5.
        assertEquals(listOf(150000.0, 23450.5, 126549.5), listOf(card.creditLimit, card.creditUsage, card.availableBalance))
        // The minimum payment is 10% of the usage, 2345.05.
        assertEquals(2345.05, card.statement!!.minPaymentAmount!!, 0.001)

        // Asking by card number instead of id returns that card's type.
        viewModel.getCardInformation(GetCardInfoRequest(null, "A", "6011555566667777"))
        assertEquals("proud", viewModel.cardInfoResult.answer().data().result!!.cardType)
    }

    @Test
    fun cin05SpendingGroupsTheLinesByMonthNewestFirst() {
        val viewModel = CardInfoSpendingViewModel(get())
        viewModel.getCardSpendingInfo(platinum)
        val groups = viewModel.result.answer().data().groups!!
        // The customer's statement lines are grouped by month, with the newest month first, to
        // match the view model's groups. The labels use YearMonth's yyyy-MM text.
        val months = customer.card(platinum).statements.groupBy { YearMonth.from(it.date()) }.toSortedMap(reverseOrder())
        assertEquals(months.keys.map { it.toString() }, groups.map { it.label })
        val newest = months.values.first().sortedByDescending { it.date() }
        assertEquals(newest.map { it.description() }, groups.first().items!!.map { it.merchantName })
        // compareTo ignores scale when matching the newest line's amount.
        assertEquals(0, newest.first().amount().compareTo(BigDecimal.valueOf(groups.first().items!!.first().thbAmount!!)))
    }

    @Test
    fun cin06TheStatementMonthsAreListedAndAMonthsStatementIsAPdf() {
        val viewModel = StatementViewModel(get(), get(), get(), get())
        viewModel.getStatementList("CARD001")
        // The single statement entry lists its cycles as one space-separated string.
        val cycles = viewModel.monthlySpendingInfoResult.answer().data().statementList!!.single().lastCycle!!.split(" ")
        val months = customer.card(platinum).statements.map { YearMonth.from(it.date()) }.toSortedSet()
        // Each cycle is two-digit month then two-digit year, in ascending order because the sorted
        // set ascends.
        assertEquals(months.map { "%02d%02d".format(it.monthValue, it.year % 100) }, cycles)

        val newest = months.last()
        // A single statement is requested by year then two-digit month.
        viewModel.getStatement("CARD001", "%d%02d".format(newest.year, newest.monthValue))
        // ISO-8859-1 maps each byte to one character, so the binary PDF decodes intact for the
        // text search below.
        val pdf = String(Base64.decode(viewModel.statementResult.answer().data().statement, Base64.DEFAULT), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        customer.card(platinum).statements.filter { YearMonth.from(it.date()) == newest }
            .forEach { assertTrue(it.description(), pdf.contains(it.description())) }

        // A year before the newest month has no statement lines, so its statement is refused with
        // CC00090401.
        val empty = newest.minusYears(1)
        viewModel.getStatement("CARD001", "%d%02d".format(empty.year, empty.monthValue))
        assertEquals("CC00090401", viewModel.statementResult.answer().refusal())
    }

    @Test
    fun cin07TheCvvNeedsAFreshCardPinCheck() {
        val viewModel = ViewCardInfoViewModel(get(), get(), get())
        val token = pinToken()
        viewModel.getDigitalCvv(DigitalGetCvvRequest(platinum, token))
        val answer = viewModel.digitalGetCvvData.answer().data()
        assertTrue(answer.cvv2!!.matches(Regex("\\d{3}")))
        assertEquals(platinum, answer.cardNumber)

        // The same PIN token reused is refused with CC00090311, so a fresh PIN check is needed for
        // each CVV.
        viewModel.getDigitalCvv(DigitalGetCvvRequest(platinum, token))
        assertEquals("CC00090311", viewModel.digitalGetCvvData.answer().refusal())
    }

    @Test
    fun blk01TheSwitchBlocksAndReleasesTheCardForAWhile() {
        val viewModel = BlockCardViewModel(get())
        val card = customer.card(platinum)
        viewModel.blockCard(BlockCardRequest(platinum, "Block", "12/28", null))
        val blocked = viewModel.result.answer().data()
        assertEquals(listOf("000", "TEMP_BLOCK"), listOf(blocked.status, blocked.transactionType))
        assertEquals("TEMP_BLOCKED", card.status)

        viewModel.blockCard(BlockCardRequest(platinum, "Block", "12/28", null))
        // Blocking a card that is already blocked is refused with CC00090203.
        assertEquals("CC00090203", viewModel.result.answer().refusal())

        viewModel.blockCard(BlockCardRequest(platinum, "UnBlock", "12/28", null))
        // Unblocking returns an empty transaction type and sets the card back to ACTIVE.
        assertEquals("", viewModel.result.answer().data().transactionType)
        assertEquals("ACTIVE", card.status)

        viewModel.blockCard(BlockCardRequest(platinum, "Block", "01/30", null))
        // An expiry that does not match the card is refused with CC00090201, and the status is
        // left unchanged.
        assertEquals("CC00090201", viewModel.result.answer().refusal())
        assertEquals("ACTIVE", card.status)
    }
}
