/*
 * Exercises the view models for card activation, physical card requests and spending control,
 * built from the app's Koin graph, against the bank server that the base class starts. Each
 * LiveData result is read by pumping the main looper until it leaves Loading. Successful answers
 * are unwrapped with data and refusals with refusal, which returns the server's RetMsgCode. Both
 * helpers cast, so an answer of the other kind fails the test with a ClassCastException. Tests set
 * up the card in the bank through customer, usually marking the platinum card INACTIVE, then check
 * both the answer and the card's bank record.
 */
package com.zenrifen.activatecard

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import app.model.slider.ActivateCardSuccessDisplay
import com.zenrifen.activatecard.ui.input.ActivateCardInputViewModel
import com.zenrifen.activatecard.ui.requestcard.RequestCardViewModel
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingActivity
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingViewModel
import com.zenrifen.activatecard.ui.success.ActivateCardSuccessActivity
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.card.ActivateCardRequest
import com.zenrifen.apilayer.repository.card.DigitalActiveRequest
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingGroup
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRequest
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlDetail
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRequest
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRequest
import com.zenrifen.apilayer.repository.customer.CardCollectionRequest
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRequest
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import com.zenrifen.app.R
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.spendingcontrol.ui.SpendingControlViewModel
import com.zenrifen.started
import com.zenrifen.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer

/** ACT-01/02/04/06 and SPC-01/02: the activation and spending-limit view models against the bank server. */
class ActivationSpendingJobsTest : ApiLayerServerTest() {
    /**
     * The seeded card that most tests activate; the same number is used in requests and in
     * customer.card lookups.
     */
    private val platinum = "4550123412341234"

