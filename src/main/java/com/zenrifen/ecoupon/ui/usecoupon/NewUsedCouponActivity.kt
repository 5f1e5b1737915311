/*
 * Shows a used coupon's details and lets the user present it as a QR code, barcode or coupon
 * number, with one tab for each code type the coupon detail provides. init reads the coupon, the
 * used info and the detail from the intent. setUpViews then builds the tab list, fills the
 * TabLayout and the pager adapter from it, and wires the zoom and finish buttons to touch
 * listeners that call back into this activity. tabs, barcodeFragmentLazy and getRefId are shared
 * state read by UsedCouponTabListener, the touch listeners and BarcodeFragment.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.view.WindowManager
import androidx.core.view.isVisible
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.apilayer.repository.coupon.CouponDetailResponse
import com.zenrifen.apilayer.repository.coupon.UseCouponResponse
import com.zenrifen.app.R
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.setMaxBrightness
import com.zenrifen.core.widget.ViewPager2Animator
import com.zenrifen.ecoupon.adapter.CouponPagerAdapter
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import databinding.ActivityNewUsedCouponBinding
import kotlin.jvm.internal.Ref.FloatRef
import app.navigation2.ResultNavigator
import org.koin.android.ext.android.inject

class NewUsedCouponActivity : BaseNewECouponActivity<ActivityNewUsedCouponBinding>() {
    // Inject properties
    val eCouponRouter: ResultNavigator by inject(mode = LazyThreadSafetyMode.NONE)

    private val pageAdapter: Lazy<CouponPagerAdapter> = lazy {
        CouponPagerAdapter(supportFragmentManager, lifecycle)
    }

    var couponItem: CouponDetailItem? = null
    var couponDetail: CouponDetailResponse? = null
    var usedInfo: UseCouponResponse? = null

    /**
     * UsedCouponTabListener indexes this list by the selected tab position, so its order must
     * match the order of the TabLayout's tabs.
     */
    internal var tabs = arrayListOf<NewUsedCouponTab>()

    /**
     * Lazy, so every buildTabs call reuses one instance; UsedCouponTabListener compares against
     * this instance to decide whether to show the zoom button.
     */
    internal val barcodeFragmentLazy = lazy { BarcodeFragment() }
    private val qrCodeFragmentLazy = lazy { CouponQrCodeFragment() }
    private val couponCodeFragmentLazy = lazy { CouponCodeFragment() }

    /**
     * 15 * 60 * 1000 = 900000 ms, a fifteen-minute countdown handed to the timer view.
     */
    private val timerDuration: Long = 15 * 60 * 1000L


    /**
     * Falls back to an empty string when the intent carried no used info, so callers always get a
     * non-null id.
     */
    fun getRefId(): String {
        return usedInfo?.refId ?: ""
    }

    override fun getViewBinding(): ActivityNewUsedCouponBinding =
        ActivityNewUsedCouponBinding.inflate(layoutInflater)

    override fun init() {
        super.init()
        // Any of these extras may be absent, leaving its field null; setUpViews and buildTabs then
        // skip the parts that need it.
        couponItem = intent.getParcelableExtra("EXTRA_COUPON_ITEM")
        usedInfo = intent.getParcelableExtra("EXTRA_COUPON_USED_INFO")
        couponDetail = intent.getParcelableExtra("EXTRA_COUPON_DETAIL_INFO")

        // Prevent screenshot
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setMaxBrightness()
    }

    override fun observeViewModel() {
        // No implementation
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        couponItem?.let {
            with(binding.layoutCouponInfo) {
                ivCouponLogo.loadImage(it.icon)
                tvTitle.text = it.name
                tvDescription.text = it.desc
                tvDescription.maxLines = 2
                tvExpireDate.hide()
            }
        }

        binding.tabUsedCoupon.apply {
            this.addOnTabSelectedListener(UsedCouponTabListener(this@NewUsedCouponActivity, this))
        }
        binding.vpUsedCoupon.apply {
            this.adapter = pageAdapter.value
            // Swiping is off, so pages change only through tab selection.
            this.isUserInputEnabled = false
            ViewPager2Animator().setViewPager(this)
        }

        // Must be set before tabs are added below, because adding the first tab to an empty
        // TabLayout selects it, and the listener then reads tabs at that position.
        tabs = buildTabs()

        binding.tabUsedCoupon.apply {
            this.removeAllTabs()
            // This second buildTabs call returns entries that hold the same lazy fragments as
            // tabs, so labels and pages line up.
            this@NewUsedCouponActivity.buildTabs().forEach {
                this.addTab(this.newTab().setText(it.tabName))
            }
        }

        with(pageAdapter.value) {
            val newTabs = ArrayList(tabs)
            val oldSize = items.size
            // The adapter is cleared and refilled with remove and insert notifications, so the
            // pager drops any earlier pages before it shows the new ones.
            items.clear()
            notifyItemRangeRemoved(0, oldSize)
            items.addAll(newTabs)
            notifyItemRangeInserted(0, items.size)
        }
        binding.vpUsedCoupon.currentItem = DEFAULT_INDEX
        // With a single code type the tab strip is hidden, leaving just the one page.
        binding.tabUsedCoupon.isVisible = tabs.size > 1

        with(binding.layoutTimer) {
            setTimerStart(timerDuration)
        }

        // Each button gets its own FloatRef holders for the touch-down position, so each listener
        // tracks its own gesture.
        binding.btnZoomBarcode.setOnTouchListener(
            BarcodeTouchListener(
                startX = FloatRef(),
                startY = FloatRef(),
                slop = android.view.ViewConfiguration.get(binding.btnZoomBarcode.context)
                    .scaledTouchSlop,
                button = binding.btnZoomBarcode,
                activity = this@NewUsedCouponActivity
            )
        )

        binding.btnFinish.setOnTouchListener(
            CouponCodeTouchListener(
                startX = FloatRef(),
                startY = FloatRef(),
                slop = android.view.ViewConfiguration.get(binding.btnFinish.context)
                    .scaledTouchSlop,
                button = binding.btnFinish,
                activity = this@NewUsedCouponActivity
            )
        )
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.coupon, R.string.coupon_used_type)
    }

    override fun onBackPressed() {
        // Disable back navigation
    }

    /**
     * Adds at most three tabs in the fixed order QR code, barcode, coupon number, each only when
     * that code type field in couponDetail is non-null; with no detail the list is empty.
     */
    private fun buildTabs(): ArrayList<NewUsedCouponTab> {
        return arrayListOf<NewUsedCouponTab>().apply {
            couponDetail?.codeType?.qrcode?.let {
                this.add(
                    NewUsedCouponTab(
                        tabName = getString(R.string.MCP_019),
                        tabFragment = qrCodeFragmentLazy.value
                    )
                )
            }
            couponDetail?.codeType?.barcode?.let {
                this.add(
                    NewUsedCouponTab(
                        tabName = getString(R.string.MCP_020),
                        tabFragment = barcodeFragmentLazy.value
                    )
                )
            }
            couponDetail?.codeType?.couponNo?.let {
                this.add(
                    NewUsedCouponTab(
                        tabName = getString(R.string.MCP_021),
                        tabFragment = couponCodeFragmentLazy.value
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The page shown first after setUpViews, which is the first tab built.
         */
        const val DEFAULT_INDEX = 0
    }
}
