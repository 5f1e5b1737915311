package com.zenrifen.calvavia

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.card.CardInfo2
import com.zenrifen.apilayer.ApiLayerServerTest
import com.zenrifen.app.R
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoActivity
import com.zenrifen.calvavia.ui.merchant.MerchantListActivity
import androidx.recyclerview.widget.RecyclerView
import app.merchant.MerchantDisplay
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CLV-02 and CLV-03: a partner picked from the list is connected to the card and its app link opened. */
class ConnectPartnerScreenTest : ApiLayerServerTest() {

    @Test
    fun `CLV-02 and CLV-03 a picked partner is connected to the card and its link opened`() {
        val app = RuntimeEnvironment.getApplication()
        val number = customer.cards.first().number
        val card = CardInfo2(cardNo = number, cardNumber = number, cardName = "Platinum")

        // The merchant list as the card picker opens it; the first partner is not yet connected.
        val list = Robolectric.buildActivity(MerchantListActivity::class.java,
            Intent(app, MerchantListActivity::class.java).putExtra("EXTRA_CARD_DISPLAY", card)).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.merchantRcVi)
        waitFor { rows.childCount > 0 }
        tap(rows.getChildAt(0))
        var opened: Intent? = null
        waitFor { opened = shadowOf(list).nextStartedActivity; opened != null }
        val partner = opened!!.getParcelableExtra<MerchantDisplay>("EXTRA_TOKEN_REQUEST")!!

        val connect = Robolectric.buildActivity(ConnectPartnerInfoActivity::class.java, opened).setup().get()
        val confirm = connect.requireViewById<View>(R.id.btnConfirm)
        tap(confirm)

        var link: Intent? = null
        waitFor { link = shadowOf(connect).nextStartedActivity; link != null }
        assertEquals(Intent.ACTION_VIEW, link!!.action)
        assertTrue(link.dataString!!, link.dataString!!.contains("callbackURL="))
        assertEquals(partner.merchantName, bed.prefs.tokenRequestName)
        assertEquals(number, bed.prefs.mastercardCardNo)
    }
}
