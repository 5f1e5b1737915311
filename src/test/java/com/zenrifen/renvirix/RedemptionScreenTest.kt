package com.zenrifen.renvirix

import com.zenrifen.slide
import com.zenrifen.FeatureModules
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.card.CardInfo2
import app.redeem.SubCategoryModel
import app.store.AppPreferences
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.apilayer.await
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.apilayer.success
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.app.R
import com.zenrifen.core.security.AppSecurityDetectionManger
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.di.routeModule
import com.zenrifen.renvirix.di.RenviRixModule
import com.zenrifen.renvirix.ui.confirm.RenviRixConfirmActivity
import com.zenrifen.renvirix.ui.summary.RenviRixSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** RDM-04 and RDM-05: the confirm screen as the config screen opens it; sliding redeems the reward. */
class RedemptionScreenTest : ApiLayerServerTest() {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `RDM-04 and RDM-05 sliding redeems the reward for its points and the summary shows its reference`() {
        loadKoinModules(listOf(routeModule, module {
            single<AppPreferences> { bed.prefs }
            single<SecurityDetector> { AppSecurityDetectionManger() }
        }))
        // The feature module loads itself once per process; Koin starts afresh for each test.
        FeatureModules.load(RenviRixModule)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
        val card = customer.cards.first()
        val points = card.points
        val reward = get<RedeemRequestUseCase>().await(RedeemRequest(card.number, "CB100", card.product)).success()

        val intent = Intent(app, RenviRixConfirmActivity::class.java)
            .putExtra("EXTRA_SUB_CATEGORY_MODEL", SubCategoryModel(id = "CB100", code = "CB100", name = reward.name))
            .putExtra("EXTRA_REDEEM_RESPONSE", reward)
            .putExtra("EXTRA_ALL_REDEEM_POINT", "1000")
            .putExtra("EXTRA_POINT_ONLY_FLAG", reward.pointOnly)
            .putExtra("EXTRA_REDEMPTION_NUM", 1)
            .putExtra("EXTRA_FIXED_POINT_NUM", reward.fixedPoint!!)
            .putExtra("EXTRA_FIXED_CREDIT_NUM", reward.fixedCredit!!)
            .putExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE", "CASHBACK")
            .putExtra("EXTRA_SELECTED_CARD", CardInfo2(cardId = card.id, cardNo = card.number, cardNumber = card.number,
                productId = card.product, expiryDate = card.expiry))
        val confirm = Robolectric.buildActivity(RenviRixConfirmActivity::class.java, intent).setup().get()
        slide(confirm.requireViewById<SlideToConfirmButton>(R.id.btnNext))

        var summary: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (summary == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            summary = shadowOf(confirm).nextStartedActivity
        }
        assertEquals(RenviRixSummaryActivity::class.java.name, summary!!.component!!.className)
        assertEquals(points - 1000, card.points)

        val reference = summary.getParcelableExtra<RedeemConfirmResponse>("EXTRA_REDEMPTION_REDEM_CONFIRM_RES")!!.referenceCode!!
        val slip = Robolectric.buildActivity(RenviRixSummaryActivity::class.java, summary).setup().get()
        val shown = texts(slip.requireViewById(android.R.id.content))
        assertTrue(shown.toString(), shown.any { it.endsWith(reference) })
    }
}
