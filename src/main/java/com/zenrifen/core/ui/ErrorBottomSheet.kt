/*
 * Shows a non-cancelable bottom sheet with an icon or banner, a title, a subtitle and positive and
 * negative buttons. Constructor arguments are parked in init fields, copied into the mutable
 * fields by onCreate, and drawn by setupViews, which runs from initViews and again from
 * onActivityCreated. onSaveInstanceState writes the mutable fields and the wrapped listeners to
 * the Bundle. onActivityCreated reads them back under the same keys before redrawing, so saved
 * values replace the constructor ones. Each button gets its own touch listener with separate
 * start-point holders.
 */
package com.zenrifen.core.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseBindingBottomSheetFragment
import com.zenrifen.core.util.dpToPxRounded
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.databinding.ErrorBottomSheetBinding
import kotlin.jvm.internal.Ref
import app.model.slider.FunctionHolder

class ErrorBottomSheet(
    showBackButton: Boolean = false,
    @DrawableRes icon: Int = R.drawable.ic_error_default,
    iconSize: Int? = null,
    title: String? = null,
    subTitle: String? = null,
    @DrawableRes banner: Int? = null,
    @DrawableRes bannerUrl: Int? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveListener: (() -> Unit)? = null,
    negativeListener: (() -> Unit)? = null,
    dismissListener: (() -> Unit)? = null
) : BaseBindingBottomSheetFragment<ErrorBottomSheetBinding>() {
    /**
     * These hold the constructor arguments until onCreate copies them into the mutable fields
     * below.
     */
    private val initShowBackButton = showBackButton
    private val initIcon = icon
    private val initIconSize = iconSize
    private val initTitle = title
    private val initSubTitle = subTitle
    private val initBanner = banner
    private val initBannerUrl = bannerUrl
    private val initPositiveText = positiveText
    private val initNegativeText = negativeText
    private val initPositiveListener = positiveListener
    private val initNegativeListener = negativeListener
    private val initDismissListener = dismissListener

    /**
     * These are read by setupViews and written to saved state, and are set from the init fields or
     * from the restored Bundle.
     */
    var showBackButton: Boolean = false
    var icon: Int = 0
    var iconSize: Int? = null
    var title: String? = null
    var subTitle: String? = null
    var banner: Int? = null
    var bannerUrl: Int? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    override fun inflateBinding(): ErrorBottomSheetBinding =
        ErrorBottomSheetBinding.inflate(layoutInflater)

    override fun loadData() = Unit

    override fun initViews() {
        setupViews()
    }

    fun setupViews() {
        // Back presses and outside taps do not close the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding!!.let {
            it.clToolbar.isVisible = showBackButton
            it.btnClose.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Each button gets fresh holders, so one button's press start never feeds another
                // button's listener.
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                // The view drops touches that arrive while another window covers this one.
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    ImageButtonTouchListener(startX, startY, touchSlop, this, this@ErrorBottomSheet)
                )
            }

            // A banner replaces the icon, and banner wins when both are set; for example, banner
            // null with bannerUrl set gives bannerUrl.
            if (banner != null || bannerUrl != null) {
                val bannerRes = banner ?: bannerUrl ?: 0
                it.ivBanner.setImageResource(bannerRes)
                it.cvBanner.show()
                it.ivError.hide()
            } else {
                // With no icon, the image is hidden and the title's top margin is set to zero.
                if (icon == 0) {
                    it.ivError.hide()
                    val params = it.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
                    val marginTop = resources.dpToPxRounded(0)
                    params.setMargins(
                        0,
                        marginTop,
                        0,
                        0
                    )
                    it.tvTitle.layoutParams = params
                } else {
                    // The icon is applied as the image view's background, while the banner uses
                    // setImageResource.
                    it.ivError.setBackgroundResource(icon)
                }

                // 0 counts as unset here, which matters because saved state stores a null size as
                // 0.
                if (iconSize != null && iconSize != 0) {
                    val size = resources.dpToPxRounded(iconSize ?: 0)
                    val layoutParams = it.ivError.layoutParams
                    layoutParams.height = size
                    layoutParams.width = size
                    it.ivError.layoutParams = layoutParams
                }
            }

            it.tvTitle.text = title ?: ""
            it.tvSubTitle.text = subTitle ?: ""
            it.tvSubTitle.isVisible = subTitle.isNullOrEmpty().not()

            it.btnPositive.text = positiveText ?: ""
            it.btnNegative.text = negativeText ?: ""
            // The underline is added to the button's other paint flags, which stay set.
            it.btnNegative.paintFlags = it.btnNegative.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.btnNegative.isVisible = negativeText.isNullOrEmpty().not()
            it.btnPositive.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    ButtonTouchListener(startX, startY, touchSlop, this, this@ErrorBottomSheet)
                )
            }

            // Taps on the negative button dismiss the sheet and run negativeListener through
            // DismissTapListener.
            it.btnNegative.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    DismissTapListener(startX, startY, touchSlop, this, this@ErrorBottomSheet)
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            showBackButton = it.getBoolean("EXTRA_IS_SHOW_BACK_BUTTON")
            icon = it.getInt("EXTRA_ICON")
            // A null size comes back as 0, which setupViews treats the same as null.
            iconSize = it.getInt("EXTRA_ICON_SIZE")
            title = it.getString("EXTRA_TITLE")
            subTitle = it.getString("EXTRA_SUB_TITLE")
            // A missing banner is saved as 0
            banner = it.getInt("EXTRA_BANNER").takeIf { value -> value != 0 }
            bannerUrl = it.getInt("EXTRA_BANNER_URL").takeIf { value -> value != 0 }
            positiveText = it.getString("EXTRA_POSITIVE_TEXT")
            negativeText = it.getString("EXTRA_NEGATIVE_TEXT")

            // Listeners come back unwrapped from FunctionHolder, and a missing entry gives null.
            positiveListener = it.getParcelable<FunctionHolder>("EXTRA_POSITIVE_LISTENER")?.function
            negativeListener =
                it.getParcelable<FunctionHolder>("EXTRA_NEGATIVE_LISTENER ")?.function
            dismissListener = it.getParcelable<FunctionHolder>("EXTRA_ON_DISMISSED")?.function
        }
        // Redraw with the restored values.
        setupViews()
    }

    /**
     * This runs before onActivityCreated, so these constructor values are what remain when there
     * is no saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackButton = initShowBackButton
        icon = initIcon
        iconSize = initIconSize
        title = initTitle
        subTitle = initSubTitle

        banner = initBanner
        bannerUrl = initBannerUrl

        positiveText = initPositiveText
        negativeText = initNegativeText
        positiveListener = initPositiveListener
        negativeListener = initNegativeListener
        dismissListener = initDismissListener
    }

    override fun onResume() {
        super.onResume()
        // A new layout-change listener is attached on every resume.
        view?.addOnLayoutChangeListener(BottomSheetPeekListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("EXTRA_IS_SHOW_BACK_BUTTON", showBackButton)
        outState.putInt("EXTRA_ICON", icon)
        // Null is stored as 0, since a Bundle int has no null.
        outState.putInt("EXTRA_ICON_SIZE", iconSize ?: 0)
        outState.putString("EXTRA_TITLE", title)
        outState.putString("EXTRA_SUB_TITLE", subTitle)
        outState.putInt("EXTRA_BANNER", banner ?: 0)
        outState.putInt("EXTRA_BANNER_URL", bannerUrl ?: 0)

        outState.putString("EXTRA_POSITIVE_TEXT", positiveText)
        outState.putString("EXTRA_NEGATIVE_TEXT", negativeText)

        outState.putParcelable(
            "EXTRA_POSITIVE_LISTENER",
            positiveListener?.let { FunctionHolder(it) }
        )
        // This key, trailing space included, must match the one read in onActivityCreated.
        outState.putParcelable(
            "EXTRA_NEGATIVE_LISTENER ",
            negativeListener?.let { FunctionHolder(it) }
        )
        outState.putParcelable(
            "EXTRA_ON_DISMISSED",
            dismissListener?.let { FunctionHolder(it) }
        )
    }
}
