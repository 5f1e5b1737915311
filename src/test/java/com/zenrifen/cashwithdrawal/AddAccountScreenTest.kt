package com.zenrifen.cashwithdrawal

import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.cw.CWGetAccountRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.cashwithdrawal.di.CashWithdrawalModule
import com.zenrifen.cashwithdrawal.ui.account.add.AddAccountActivity
import com.zenrifen.onboard.OnboardScreenTest
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.opt.verify.AddAccountOtpVerifyActivity
import databinding.ActivityAddAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer

/** CWD-02: a receiving bank account is checked at its bank, confirmed by OTP and saved (the older add-account screen, which nothing in this version opens: README). */
class AddAccountScreenTest : OnboardScreenTest() {

    /** Picks the entry labelled [label] in the picker that the last tap opened. */
    private fun pick(label: String) {
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list, index, index.toLong())
    }

    @Test
    fun `CWD-02 a new bank account is checked, confirmed by OTP and saved for withdrawals`() {
        val card = logIn().cards.first()
        CashWithdrawalModule.load()
        val screen = launch(AddAccountActivity::class.java,
            Intent().putExtra("extra_card_info", koin<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()
                .flatMap { type -> type.group.flatMap { it.lists.orEmpty() } }.first { it.cardNo == card.number }))
        val binding = screen.binding as ActivityAddAccountBinding
        waitUntil("bank list") { screen.viewModel.hasBankCodes() }

        tap(binding.tvAccountType)
        pick("Savings account")
        tap(binding.tvBankName)
        pick("Bangkok Bank")
        assertFalse(binding.btConfirm.isEnabled)
        binding.etvAccountNo.setText("5556667778")
        assertTrue(binding.btConfirm.isEnabled)
        tap(binding.btConfirm)

        val otpScreen = waitForStarted("OTP screen")
        assertEquals(AddAccountOtpVerifyActivity::class.java.name, otpScreen.component!!.className)
        val sent = otpScreen.getParcelableExtra<CitizenAndPassportRegisterDisplay>("launch_args")!!
        launch(AddAccountOtpVerifyActivity::class.java, otpScreen).binding.etOTPPin.setText(BankServer.otp(sent.otpRefNo))
        waitUntil("account saved") {
            koin<CWGetAccountUseCase>().await(CWGetAccountRequest()).success().result?.accounts.orEmpty()
                .any { it.accountNo == "5556667778" && it.bankCode == "002" }
        }
    }
}
