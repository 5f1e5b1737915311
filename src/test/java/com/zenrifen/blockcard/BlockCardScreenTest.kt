package com.zenrifen.blockcard

import android.Manifest
import android.os.Looper
import app.navigation2.ShareNavigator
import app.navigation3.DashboardNavigator
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.app.R
import com.zenrifen.blockcard.ui.block.BlockCardActivity
import com.zenrifen.blockcard.ui.block.BlockCardSuccessActivity
import com.zenrifen.blockcard.ui.block.BlockCardViewModel
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.widget.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BLK-01: the temporary-block screen as the card page opens it, against the bank server. */
class BlockCardScreenTest : ApiLayerServerTest() {

    @Test
    fun `confirming the switch blocks the card and opens its slip`() {
        loadKoinModules(module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
            factory<ShareNavigator> { DashboardNavigator() }
            viewModel { BlockCardViewModel(get()) }
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val bankCard = customer.card("4550123412341234")
        val card = serverCard(bankCard.number)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), BlockCardActivity::class.java)
            .putExtra("EXTRA_SELECTED_CARD", card)
        val activity = Robolectric.buildActivity(BlockCardActivity::class.java, intent).setup().get()

        activity.binding.btnTempBlockCardSetting.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().single()
        dialog.positiveListener!!.invoke()

        val deadline = System.currentTimeMillis() + 10_000
        var started: android.content.Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals("TEMP_BLOCKED", bankCard.status)
        assertEquals(BlockCardSuccessActivity::class.java.name, started!!.component!!.className)

        // The slip shows the reference of the block and the card it was for.
        val slip = Robolectric.buildActivity(BlockCardSuccessActivity::class.java, started).setup().get()
        val response = started.getParcelableExtra<BlockCardResponse>("EXTRA_BLOCK_CARD_RESPONSE")!!
        assertEquals("000", response.status)
        assertEquals(card.cardName, slip.binding.titleText.text.toString())
        assertEquals(slip.getString(R.string.BLC_011), slip.binding.headerSlip.binding.tvStatus.text.toString())
    }
}