    /**
     * Polls for up to ten seconds of real time. Each round idles the main looper so posted
     * LiveData updates land, then sleeps 5 ms because the server answers on another thread. A
     * value still null at the deadline fails with "no answer"; one still Loading is returned as it
     * is.
     */
    private fun <T> LiveData<Response<T>>.answer(): Response<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value == null || value == Response.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value ?: throw AssertionError("no answer")
    }

    /**
     * Casts to Success, so an Error or Loading answer throws and fails the test.
     */
    private fun <T> Response<T>.data(): T = (this as Response.Success).value

    /**
     * Gives the RetMsgCode of a server error, or null when it has no formData; any other failure
     * type throws on the cast.
     */
    private fun Response<*>.refusal(): String? =
        ((this as Response.Error).failure as Failure.ServerError).formData?.retMsgCode

    /**
     * Marks the platinum card INACTIVE in the bank and returns its number, so the call can sit
     * inline inside a request.
     */
    private fun inactive(): String {
        customer.card(platinum).status = "INACTIVE"
        return platinum
    }

    /**
     * Each get() resolves one constructor argument from Koin by its declared type, so the view
     * models use the app's real use cases.
     */
    private fun input() = ActivateCardInputViewModel(get(), get(), get(), get())
    private fun spending() = SpendingControlViewModel(get(), get(), get(), get())

    @Test
    fun activatingACardWithItsExpiryMakesItActive() {
        val vm = input()
        // 1228 is the expiry the bank accepts for this card; a second activation of the card, now
        // ACTIVE, is refused with another code.
        vm.requestActivateCard(ActivateCardRequest(inactive(), "1228", null))
        assertEquals("000", vm.activateCardResult.answer().data().activateStatus)
        assertEquals("ACTIVE", customer.card(platinum).status)
        vm.requestActivateCard(ActivateCardRequest(platinum, "1228", null))
        assertEquals("CCSOA03446", vm.activateCardResult.answer().refusal())
    }

    @Test
    fun threeWrongExpiryDatesLockActivation() {
        val vm = input()
        // Each round marks the card INACTIVE again and sends the wrong expiry 0130. After three
        // rounds even 1228 is refused and the card stays INACTIVE.
        repeat(3) {
            vm.requestActivateCard(ActivateCardRequest(inactive(), "0130", null))
            assertEquals("CC00090125", vm.activateCardResult.answer().refusal())
        }
        vm.requestActivateCard(ActivateCardRequest(platinum, "1228", null))
        assertEquals("CCSOA00016", vm.activateCardResult.answer().refusal())
        assertEquals("INACTIVE", customer.card(platinum).status)
    }

    @Test
    fun aDigitalCardIsActivatedWithItsOtpTokenAndItsChannelsSet() {
        val vm = input()
        vm.sendOtp(inactive(), "ACTIVE_DIGITAL_CARD")
        val sent = vm.sendOtpResult.answer().data()!!
        // The bank server supplies the code for the sent reference, and verifying it directly
        // through the use case yields the RefAuthToken that digital activation needs.
        val token = get<CardActiveVerifyOtpUseCase>().await(
            CardActiveVerifyOtpRequest(platinum, sent.otpRefNo!!, BankServer.otp(sent.otpRefNo), sent.otpSystemRefNo!!)
        ).success().refAuthToken!!
        val activate = ActivateCardSpendingViewModel(get(), get(), get())
        // A made-up token is tried first, so the same LiveData carries the refusal and then the
        // success.
        activate.digitalActive(DigitalActiveRequest(platinum, "not-a-token"))
        assertEquals("CCOTP00004", activate.digitalActiveResult.answer().refusal())
        activate.digitalActive(DigitalActiveRequest(platinum, token))
        assertEquals("000", activate.digitalActiveResult.answer().data().activateStatus)

        // Sending CNP as false shows up on read-back as a CNP amount limit of 0, while QRT keeps
        // 150000.
        activate.setDigitalSpending(DigitalSpendingSettingRequest(platinum, token, listOf(DigitalSpendingSettingGroup("CNP", false))))
        assertEquals("000", activate.spendingSettingResult.answer().data().status)
        val limits = spending().apply { getSpendingControl(platinum) }.spendingControlLiveData.answer().data()
        assertEquals("0", limits.cnpSpending!!.amountLimit)
        assertEquals("150000", limits.qrtSpending!!.amountLimit)
    }

    @Test
    fun aPhysicalCardIsRequestedThenActivatedWithTheExpiryPrintedOnIt() {
        val request = RequestCardViewModel(get(), get())
        request.getCardCollection(CardCollectionRequest(platinum))
        assertEquals("POST", request.cardCollectionResult.answer().data().cardCollectionMethod)
        val vm = input()
        vm.activatePhysicalCard(PhysicalCardActivateRequest(platinum, "1228", null))
        // Activating the physical card before one is requested is refused; after
        // requestPhysicalCard the same call succeeds and the card becomes ACTIVE.
        assertEquals("CC00090124", vm.physicalCardResult.answer().refusal())
        request.requestPhysicalCard(RequestPhysicalCardRequest(inactive()))
        // Only unwrapped, which fails the test if the request was refused.
        request.physicalCardResult.answer().data()
        vm.activatePhysicalCard(PhysicalCardActivateRequest(platinum, "1228", null))
        assertEquals("000", vm.physicalCardResult.answer().data().responseCode)
        assertEquals("ACTIVE", customer.card(platinum).status)
    }

    @Test
    fun spendingLimitsAreChangedAndReadBack() {
        val vm = spending()
        vm.getSpendingControl("CARD001")
        val before = vm.spendingControlLiveData.answer().data()
        // CARD001 starts with a credit limit shown as 150000.00 and a CTL amount limit of 150000.
        assertEquals("150000.00", before.displayCreditLimit)
        assertEquals("150000", before.ctlSpending!!.amountLimit)

        // Arguments are group, single, number, amount, as the read-back shows. Amounts sent with
        // separators come back without them: "2,000" becomes "2000" and "20,000" becomes "20000".
        vm.updateSpendingControl("CARD001", listOf(UpdateSpendingControlDetail("CNP", "2,000", "5", "20,000")))
        assertEquals("000", vm.updateSpendingControlLiveData.answer().data().resetstatus)
        vm.getSpendingControl("CARD001")
        val after = vm.spendingControlLiveData.answer().data().cnpSpending!!
        assertEquals(listOf("2000", "20000", "5"), listOf(after.singleLimit, after.amountLimit, after.numberLimit))
    }

    @Test
    fun limitsOverTheCardOrTheTotalOrTheDayAreRefusedAndChangeNothing() {
        val vm = spending()
        // Sends the given groups as one update and returns the answer's refusal code.
        fun refused(vararg group: UpdateSpendingControlDetail): String? {
            vm.updateSpendingControl("CARD001", group.toList())
            return vm.updateSpendingControlLiveData.answer().refusal()
        }
        // An amount limit of 150001 is one more than CARD001's 150000 credit limit.
        assertEquals("CC00090131", refused(UpdateSpendingControlDetail("CTL", "1000", "1", "150001")))
        // A single limit of 6000 is larger than the group's amount limit of 5000.
        assertEquals("CC00090132", refused(UpdateSpendingControlDetail("QRT", "6000", "1", "5000")))
        // Two groups sent together, each with a count of 9, with amounts that add up to 30000.
        assertEquals("CC00090133", refused(UpdateSpendingControlDetail("CTL", "1000", "9", "10000"),
            UpdateSpendingControlDetail("CNP", "1000", "9", "20000")))
        assertEquals("CC00090134", refused(UpdateSpendingControlDetail("ATM", "1", "1", "1")))
        // A negative single limit.
        assertEquals("CC00090135", refused(UpdateSpendingControlDetail("CNP", "-1", "1", "1")))
        vm.getSpendingControl("CARD001")
        // After all five refusals, the CTL amount limit read back is still 150000, so no refused
        // update changed it.
        assertEquals("150000", vm.spendingControlLiveData.answer().data().ctlSpending!!.amountLimit)
    }

    @Test
    fun theActivationSpendingScreenSendsTheQrSwitch() {
        // As the activation screen opens it for an activated credit card: the card, no OTP, the activation's result.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivateCardSpendingActivity::class.java)
            .putExtra("EXTRA_SELECTED_CARD", serverCard(platinum))
            .putExtra("EXTRA_ACTIVE_SUCCESS_DISPLAY", ActivateCardSuccessDisplay("000"))
        val screen = Robolectric.buildActivity(ActivateCardSpendingActivity::class.java, intent).setup().get()
        // Tapping the QR switch turns the QR channel off; idling lets the change settle before
        // Next is tapped.
        tap(screen.requireViewById<SwitchCompat>(R.id.togglelayoutCreditLimitQr))
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.requireViewById(R.id.btnNext))
        assertEquals(ActivateCardSuccessActivity::class.java.name, started(screen).component!!.className)
        val limits = spending().apply { getSpendingControl(platinum) }.spendingControlLiveData.answer().data()
        // The read-back shows the switch reached the bank: the QR amount limit is 0, while CNP
        // keeps 150000.
        assertEquals("0", limits.qrtSpending!!.amountLimit)
        assertEquals("150000", limits.cnpSpending!!.amountLimit)
    }

    @Test
    fun spendingLimitsOfTheActivationScreenNeedAnActiveCard() {
        val vm = ActivateCardSpendingViewModel(get(), get(), get())
        vm.updateSpendingControl(UpdateSpendingControlRequest(inactive(), listOf(UpdateSpendingControlDetail("CNP", "0", "0", "0"))))
        // Even an update of all zeros is refused while the card is INACTIVE.
        assertEquals("CC00090111", vm.updateSpendingControlResult.answer().refusal())
    }
}
