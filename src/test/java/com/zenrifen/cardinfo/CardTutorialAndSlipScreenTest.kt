package com.zenrifen.cardinfo

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.app.R
import com.zenrifen.blockcard.ui.block.BlockCardSuccessActivity
import com.zenrifen.cardinfo.ui.tutorial.RequestActivateCardTutorialDialogFragment
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.dashboard.ui.home.NewDashboardActivity
import com.zenrifen.di.routeModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CIN-09 and BLK-02: the card page's activation tutorial and the block slip, opened with what their screens pass. */
class CardTutorialAndSlipScreenTest : ApiLayerServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun screens() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `CIN-09 the activate banner's tutorial explains activation without the request picture`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tutorial = RequestActivateCardTutorialDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_TYPE", RequestActivateCardTutorialDialogFragment.Type.ACTIVATE)
                putInt("EXTRA_HEIGHT", 320)
            }
        }
        tutorial.show(host.supportFragmentManager, "RequestCardTutorialDialogFragment.kt")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = tutorial.binding!!
        assertEquals(app.getString(R.string.TTR_2_01), binding.layoutCardInfo.tvTitle.text.toString())
        assertEquals(app.getString(R.string.TTR_2_03), binding.layoutFeature.titleText.text.toString())
        assertEquals(app.getString(R.string.TTR_2_04), binding.layoutFeature.descriptionText.text.toString())
        assertFalse(binding.layoutFeature.imageView.isShown)
        assertEquals(320, binding.viewEmpty.layoutParams.height)

        tap(binding.root)
        assertTrue(host.supportFragmentManager.fragments.none { it is RequestActivateCardTutorialDialogFragment })
    }

    @Test
    fun `BLK-02 the block slip shows its reference and Done returns to the dashboard`() {
        val response = BlockCardResponse(status = "000", transactionType = "TEMP_BLOCK", cardType = "CREDIT",
            cardNumber = "4550123412341234", dateToUnblock = null, transactionDate = "15/12/2026 10:00", refCode = "BLK-900",
            cardNoMask = "4550 12xx xxxx 1234", productId = null)
        val card = serverCard("4550123412341234")
        val intent = Intent(app, BlockCardSuccessActivity::class.java)
            .putExtra("EXTRA_BLOCK_CARD_RESPONSE", response).putExtra("EXTRA_CARD_LIST_DISPLAY", card)
        val slip = Robolectric.buildActivity(BlockCardSuccessActivity::class.java, intent).setup().get()
        assertTrue(slip.binding.headerSlip.binding.tvRefCode.text.endsWith("BLK-900"))

        tap(slip.binding.actionButton)
        val started = shadowOf(slip).nextStartedActivity
        assertEquals(NewDashboardActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("FLAG_FINISH", false))
        assertTrue(slip.isFinishing)
    }
}
