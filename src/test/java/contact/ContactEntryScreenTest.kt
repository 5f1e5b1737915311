package contact

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.ShareNavigator
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.dashboard.MainScreenTest
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** COR-06: the Contact-KTC dialog from the card page's slide menu dials KTC's number for the customer's cards. */
class ContactEntryScreenTest : MainScreenTest() {

    @Test
    fun `the slide menu's Contact KTC row shows the dialog and its call button dials KTC`() {
        openMainScreen()
        // The main screen keeps KTC's contact numbers from the server.
        waitFor { bed.prefs.ktcContactList.orEmpty().isNotEmpty() }
        val cards = ArrayList(get<GetMappedDashboardDataUseCase>().await(DashboardRequest()).success()!!
            .flatMap { type -> type.group.flatMap { it.lists.orEmpty() } })
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        get<ShareNavigator>().shareItems(from, cards, cards[0], 0, false)
        val page = Robolectric.buildActivity(CardInfoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor { page.getCards().isNotEmpty() }
        val menu = page.requireViewById<RecyclerView>(R.id.rvSlideMenu)
        menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == "Contact KTC" }.performClick()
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
