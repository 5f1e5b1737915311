/*
 * Base screen that subclass activities inherit, combining language setup, an idle session timeout,
 * security checks, action-bar toolbars and a loading dialog. onCreate builds both toolbar
 * bindings, applies the stored language, then runs init, observeViewModel and setUpViews in that
 * order, so subclasses hook in through those three methods. An idle timer, restarted in onStart
 * and on every user interaction, marks the session as timed out after IDLE_TIMEOUT. The timeout
 * sheet only appears while the screen is in the foreground, so onResume checks again. Every
 * toolbar icon gets the same touch rules: a tap must stay within touch slop, is dropped when the
 * window is obscured, and is debounced to one action per 800 ms before an open callback runs.
 */
package com.zenrifen.core.base

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import app.databinding.IconGridBinding
import app.databinding.ToolbarBinding
import app.navigation2.AppNavigator
import app.navigation2.HelpIntentFactory
import app.navigation2.ResultNavigator
import app.navigation2.ShareNavigator
import app.store.AppPreferences
import com.zenrifen.core.extension.createProxyAppCompatDelegate
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.security.SecurityDetector
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.MessageDialogFragment
import com.zenrifen.core.widget.LoadingView
import com.zenrifen.core.widget.NotificationIconView
import com.zenrifen.networks.Environment
import com.zenrifen.core.ui.ErrorBottomSheet
import dev.b3nedikt.restring.Restring
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import di.DiContainer
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Started with detectSecurity in onResume, stopped in onDestroy and queried by isSafeContinue.
     * NONE lazy mode resolves without locking; the lifecycle calls shown here all run on the main
     * thread.
     */
    private val appSecurityDetectionManger: SecurityDetector by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Set to true by the idle callback, overwritten in onResume with the result of
     * sessionTimeoutDialog, and cleared by the sheet's button. While it is true, isSafeContinue
     * returns false.
     */
    private var isSessionTimeout = false
    /**
     * Keeps the last sheet shown, so a later check made while that sheet is still added does not
     * stack a second one.
     */
    private var sessionTimeoutSheet: ErrorBottomSheet? = null
    /**
     * Assigned early in onCreate. Toolbar helpers called before onCreate throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarBinding: ToolbarBinding
    /**
     * Assigned only when all five icon views are found; otherwise onCreate throws before this is
     * set.
     */
    private lateinit var toolbarIconBinding: IconGridBinding
    /**
     * True from onPause until the next onResume. While it is set, sessionTimeoutDialog shows
     * nothing and leaves the timeout flag for onResume to act on.
     */
    private var isBackground = false
    /**
     * Built on first use by showLoadingView or dismissLoadingView, then reused for every later
     * show and hide.
     */
    private val loadingView: LoadingView by lazy { LoadingView(this) }
    /**
     * Read by init, to decide on FLAG_SECURE, and by isProduction.
     */
    private val env: Environment by lazy { Environment() }
    /**
     * Private and never reassigned here, so the base isAllowOverlay() returns false; subclasses
     * change the answer by overriding that method.
     */
    private var isAllowOverlay = false
    /**
     * Holds the language tag that getCurrentLanguage reads and switchLanguage writes.
     */
    private val prefs: AppPreferences by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Resolved lazily from Koin. dashboardRouter serves onToolbarHomePressed and
     * onIconPromotionPressed, qrPayRouter builds the intent for onIconQrCodePressed, and
     * onboardRouter opens the splash screen in navigateToSplash.
     */
    private val dashboardRouter: ShareNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val qrPayRouter: HelpIntentFactory by inject(mode = LazyThreadSafetyMode.NONE)
    private val eCouponRouter: ResultNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val onboardRouter: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * True when this instance is recreated from saved state (e.g. after rotation). Set in onCreate
     * before the subclass hooks run, so setUpViews can skip work the first creation already did.
     */
    protected var isRecreated = false

    /**
     * A subclass returns a container here to have its load() run at the start of init; the default
     * null skips loading.
     */
    open val di: DiContainer? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRecreated = savedInstanceState != null
        // Not attached anywhere yet; initSimpleToolbar later installs its root as the action bar's
        // custom view.
        toolbarBinding = ToolbarBinding.inflate(layoutInflater)
        // Inflated with a null parent, so layout params from the root XML are dropped;
        // initSimpleToolbar sets params explicitly for the other toolbar, and the icon toolbar
        // relies on the action bar's defaults.
        val toolbarIconView = layoutInflater.inflate(R.layout.toolbar_icon, null, false)
        // Bind the icon toolbar; missingId is the view reported when a lookup fails
        var missingId = R.id.flButton
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before each one. Example: flButton and ivIconCoupon are found but ivIconHome is null, so
        // the throw below reports ivIconHome.
        if (ViewBindings.findChildViewById<Flow>(toolbarIconView, R.id.flButton) != null) {
            missingId = R.id.ivIconCoupon
            val ivIconCoupon: AppCompatImageView? =
                ViewBindings.findChildViewById(toolbarIconView, R.id.ivIconCoupon)
            if (ivIconCoupon != null) {
                missingId = R.id.ivIconHome
                val ivIconHome: AppCompatImageView? =
                    ViewBindings.findChildViewById(toolbarIconView, R.id.ivIconHome)
                if (ivIconHome != null) {
                    missingId = R.id.ivIconMenu
                    val ivIconMenu: AppCompatImageView? =
                        ViewBindings.findChildViewById(toolbarIconView, R.id.ivIconMenu)
                    if (ivIconMenu != null) {
                        missingId = R.id.ivIconPromotion
                        val ivIconPromotion: AppCompatImageView? =
                            ViewBindings.findChildViewById(toolbarIconView, R.id.ivIconPromotion)
                        if (ivIconPromotion != null) {
                            missingId = R.id.ivIconQrCode
                            val ivIconQrCode: AppCompatImageView? =
                                ViewBindings.findChildViewById(toolbarIconView, R.id.ivIconQrCode)
                            if (ivIconQrCode != null) {
                                // The root is cast to ConstraintLayout, so a layout with any other
                                // root type fails here with ClassCastException.
                                toolbarIconBinding = IconGridBinding(
                                    toolbarIconView as ConstraintLayout,
                                    ivIconCoupon,
                                    ivIconHome,
                                    ivIconMenu,
                                    ivIconPromotion,
                                    ivIconQrCode
                                )

                                // The language is applied before init and the subclass hooks, so
                                // strings and layout direction they load follow the stored
                                // language. The return skips the throw that follows.
                                overrideLanguage()
                                init()
                                observeViewModel()
                                setUpViews()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        val resourceName = toolbarIconView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Overrides must call super, or they lose both the di load and FLAG_SECURE. It runs before
     * observeViewModel and setUpViews, so loaded modules are available to both.
     */
    @CallSuper
    open fun init() {
        di?.run {
            load()
        }
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays;
        // it is applied only when Environment reports production.
        if (env.isProd) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Last hook called from onCreate; subclasses build their views here and can check isRecreated.
     */
    open fun setUpViews() {
    }

    /**
     * Called from onCreate between init and setUpViews.
     */
    open fun observeViewModel() {
    }

    override fun onResume() {
        super.onResume()
        hideOverlayWindow()
        // Cleared before the session check because sessionTimeoutDialog shows nothing while
        // backgrounded. Example: the timer fired during onPause, leaving the flag true, so this
        // call now shows the sheet and returns true.
        isBackground = false
        isSessionTimeout = sessionTimeoutDialog()
        // Security detection reruns on every resume, with the current language tag and this
        // activity.
        appSecurityDetectionManger.detectSecurity(getCurrentLanguage(), this)
    }

    override fun onPause() {
        super.onPause()
        isBackground = true
    }

    /**
     * Open, so subclasses can report a different value than the private field.
     */
    open fun isAllowOverlay(): Boolean {
        return isAllowOverlay
    }

    /**
     * Runs only on API 31 (S) and newer; older versions skip the call.
     */
    @SuppressLint("MissingPermission")
    private fun hideOverlayWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowHelpers.hideOverlayWindows(window)
        }
    }

    /**
     * Every call wraps whatever super.getDelegate() returns using createProxyAppCompatDelegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        return createProxyAppCompatDelegate(super.getDelegate())
    }

    override fun onDestroy() {
        // The detector is stopped before super.onDestroy. Removing the idle callback afterwards
        // means a pending timeout cannot run against the destroyed activity.
        appSecurityDetectionManger.stop()
        super.onDestroy()
        stopIdleTimer()
    }

    // region - setting timeout -
    private val disconnectHandler = Handler {
        true
    }

    /**
     * Runs IDLE_TIMEOUT after the last reset. It marks the session as timed out and tries the
     * sheet, which appears only in the foreground; otherwise onResume picks it up.
     */
    private val disconnectCallback = Runnable {
        isSessionTimeout = true
        sessionTimeoutDialog()
    }

    /**
     * Removing before posting keeps at most one pending callback, so the deadline counts from the
     * latest interaction. Example: touches at 0 s and 200 s make the timeout fire at 500 s, not
     * 300 s.
     */
    private fun resetIdleTimer() {
        stopIdleTimer()
        disconnectHandler.postDelayed(disconnectCallback, IDLE_TIMEOUT)
    }

    private fun stopIdleTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback)
    }
    // endregion


    fun isSafeContinue(): Boolean {
        // Returns true only if the session has not timed out and the detector reports no
        // detection.
        return !isSessionTimeout && !appSecurityDetectionManger.isDetected()
    }

    /**
     * Returns whether a timeout sheet counts as showing. The whitelist is checked against the
     * runtime class's fully qualified name, so listed activities reset the flag and never show the
     * sheet.
     */
    private fun sessionTimeoutDialog(): Boolean {
        if (SESSION_WHITE_LIST.contains(this::class.java.name)) {
            isSessionTimeout = false
            return false
        }

        // A timed-out but backgrounded screen returns false and keeps the flag set for onResume.
        if (isSessionTimeout && !isBackground) {
            // A timeout sheet still showing is not stacked again.
            if (sessionTimeoutSheet?.isAdded == true) return true
            // The button clears the flag, finishes this activity and the same-affinity activities
            // below it, then opens the splash screen.
            sessionTimeoutSheet = ErrorBottomSheet(
                title = getString(R.string.POP_024),
                subTitle = getString(R.string.POP_025),
                positiveText = getString(R.string.COMM_02),
                positiveListener = {
                    isSessionTimeout = false
                    get<AppNavigator>()
                    finishAffinity()
                    navigateToSplash()
                }
            ).also { it.show(supportFragmentManager, "ErrorBottomSheetFragment.kt") }
            return true
        } else {
            return false
        }
    }

    /**
     * Fragments on the back stack are popped one at a time. The default back handling runs only
     * when the stack is empty, and the toolbar back and close buttons also end up here.
     */
    override fun onBackPressed() {
        supportFragmentManager.run {
            if (backStackEntryCount == 0) super.onBackPressed() else popBackStack()
        }
    }

    /**
     * Any touch, key or trackball event dispatched to this activity restarts the idle countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetIdleTimer()
    }

    /**
     * Restarted on each start. The timer is not stopped in onStop, so it can expire while the
     * screen is hidden; the isBackground check covers that case.
     */
    override fun onStart() {
        super.onStart()
        resetIdleTimer()
    }

    fun navigateToSplash() {
        // Uses this activity as the context for the splash navigation.
        onboardRouter.openSplash(this)
    }

    /**
     * Only four type strings are recognised, and any other value leaves the action bar untouched.
     * toolbarText is ignored for DASHBOARD_ICON. Example: "CLOSE" sets the title, hides back and
     * shows close.
     */
    open fun initCustomToolbar(toolbarText: String = "", type: String) {
        when (type) {
            "SIMPLE" -> {
                initSimpleToolbar(toolbarText)
            }

            "NO_BACK" -> {
                initSimpleToolbar(toolbarText)
                hideToolbarBackAction()
            }

            "CLOSE" -> {
                initSimpleToolbar(toolbarText)
                hideToolbarBackAction()
                showToolbarCloseAction()
            }

            "DASHBOARD_ICON" -> {
                initDashboardToolbar()
            }
        }
    }

    /**
     * Does nothing if the theme gives no action bar. setDisplayOptions with only
     * DISPLAY_SHOW_CUSTOM clears the other options, so the default title and up arrow disappear.
     */
    private fun initDashboardToolbar() = with(supportActionBar) {
        this?.run {
            elevation = 0F
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(toolbarIconBinding.root)
            customView
            registerIconsToolbarEventListener()
        }
    }

    private fun initSimpleToolbar(title: String) = with(supportActionBar) {
        this?.run {
            elevation = 0F
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(toolbarBinding.root)
            // MATCH_PARENT width makes the custom toolbar span the whole action bar instead of
            // wrapping its content.
            customView.layoutParams = Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // An empty title leaves tvTitle's text and visibility as they were inflated.
            if (title.isNotEmpty()) {
                toolbarBinding.tvTitle.text = title
                toolbarBinding.tvTitle.show()
            }
            // ivHome goes back to ic_home every time the simple toolbar is set up.
            setToolbarHomeDrawable()
            registerSimpleToolbarEventListener()
        }
    }

    /**
     * Changes only the back arrow image; the default is ic_back_left.
     */
    fun setBackIndicator(@DrawableRes resId: Int = R.drawable.ic_back_left) {
        toolbarBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(this, resId))
    }

    private fun setToolbarHomeDrawable(@DrawableRes resId: Int = R.drawable.ic_home) {
        toolbarBinding.ivHome.setImageResource(resId)
    }

    /**
     * The simple toolbar's home button calls this, while the dashboard home icon calls
     * onToolbarHomePressed directly. Overriding this changes only the simple toolbar.
     */
    open fun onCustomToolbarHomePressed() {
        onToolbarHomePressed()
    }

    open fun onToolbarHomePressed() {
        // Default home action; subclasses override it to change both toolbars' home behaviour.
        dashboardRouter.shareText(this, null)
    }

    open fun onToolbarBackPressed() {
        // Both the back and close buttons of the simple toolbar route through here.
        onBackPressed()
    }


    fun getCurrentLanguage(): String {
        // Falls back to "TH" when nothing is stored, the same default as switchLanguage's
        // parameter.
        return prefs.defaultLanguage ?: "TH"
    }

    /**
     * The tag is persisted first, so the relaunched screen's overrideLanguage reads the new value
     * in onCreate.
     */
    fun switchLanguage(languageTag: String = "TH", autoReload: Boolean = true) {
        prefs.defaultLanguage = languageTag
        val newLocale = Locale(languageTag)
        Locale.setDefault(newLocale)
        val res = baseContext.resources
        val config = res.configuration
        config.locale = newLocale
        config.apply { setLayoutDirection(newLocale) }
        // Pushes the new locale and layout direction into the base context's resources.
        res.updateConfiguration(config, res.displayMetrics)

        // Tells the hook whether Restring's repository lists this locale among those it supports.
        val isAppLanguageSupported = Restring.stringRepository.supportedLocales
            .contains(Locale.forLanguageTag(languageTag))

        // The hook runs before the reload, while this instance is still alive.
        onLanguageSwitched(languageTag, isAppLanguageSupported)

        if (autoReload) {
            // reload current activity
            startActivity(intent)
            // The restart has no transition, so the reload looks instant.
            overridePendingTransition(0, 0);
            // Closes this instance and the same-affinity activities below it in the task.
            finishAffinity()
        }
    }

    /**
     * Empty by default; subclasses react to a language change here.
     */
    open fun onLanguageSwitched(newLanguageTag: String, isAppLanguageSupported: Boolean) {
    }

    /**
     * Called from onCreate before init. It reads the stored tag, sets the JVM default locale and
     * applies locale and layout direction to this activity's configuration, using the pre-N
     * updateConfiguration path on older versions.
     */
    fun overrideLanguage() {
        val lang = getCurrentLanguage()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            createConfigurationContext(config)
        } else {
            config.locale = locale
            config.setLayoutDirection(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }

    }

    /**
     * Installs a separate touch listener on each of the five icons. Each listener has its own down
     * coordinates, and all follow the rules commented on the QR icon below.
     */
    fun registerIconsToolbarEventListener() {
        toolbarIconBinding.ivIconQrCode.let { ivIconQrCode ->
            val buttonSlop = ViewConfiguration.get(ivIconQrCode.context).scaledTouchSlop
            // FloatRef lets the listener lambda update the captured down position between events.
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            // Makes the framework discard touches on this view while another window covers it.
            ivIconQrCode.filterTouchesWhenObscured = true
            ivIconQrCode.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    // Returning true on DOWN is what lets the view receive the MOVE and UP events
                    // that follow.
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    // Reports whether the finger is still within slop of the down point; the
                    // actual tap decision is made on UP.
                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example: with a slop of 16 px, a press at x 10 released at x 30 moves 20
                        // px, so the gesture is consumed with no action.
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        // Events marked as coming through an obscured window are left unconsumed
                        // and trigger nothing.
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // The last fire time is kept in the view's tag. Example: fired at 1000
                            // ms, a tap at 1500 ms is ignored (500 ≤ 800) and a tap at 1900 ms
                            // fires (900 > 800). Checkable views skip the wait.
                            if ((currentTimeMillis - ivIconQrCode.getViewTagValue()) > 800L || ivIconQrCode is Checkable) {
                                ivIconQrCode.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivIconQrCode)
                                onIconQrCodePressed()
                            }

                            true
                        }
                    }

                    // A cancelled gesture is consumed without firing.
                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        // Other actions, such as extra pointers, are not consumed.
                        return@setOnTouchListener false
                    }
                }
            }
        }

        // Same gesture rules; a tap calls onIconMenuPressed, which is empty by default.
        toolbarIconBinding.ivIconMenu.let { ivIconMenu ->
            val buttonSlop = ViewConfiguration.get(ivIconMenu.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivIconMenu.filterTouchesWhenObscured = true
            ivIconMenu.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Same 800 ms window as the QR icon, tracked on this view's own tag.
                            if ((currentTimeMillis - ivIconMenu.getViewTagValue()) > 800L || ivIconMenu is Checkable) {
                                ivIconMenu.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivIconMenu)
                                onIconMenuPressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

        // Same gesture rules; unlike the simple toolbar's home, this calls onToolbarHomePressed
        // directly.
        toolbarIconBinding.ivIconHome.let { ivIconHome ->
            val buttonSlop = ViewConfiguration.get(ivIconHome.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivIconHome.filterTouchesWhenObscured = true
            ivIconHome.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivIconHome.getViewTagValue()) > 800L || ivIconHome is Checkable) {
                                ivIconHome.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivIconHome)
                                onToolbarHomePressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

        // Same gesture rules; a tap calls onIconCouponPressed.
        toolbarIconBinding.ivIconCoupon.let { ivIconCoupon ->
            val buttonSlop = ViewConfiguration.get(ivIconCoupon.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivIconCoupon.filterTouchesWhenObscured = true
            ivIconCoupon.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivIconCoupon.getViewTagValue()) > 800L || ivIconCoupon is Checkable) {
                                ivIconCoupon.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivIconCoupon)
                                onIconCouponPressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

        // Same gesture rules; a tap calls onIconPromotionPressed.
        toolbarIconBinding.ivIconPromotion.let { ivIconPromotion ->
            val buttonSlop = ViewConfiguration.get(ivIconPromotion.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivIconPromotion.filterTouchesWhenObscured = true
            ivIconPromotion.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivIconPromotion.getViewTagValue()) > 800L || ivIconPromotion is Checkable) {
                                ivIconPromotion.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivIconPromotion)
                                onIconPromotionPressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

    }

    open fun onIconQrCodePressed() {
        // Starts whatever intent qrPayRouter builds for this activity.
        startActivity(qrPayRouter.buildHelpIntent(this))
    }

    open fun onIconPromotionPressed() {
        // Default promotion action; subclasses may override it.
        dashboardRouter.closeShare(this)
    }

    /**
     * Empty by default; subclasses override it to handle the menu icon.
     */
    open fun onIconMenuPressed() {

    }

    /**
     * Empty by default; subclasses override it to handle the coupon icon.
     */
    open fun onIconCouponPressed() {

    }

    /**
     * Registers back, close and home on the simple toolbar, each using the same slop,
     * obscured-window and 800 ms debounce rules as the icon toolbar.
     */
    fun registerSimpleToolbarEventListener() {
        toolbarBinding.ivBack.let { ivBack ->
            val buttonSlop = ViewConfiguration.get(ivBack.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivBack.filterTouchesWhenObscured = true
            ivBack.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivBack.getViewTagValue()) > 800L || ivBack is Checkable) {
                                ivBack.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivBack)
                                // Back goes through onToolbarBackPressed, so overriding that
                                // method changes both this button and close.
                                onToolbarBackPressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }


        toolbarBinding.ivClose.let { ivClose ->
            val buttonSlop = ViewConfiguration.get(ivClose.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivClose.filterTouchesWhenObscured = true
            ivClose.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivClose.getViewTagValue()) > 800L || ivClose is Checkable) {
                                ivClose.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivClose)
                                // Close uses the same back callback as ivBack, so the two buttons
                                // behave alike.
                                onToolbarBackPressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

        toolbarBinding.ivHome.let { ivHome ->
            val buttonSlop = ViewConfiguration.get(ivHome.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            ivHome.filterTouchesWhenObscured = true
            ivHome.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX.element = motionEvent.x
                        downY.element = motionEvent.y
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx: Float = motionEvent.x - downX.element
                        val dy: Float = motionEvent.y - downY.element
                        Math.abs(dx) <= buttonSlop && Math.abs(dy) <= buttonSlop
                    }

                    MotionEvent.ACTION_UP -> {
                        if (Math.abs(motionEvent.x - downX.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }

                        if (Math.abs(motionEvent.y - downY.element) > buttonSlop) {
                            return@setOnTouchListener true
                        }
                        if (motionEvent.flags and
                            MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                        ) {
                            false
                        } //Filter
                        else {
                            val currentTimeMillis = System.currentTimeMillis()
                            if ((currentTimeMillis - ivHome.getViewTagValue()) > 800L || ivHome is Checkable) {
                                ivHome.setViewTagValue(currentTimeMillis)
                                AnimationUtil.fadeIn(ivHome)
                                // Goes through onCustomToolbarHomePressed, which by default
                                // forwards to onToolbarHomePressed.
                                onCustomToolbarHomePressed()
                            }

                            true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        return@setOnTouchListener true
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }
        }

    }

    fun hideToolbarExtraAction() {
        // Affects only the simple toolbar's home button; the icon toolbar is untouched.
        toolbarBinding.ivHome.hide()
    }

    fun hideToolbarBackAction() {
        // Used by the NO_BACK and CLOSE toolbar types.
        toolbarBinding.ivBack.hide()
    }

    fun showToolbarCloseAction() {
        // Used by the CLOSE toolbar type after back is hidden.
        toolbarBinding.ivClose.show()
    }

    fun showToolbarBackAction() {
        // Lets a subclass bring back the arrow hidden by NO_BACK or CLOSE.
        toolbarBinding.ivBack.show()
    }

    fun setNotificationNum(value: Int) {
        // Writes the count to notificationNum on the simple toolbar's home view.
        toolbarBinding.ivHome?.notificationNum = value
    }

    fun setToolbarTitle(title: String) {
        // Sets the text only. Unlike initSimpleToolbar, it leaves tvTitle's visibility unchanged.
        toolbarBinding.tvTitle.text = title
    }

    fun isProduction(): Boolean {
        // Reads the same Environment check that controls FLAG_SECURE in init.
        return env.isProd
    }

    fun showLoadingView(@StringRes strId: Int = R.string.LOAD_008) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so this can be called
        // from any thread.
        runOnUiThread {
            val loader = loadingView
            val fragmentManager = supportFragmentManager
            val message = getString(strId)
            // Update the visible dialog in place, otherwise show it with the new message
            if (loader.loadingFragment.isVisible) {
                loader.loadingFragment.setMessage(message)
            } else {
                val loadingDialog = loader.loadingFragment
                loadingDialog.setMessage(message)
                // Tagged with MessageDialogFragment's class name in the fragment manager.
                loadingDialog.show(fragmentManager, MessageDialogFragment::class.java.name)
            }
        }
    }

    fun dismissLoadingView() {
        // Posted to the UI thread like showLoadingView, so show and hide calls run in the order
        // they were made.
        runOnUiThread {
            loadingView.hide()
        }
    }

    fun showToolbarSuccessDialog(title: String, onAnimationEnd: (View) -> Unit = {}) {
        toolbarBinding.tvTitleToolbarDialog.text = title
        // The title is set before the banner animates in; onAnimationEnd receives the animated
        // view.
        AnimationUtil.animateDownToUp(this, toolbarBinding.clToolbarDialog, onAnimationEnd)
    }


    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms of no interaction before the session times out.
         */
        private const val IDLE_TIMEOUT = 5 * 60 * 1000L //5 Minute

        // Activities that are exempt from the session timeout
        private const val LOGIN_PACKAGE = "com.zenrifen.login.ui.login.LoginActivity"
        private const val SPLASH_PACKAGE = "com.zenrifen.onboard.ui.splash.SplashActivity"
        private const val ENTRY_PACKAGE = "com.zenrifen.onboard.ui.splash.EntryActivity"
        /**
         * Matched exactly against runtime class names, so a subclass or renamed activity is not
         * exempt.
         */
        private val SESSION_WHITE_LIST by lazy {
            listOf(
                LOGIN_PACKAGE,
                SPLASH_PACKAGE,
                ENTRY_PACKAGE
            )
        }
    }
}
