package contact

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenrifen.app.R
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.legacyCardPage
import com.zenrifen.slideMenuRow
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** COR-06: the Contact-KTC dialog from the card page's slide menu dials KTC's number for the customer's cards. */
class ContactEntryScreenTest : MainScreenTest() {

    @Test
    fun `the slide menu's Contact KTC row shows the dialog and its call button dials KTC`() {
        openMainScreen()
        // The main screen keeps KTC's contact numbers from the server.
        waitFor { bed.prefs.ktcContactList.orEmpty().isNotEmpty() }
        val page = legacyCardPage(customer.pin)
        slideMenuRow(page, "Contact KTC")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = page.supportFragmentManager.findFragmentByTag("ContactEntryDialog.kt") as ContactEntryDialog
        assertEquals(true, dialog.dialog?.isShowing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(dialog.requireDialog().findViewById<View>(R.id.btnKtcPhone)!!)
        shadowOf(Looper.getMainLooper()).idle()

        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The credit cards' contact (order 1) wins over the personal loan's.
        assertEquals("tel:02-000-0001", dial.dataString)
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("ContactEntryDialog.kt")?.takeIf { it.isAdded })
    }
}
