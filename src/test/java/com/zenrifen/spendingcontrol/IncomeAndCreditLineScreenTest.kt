package com.zenrifen.spendingcontrol

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.customer.CustomerIncomeStatusUseCase
import com.zenrifen.app.R
import com.zenrifen.cardinfo.CardPageTest
import com.zenrifen.cardinfo.model.MenuEnum
import com.zenrifen.core.widget.MessageDialogFragment
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity
import com.zenrifen.spendingcontrol.ui.FillUpdateIncomeActivity
import com.zenrifen.spendingcontrol.ui.OnboardUpdateIncomeActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingConfirmationActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingSuccessActivity
import com.zenrifen.spendingcontrol.ui.SelectFormBottomSheetFragment
import com.zenrifen.spendingcontrol.ui.UploadUpdateIncomeActivity
import com.zenrifen.networks.model.Response
import com.zenrifen.started
import com.zenrifen.startedForResult
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.bank.BankServer
import java.io.File
import java.time.Duration

/** SPC-03 to SPC-07 and TCL-04: the income update from the card page's Manage tab to its result, and the temporary credit line from the card page's Manage tab to its summary. */
class IncomeAndCreditLineScreenTest : CardPageTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's image decoder, as the start command's host has it
    fun `SPC-03 to SPC-07 an income update from the Manage tab, its form (a business owner asked for statements only, then an employee) and two picked documents is filed, its reference shown, and Done goes home`() {
        // The customer let the app read photos before: the photo library opens the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val page = openCardPage()
        val onboarding = open<OnboardUpdateIncomeActivity>(page.manage(page.getString(R.string.KGTN_014)))
        // The titles and labels on the dark page stand out from it, on each screen of the update.
        assertTrue(listOf(R.id.tvTitle, R.id.tvSubTitle, R.id.tvDescription).all { readable(onboarding.requireViewById(it)) })
        tap(onboarding.binding.btnNext)

        val form = open<FillUpdateIncomeActivity>(started(onboarding))
        assertTrue(listOf(R.id.tvTitle, R.id.tvInfo, R.id.tvInfoTitle, R.id.tvOccupation).all { readable(form.requireViewById(it)) })
        // The occupation takes Thai letters only: typed in English it stays empty.
        form.binding.edtOccupation.setText("Engineer")
        assertEquals("", form.binding.edtOccupation.text.toString())
        form.binding.edtOccupation.setText("พนักงาน")
        form.binding.edtInputWorkPlace.setText("Acme Ltd")
        val slip = File(form.cacheDir, "slip.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A business owner is asked for bank statements only (SPC-04): one lets the update go on. Back to the form.
        val owner = form.upload("Business owner")
        assertEquals(null, owner.supportFragmentManager.findFragmentById(R.id.flSalary))
        val statements = owner.supportFragmentManager.findFragmentById(R.id.flStatement)!!.requireView()
        assertTrue(readable(statements.requireViewById(R.id.tvTitle)) && readable(statements.requireViewById(R.id.btnSelect)))
        owner.add(R.id.flStatement, slip)
        assertTrue(owner.binding.btnNext.isEnabled)
        tap(owner.binding.ivBack)

        val upload = form.upload("Private company")
        // A bank statement, then the salary slip an employee is asked for too.
        upload.add(R.id.flStatement, slip)
        assertFalse(upload.binding.btnNext.isEnabled)
        upload.add(R.id.flSalary, slip)
        tap(upload.binding.btnNext)

        val name = PermanentSpendingConfirmationActivity::class.java.name
        val confirm = open<PermanentSpendingConfirmationActivity>(generateSequence { started(upload) }.first { it.component?.className == name })
        tap(confirm.binding.btConfirm)
        // No earlier update: the sheet asks once more before the update is sent.
        waitFor { confirm.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        tap(confirm.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().requireViewById(R.id.btnPositive))

        val screen = open<PermanentSpendingSuccessActivity>(started(confirm))
        // The answer took the confirm screen's loading dialog away.
        assertTrue(confirm.supportFragmentManager.fragments.none { it is MessageDialogFragment })
        val answer = (confirm.viewModel.confirmResult.value as Response.Success).value!!
        val shown = texts(screen.binding.root)
        assertTrue(shown.toString(), shown.any { it.endsWith(answer.referenceId!!) })
        assertTrue(shown.toString(), shown.containsAll(listOf("พนักงาน", "Acme Ltd", "Private company", "Retail", "Transaction date", answer.transactionDate)))
        // The rows stand out from the screen's background.
        assertTrue(screen.binding.vTransactionDate.binding.let { readable(it.tvTitle) && readable(it.tvAmount) })
        val card = serverCard(platinum.number)
        val filed = get<CustomerIncomeStatusUseCase>().await(CustomerIncomeStatusRequest(card.cardId!!)).success().appStatusList!!.single()
        assertEquals(listOf(card.productType, "IN_RECEIVED"), listOf(filed.productType, filed.status))

        tap(screen.binding.btnDone)
        val home = started(screen)
        assertEquals(NewDashboardActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("FLAG_FINISH", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `TCL-03 and TCL-04 a raise confirmed with the OTP shows its summary on the card's figures, and Close returns to the dashboard`() {
        val page = openCardPage()
        val create = open<CreateTemporaryCreditActivity>(page.manage(page.getString(MenuEnum.TEMPORARY_CREDIT_LIMIT.title())))
        val amount = create.requireViewById<Slider>(R.id.slideCreditAmount)
        waitFor { amount.valueTo == 45000f }
        amount.drag(0.02f, 1f)
        tap(create.requireViewById(R.id.edtReason))
        waitFor { create.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val sheet = create.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        var travel: View = find(sheet) { it is TextView && it.text == "Travel" }!!
        while (!travel.isClickable) travel = travel.parent as View
        tap(travel)
        waitFor { create.requireViewById<View>(R.id.btnNext).isEnabled }
        tap(create.requireViewById(R.id.btnNext))

        val confirm = open<Activity>(started(create))
        // TCL-03: the period from today for the line's 30 days, in one form on the confirm and summary screens.
        val day = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val period = java.time.LocalDate.now().format(day) + " - " + java.time.LocalDate.now().plusDays(30).format(day)
        assertTrue(texts(confirm.requireViewById(android.R.id.content)).toString(), period in texts(confirm.requireViewById(android.R.id.content)))
        tap(confirm.requireViewById(R.id.confirmButton))
        val asked = startedForResult(confirm) { it.requestCode == 1204 }
        val otp = open<Activity>(started(confirm))
        otp.requireViewById<EditText>(R.id.etOTPPin).setText(BankServer.otp(otp.requireViewById<TextView>(R.id.tvReferCode).text.toString()))
        waitFor { otp.isFinishing }
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        val summary = open<Activity>(started(confirm))
        val shown = texts(summary.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.containsAll(listOf("VISA PLATINUM", "Travel", "45,000.00", "126,549.50", "171,549.50", period)))
        // The card and its figures stand out from the summary's page.
        assertTrue(listOf(R.id.tvCardName, R.id.tvAmount, R.id.tvAvailableBalance).all { readable(summary.requireViewById(it)) })
        assertEquals(195000.0, platinum.creditLimit.toDouble(), 0.0)
        tap(summary.requireViewById(R.id.btnClose))
        val home = started(summary)
        assertEquals(NewDashboardActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("FLAG_FINISH", false))
    }

    @Test
    fun `SPC-04 part of a name typed in the search of the form's dropdown lists the row that contains it`() {
        val page = openCardPage()
        val onboarding = open<OnboardUpdateIncomeActivity>(page.manage(page.getString(R.string.KGTN_014)))
        tap(onboarding.binding.btnNext)
        val form = open<FillUpdateIncomeActivity>(started(onboarding))
        // The field is enabled before its list has come; the list brings the dropdown's listener.
        waitFor { form.getViewModel().organizationTypes.value != null }
        Thread.sleep(900)
        tap(form.binding.edtOrganizationType)
        waitFor { form.supportFragmentManager.fragments.filterIsInstance<SelectFormBottomSheetFragment>().singleOrNull()?.view != null }
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<SelectFormBottomSheetFragment>().single().requireView()
        sheet.requireViewById<SearchView>(R.id.edtSearch).setQuery("private", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Private company"), texts(sheet.requireViewById(R.id.rvItemList)))
    }

    @Test
    fun `SPC-05 the photo library asked for the first time opens the picker once the customer allows it`() {
        val page = openCardPage()
        val onboarding = open<OnboardUpdateIncomeActivity>(page.manage(page.getString(R.string.KGTN_014)))
        tap(onboarding.binding.btnNext)
        val form = open<FillUpdateIncomeActivity>(started(onboarding))
        form.binding.edtOccupation.setText("พนักงาน")
        form.binding.edtInputWorkPlace.setText("Acme Ltd")
        val upload = form.upload("Private company")
        // Photos not allowed yet: Photo library asks Android, and the customer allows it.
        upload.photoLibrary(R.id.flStatement)
        val asked = startedForResult(upload) { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        startedForResult(upload) { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
    }

    /** Chooses this organization type and the Retail business in the form, and Next: the upload screen it opens. */
    private fun FillUpdateIncomeActivity.upload(organization: String): UploadUpdateIncomeActivity {
        choose(binding.edtOrganizationType, organization)
        choose(binding.edtBusinessType, "Retail")
        tap(binding.btnNext)
        // The gallery asked before is passed over.
        return open(generateSequence { started(this) }.first { it.component != null })
    }

    /** Taps the form's dropdown and, in the sheet it opens, the row showing this name. */
    private fun FillUpdateIncomeActivity.choose(field: View, name: String) {
        waitFor { field.isEnabled && getViewModel().organizationTypes.value != null }
        // A dropdown drops a second opening within 800 ms by the wall clock.
        Thread.sleep(900)
        tap(field)
        var row: View? = null
        waitFor { row = supportFragmentManager.fragments.filterIsInstance<SelectFormBottomSheetFragment>().singleOrNull()?.view?.let { sheet -> find(sheet) { it is TextView && it.text == name } }; row != null }
        while (!row!!.isClickable) row = row!!.parent as View
        tap(row!!)
        waitFor { supportFragmentManager.fragments.none { it is SelectFormBottomSheetFragment } }
    }

    /** Adds this file to the documents in this frame: its Add button's menu, Photo library, the file picked in the gallery. */
    private fun UploadUpdateIncomeActivity.add(frame: Int, file: File) {
        val documents = photoLibrary(frame)
        val picker = startedForResult(this) { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { texts(documents).contains("1 " + getString(R.string.PCL_067)) }
    }

    /** Taps the Add button of the documents in this frame and Photo library in its menu: the documents' view. */
    private fun UploadUpdateIncomeActivity.photoLibrary(frame: Int): View {
        val documents = supportFragmentManager.findFragmentById(frame)!!.requireView()
        tap(documents.requireViewById(R.id.btnSelect))
        tapRow(ShadowListPopupWindow.getLatestListPopupWindow().listView!!, getString(R.string.PCL_058))
        return documents
    }

    /** A finger's tap on the row of this list that shows this text (the list finds the row under the finger). */
    private fun tapRow(list: ListView, text: String) {
        waitFor { list.childCount > 0 }
        var row: View = find(list) { it is TextView && it.text == text }!!
        while (row.parent != list) row = row.parent as View
        val (x, y, now) = Triple(row.left + row.width / 2f, row.top + row.height / 2f, SystemClock.uptimeMillis())
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger's drag along the slider from this share of its width to that one. */
    private fun View.drag(from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, share: Float) = dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, width * share, height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, from + (to - from) * it / 10) }
        touch(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
