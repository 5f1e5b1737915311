/*
 * Hosts the QR pay screen and picks its layout from the card list passed in the intent. If any
 * card passes the UnionPay check, the screen shows two tabs: the scan fragment and the code
 * fragment. Otherwise it hides the pager and tabs and adds a single QrPayScanFragment into the
 * layoutQrPay container. onCreate treats binding as the TabPagerBinding that getViewBinding
 * builds. The error sheet methods wrap the caller's block as the sheet's button action.
 */
package com.zenrifen.qrpay.ui.scanner

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import adapter.QrPayFragmentPagerAdapter
import app.card.CardInfo2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.qrpay.common.BaseQrPayScanActivity
import com.zenrifen.qrpay.common.QrPayBase
import com.zenrifen.core.ui.ErrorBottomSheet
import ui.binding.TabPagerBinding
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import app.store.CardTypeStore

class OnboardQrPayScanActivity : BaseQrPayScanActivity<ViewBinding>() {

    @Suppress("PropertyName")
    companion object {
        const val DEFAULT_VALUE = 0x00
    }

    private val cardTypeStore: CardTypeStore by inject()
    private val qrPayScanFragment: Lazy<QrPayScanFragment> = lazy { QrPayScanFragment() }
    private val qrCodePayFragment = lazy { QRCodePayFragment() }
    /**
     * Reading value here creates both fragments as soon as the activity is constructed. The pager
     * and the assignment of cards in onCreate use these same instances.
     */
    private val fragments = arrayListOf<QrPayBase>(qrPayScanFragment.value, qrCodePayFragment.value)
    private lateinit var qrPayFragmentPagerAdapter: QrPayFragmentPagerAdapter
    private var tabTitles = listOf<String>()
    /**
     * Stays null until onCreate runs; after that it is never null.
     */
    var cardList: ArrayList<CardInfo2>? = null
    private val wifiConnectedBroadcast: WifiConnectedReceiver by lazy {
        WifiConnectedReceiver(this@OnboardQrPayScanActivity)
    }

