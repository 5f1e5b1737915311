/*
 * Sends the user toward the QR pay card scanner. On create, the branches are checked in order:
 * first the Wi-Fi check, then a login screen started for a result, and otherwise the scanner right
 * away. The login result comes back through onActivityResult, which joins the same launchCardScan
 * path. launchCardScan builds the card list, hands it to OnboardQrPayScanActivity as a parcelable
 * list extra and closes this screen.
 */
package com.zenrifen.qrpay.ui.onboard

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ui.binding.ConstraintRootBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.isWifiConnected
import com.zenrifen.core.extension.showWifiError
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.qrpay.common.BaseQrPayActivity
import com.zenrifen.qrpay.ui.scanner.OnboardQrPayScanActivity
import kotlin.LazyThreadSafetyMode
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.get
import app.store.AppPreferences
import app.store.CardTypeStore

class OnboardQrPayActivity : BaseQrPayActivity<ViewBinding>() {

    val prefs: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { get() }
    private val cardRepository: CardTypeStore by lazy(LazyThreadSafetyMode.NONE) { get() }
    private val loginNavigator: CardIntentBuilder by lazy(LazyThreadSafetyMode.NONE) { get() }

    override fun getViewBinding(): ViewBinding {
        // The layout's root view must be a ConstraintLayout, or the cast below throws.
        val rootView = layoutInflater.inflate(R.layout.activity_onboard_qr_pay, null, false)
            ?: throw NullPointerException("rootView")
        return ConstraintRootBinding(rootView as ConstraintLayout)
    }

    fun launchCardScan() {
        // A null list from the repository becomes an empty list. Only cards whose isQrPayEnabled
        // is exactly true are kept, so null counts as disabled.
        val cardDisplayList = ArrayList<CardInfo2>(
            cardRepository.getAllCardTypeList()
                ?.flattenAllItems()
                ?.filter { it.isQrPayEnabled == true }
                .orEmpty())

        val intent = Intent(this, OnboardQrPayScanActivity::class.java).apply {
            putParcelableArrayListExtra("EXTRA_CARD_DISPLAY_LIST", cardDisplayList)
        }
        startActivity(intent)
        // Finishing here means going back from the scanner does not return to this screen.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // RESULT_OK with any other request code does nothing and leaves the screen open.
            if (requestCode == REQUEST_CODE_LOGIN) launchCardScan()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            isWifiConnected() -> showWifiError()

            !prefs.isLoginByPin -> startActivityForResult(
                loginNavigator.buildLoginIntent(
                    context = this
                ),
                REQUEST_CODE_LOGIN
            )

            else -> launchCardScan()
        }
    }

    private companion object {
        private const val REQUEST_CODE_LOGIN = 1200
    }
}