    /**
     * Forwards each result to every fragment in supportFragmentManager, so whichever fragment
     * started the request can handle it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Closes the screen directly instead of first popping the back stack entry added in
     * single-fragment mode.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null intent or a missing extra gives an empty list. That makes any return false and
        // selects the single-fragment path.
        cardList = intent?.getParcelableArrayListExtra("EXTRA_CARD_DISPLAY_LIST") ?: arrayListOf()
        qrPayScanFragment.value.cards = cardList

        // The scheme match is case-sensitive. A null isVerified, isLocked or isTempBlocked rules a
        // card out.
        val enableUnionPay = cardList?.any {
            // For example, a card branded "unionpay_debit" that is active, verified, unlocked, not
            // temporarily blocked and QR-enabled makes this true.
            it.cardBrand.orEmpty().contains("unionpay") && it.isActive == true && it.isVerified == true &&
                it.isLocked == false && it.isTempBlocked == false && it.isQrPayEnabled
        }

        // enableUnionPay is a Boolean? because of cardList?, so a null result counts as false
        // here.
        if (enableUnionPay == true) {
            (binding as TabPagerBinding).container.hide()
            (binding as TabPagerBinding).pager.show()

            // Titles are matched to fragments by index (0 is scan, 1 is code), and the tab icons
            // set below follow the same order.
            tabTitles = listOf(
                getString(R.string.QRPAY2_001),
                getString(R.string.QRPAY2_021))

            qrPayFragmentPagerAdapter = QrPayFragmentPagerAdapter(supportFragmentManager, tabTitles, fragments)
            (binding as TabPagerBinding).pager.adapter = qrPayFragmentPagerAdapter
            (binding as TabPagerBinding).tabs.setupWithViewPager((binding as TabPagerBinding).pager)
            (binding as TabPagerBinding).tabs.addOnTabSelectedListener(OnboardQrPayScanTabListener(this))

            (binding as TabPagerBinding).tabs.getTabAt(0)?.setIcon(R.drawable.ic_scan)
            (binding as TabPagerBinding).tabs.getTabAt(1)?.setIcon(R.drawable.ic_qr_unselected)

            // Sends the label "type_qr|{scan_qr,qr_pay}scan_qr".
            trackScanEvent("scan_qr")

        } else {
            (binding as TabPagerBinding).container.show()
            (binding as TabPagerBinding).pager.hide()
            (binding as TabPagerBinding).tabs.hide()

            // Runs only on first creation, because after recreation the fragment manager restores
            // the fragment it added earlier, and adding it again would stack a second copy.
            cardList?.takeIf { savedInstanceState == null }?.let {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.layoutQrPay,
                        QrPayScanFragment().apply {
                            // The list goes in through arguments rather than the cards property,
                            // so a restored fragment still has it; a new fragment has no
                            // arguments, so a fresh Bundle is made.
                            arguments = (arguments ?: Bundle()).apply { putParcelableArrayList("EXTRA_CARD_DISPLAY_LIST", it) }
                        },
                        QrPayScanFragment::class.java.name)
                    .addToBackStack("QrPayScanFragment.kt")
                    .commit()
            }
        }

        (binding as TabPagerBinding).title.text = getString(R.string.QRPAY2_001)
        val ivBack = (binding as TabPagerBinding).icon
        // The system's scaled touch slop, in pixels, for this device, passed to the tap listener.
        val touchSlop = ViewConfiguration.get(ivBack.context).scaledTouchSlop
        // Ref boxes give the listener mutable storage for the down position that persists across
        // touch events.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef().also { ivBack.isClickable = true }
        ivBack.setOnTouchListener(OnboardQrPayScanTapListener(downX, downY, touchSlop, ivBack, this))
    }

    fun trackScanEvent(scanType: String) {
        // scanType is appended after the braces; for example, "qr_pay" gives
        // "type_qr|{scan_qr,qr_pay}qr_pay".
        val additionalData = "type_qr|{scan_qr,qr_pay}$scanType"
        AnalyticsTracker.logEvent(this, "track_event", mapOf(
            "event_category" to "qr_scan",
            "event_action" to "push_button",
            "event_label" to additionalData
        ))
    }

    /** The shown code ran out; block runs when the sheet's button is pressed. */
    fun showErrorTimeoutQRCode(block: () -> Unit = ShowErrorTimeoutQrCodeNoop()) {
        // Title and subtitle are fixed expiry strings; pressing the button runs block through the
        // wrapper.
        ErrorBottomSheet(
            title = getString(R.string.qr_pay_code_expired),
            subTitle = getString(R.string.qr_pay_code_expired_hint),
            positiveText = getString(R.string.QRPAY2_038),
            positiveListener = ShowErrorTimeoutQrCodeBlock(block)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /** A payment with the shown code failed with message; block runs when the sheet's button is pressed. */
    fun showErrorTransactionFailed(message: String, block: () -> Unit = ShowErrorTransactionFailedNoop()) {
        // Unlike the timeout sheet, the subtitle here is the caller's message.
        ErrorBottomSheet(
            title = getString(R.string.QRPAY2_039),
            subTitle = message,
            positiveText = getString(R.string.QRPAY2_038),
            positiveListener = ShowErrorTransactionFailedBlock(block)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the screen view and the page_load
        // event are logged each time, not just once.
        ScreenViewTracker.logScreenView(this, R.string.qr_pay, R.string.qr_pay_qr_scan)

        AnalyticsTracker.logEvent(this, "track_event", mapOf(
            "event_category" to "qr_scan",
            "event_action" to "page_load",
            "event_label" to "qr_scan"
        ))
    }

    override fun getViewBinding(): ViewBinding
        {
            // Inflated with no parent; the root must be a ConstraintLayout for the cast below.
            val view = layoutInflater.inflate(R.layout.activity_onboard_qr_pay_scan, null, false)
            // Tracks the view currently being looked up so a missing one can be reported
            var id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            if (ivBack != null) {
                id = R.id.layoutQrPay
                val layoutQrPay = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutQrPay)
                if (layoutQrPay != null) {
                    id = R.id.tabQrPayType
                    val tabQrPayType = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabQrPayType)
                    if (tabQrPayType != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                        if (tvTitle != null) {
                            id = R.id.viewpager
                            val viewpager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewpager)
                            if (viewpager != null) {
                                // This is reached only when all five views are found.
                                return TabPagerBinding(view as ConstraintLayout, ivBack, layoutQrPay, tabQrPayType, tvTitle, viewpager)
                            }
                        }
                    }
                }
            }
            // id holds the first lookup that failed. For example, if ivBack and layoutQrPay exist
            // but tabQrPayType does not, the message names tabQrPayType.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

}
