/*
 * Builds the settings screen: it lays out the setting rows, a language switch, a version label and
 * a logout button, and sends each row's taps to another screen or to an analytics event. Each row
 * gets its own private touch listener. A tap counts only if the finger stays within the touch
 * slop, the window is not obscured, and at least 800 ms have passed since the row's last accepted
 * tap; the row then runs its action. A language change goes through a confirm dialog, then the
 * view model, whose languageResult observer switches the locale and reopens home. Changing the PIN
 * returns through onActivityResult with request code 1200, which shows a success banner.
 */
package com.zenrifen.setting.ui

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.networks.model.Response
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.getAppVersionName
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.core.widget.SwitchLanguageButton
import com.zenrifen.networks.Environment
import com.zenrifen.setting.common.BaseSettingFragment
import com.zenrifen.setting.ui.contact.main.MainContactActivity
import com.zenrifen.setting.ui.login.MenuLoginSettingActivity
import com.zenrifen.setting.ui.notification.SettingNotificationActivity
import com.zenrifen.setting.ui.privacy.PrivacyPolicyActivity
import com.zenrifen.setting.ui.statement.LorvoVoSettingActivity
import com.zenrifen.setting.widget.SettingItem
import databinding.FragmentSettingBinding
import app.databinding.ToolbarDialogBinding
import lifecycle.observe
import app.navigation2.AppNavigator
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * The binding is typed as plain ViewBinding, so every use casts it to FragmentSettingBinding;
 * createBinding is what makes that cast hold.
 */
class SettingFragment : BaseSettingFragment<ViewBinding>() {

    companion object {
        /**
         * Sends one analytics event with the fixed category "more_setting" and action
         * "push_button", plus the given label. requireActivity throws IllegalStateException if the
         * fragment is not attached, so call it only while the fragment is on screen.
         */
        fun logSettingEvent(fragment: SettingFragment, label: String) {
            AnalyticsTracker.trackEvent(fragment.requireActivity(), "track_event", hashMapOf(
                "event_category" to "more_setting",
                "event_action" to "push_button",
                "event_label" to label))

        }
        /**
         * Shows the language-change confirm dialog. A positive answer runs onPositiveClicked. A
         * negative answer moves the switch back to settingService.defaultLanguage and closes the
         * dialog, because the switch has already moved its selection by the time the dialog opens.
         */
        fun showChangeLanguageDialog(fragment: SettingFragment, onPositiveClicked: () -> Unit) {
            val dialog = CustomDialog()
            val args = Bundle()
            args.putParcelable(
                "OPTION",
                CustomDialog.Config().apply {
                    // All four texts are resolved with fragment.getString, so the dialog shows
                    // them in the language in force before the switch.
                    titleText = fragment.getString(R.string.CLG_001)
                    messageText = fragment.getString(R.string.CLG_002)
                    positiveText = fragment.getString(R.string.DLBT_002)
                    negativeText = fragment.getString(R.string.DLBT_001)
                }
            )
            dialog.arguments = args
            // Whatever the positive callback needs, such as the language tag, must be captured by
            // the caller, since this wrapper passes no arguments.
            dialog.positiveListener = { onPositiveClicked() }
            // binding!! throws if the view binding has been cleared before the user taps the
            // negative button.
            dialog.negativeListener = {
                val defaultLang = fragment.settingService.defaultLanguage
                (fragment.binding!! as FragmentSettingBinding).layoutLangSwitch.setSelectedUi(defaultLang)
                dialog.dismiss()
            }
            // The dialog is added to the child fragment manager, so it belongs to this fragment's
            // lifecycle; the empty tag means it cannot be found later by tag.
            dialog.show(fragment.childFragmentManager, "")
        }
    }

    /**
     * Both navigators are fetched from Koin on first use. LazyThreadSafetyMode.NONE skips locking,
     * so these fields must only be read from the main thread, as the touch listeners and observers
     * here do.
     */
    private val settingHelper: AppNavigator by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val languageHelper: SuccessNavigator by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    /**
     * getViewModel ties the view model to this fragment. Every caller goes through
     * getSettingViewModel, so they all share one instance and one languageResult stream.
     */
    private val settingViewModel: SettingViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    /**
     * Unlike the fields above, this lazy uses the default synchronized mode. A new Environment is
     * made here rather than injected; it is only asked isProd when the version label is built.
     */
    private val environment: Environment by lazy { Environment() }

    /**
     * Java callers see this getter as exposedSettingViewModel(), while Kotlin callers use
     * getSettingViewModel().
     */
    @JvmName("exposedSettingViewModel")
    fun getSettingViewModel() = settingViewModel

    @SuppressLint("SetTextI18n")
    override fun onPrepareViews() {
        // Fails with an exception if the binding is missing or of another type, which
        // createBinding rules out by building a FragmentSettingBinding or throwing.
        val viewBinding = (binding!! as FragmentSettingBinding)

        // Sets the switch's starting selection from settingService.defaultLanguage; the negative
        // dialog button restores the same value.
        viewBinding.layoutLangSwitch.setDefaultLanguage(settingService.defaultLanguage)

        // The Thai and English handlers work the same way and differ only in the tag they send:
        // "TH" here, "EN" below.
        viewBinding.layoutLangSwitch.onThaiLanguageClick = {
            showChangeLanguageDialog(this) {
                // Requests a change only when the activity's current language differs, so picking
                // the active language confirms without effect. If the activity is not a
                // BaseActivity, the safe call gives null, which is not equal to "TH", so the
                // request is still sent.
                if ((activity as? BaseActivity)?.getCurrentLanguage() != "TH") {
                    // When settingService.defaultLanguage is null, neither call runs. The lambda's
                    // it is unused; the check only gates the calls. changeLanguage comes before
                    // updateLanguagePackage.
                    settingService.defaultLanguage?.let {
                        getSettingViewModel().changeLanguage("TH")
                    }
                    settingService.defaultLanguage?.let {
                        getSettingViewModel().updateLanguagePackage("TH")
                    }
                }
            }
        }
        // Same flow as the Thai handler, with the tag "EN" and the check against "EN".
        viewBinding.layoutLangSwitch.onEngLanguageClick = {
            showChangeLanguageDialog(this) {
                if ((activity as? BaseActivity)?.getCurrentLanguage() != "EN") {
                    settingService.defaultLanguage?.let {
                        getSettingViewModel().changeLanguage("EN")
                    }
                    settingService.defaultLanguage?.let {
                        getSettingViewModel().updateLanguagePackage("EN")
                    }
                }
            }
        }
        // With filterTouchesWhenObscured, the framework drops touches that reach the row while
        // another visible window covers it. The listeners also check FLAG_WINDOW_IS_OBSCURED as a
        // second test.
        viewBinding.itemLogin.filterTouchesWhenObscured = true
        // Every row gets its own listener, so the down positions are never shared between rows.
        // The slop comes from ViewConfiguration for the row's own context, scaled to that
        // display's density.
        viewBinding.itemLogin.setOnTouchListener(LoginSettingTouchListener(ViewConfiguration.get(viewBinding.itemLogin.context).scaledTouchSlop, viewBinding.itemLogin, this))

        viewBinding.itemNotification.filterTouchesWhenObscured = true
        viewBinding.itemNotification.setOnTouchListener(NotificationSettingTouchListener(ViewConfiguration.get(viewBinding.itemNotification.context).scaledTouchSlop, viewBinding.itemNotification, this))

        viewBinding.itemAccount.filterTouchesWhenObscured = true
        viewBinding.itemAccount.setOnTouchListener(ProductDisplaySettingTouchListener(ViewConfiguration.get(viewBinding.itemAccount.context).scaledTouchSlop, viewBinding.itemAccount, this))

        viewBinding.itemTerms.filterTouchesWhenObscured = true
        viewBinding.itemTerms.setOnTouchListener(TermsTouchListener(ViewConfiguration.get(viewBinding.itemTerms.context).scaledTouchSlop, viewBinding.itemTerms, this))

        viewBinding.itemTutorial.filterTouchesWhenObscured = true
        viewBinding.itemTutorial.setOnTouchListener(TutorialTouchListener(ViewConfiguration.get(viewBinding.itemTutorial.context).scaledTouchSlop, viewBinding.itemTutorial, this))

        viewBinding.itemCitizenId.filterTouchesWhenObscured = true
        viewBinding.itemCitizenId.setOnTouchListener(ChangeContractTouchListener(ViewConfiguration.get(viewBinding.itemCitizenId.context).scaledTouchSlop, viewBinding.itemCitizenId, this))

        viewBinding.itemStatement.filterTouchesWhenObscured = true
        viewBinding.itemStatement.setOnTouchListener(LorvoVoTouchListener(ViewConfiguration.get(viewBinding.itemStatement.context).scaledTouchSlop, viewBinding.itemStatement, this))

        viewBinding.itemPDPA.filterTouchesWhenObscured = true
        viewBinding.itemPDPA.setOnTouchListener(PdpaTouchListener(ViewConfiguration.get(viewBinding.itemPDPA.context).scaledTouchSlop, viewBinding.itemPDPA, this))

        viewBinding.itemContactKTC.filterTouchesWhenObscured = true
        viewBinding.itemContactKTC.setOnTouchListener(ContactKtcTouchListener(ViewConfiguration.get(viewBinding.itemContactKTC.context).scaledTouchSlop, viewBinding.itemContactKTC, this))


        // Gives "version <name> " and, when not in production, the version code in brackets, e.g.
        // name 2.3.1 and code 45 give "version 2.3.1 (45)". Production builds end after the
        // trailing space. If activity is null, the name part reads "null".
        viewBinding.tvVersion.text = "version ${activity?.getAppVersionName()} " + if (!environment.isProd()) {
            var versionCode: Long? = null
            val context: Context? = activity
            if (context != null) {
                try {
                    val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
                    // longVersionCode exists only from API 28 (P). Older devices use the int
                    // versionCode, widened to Long so both branches give the same type.
                    versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version code stays null
                }
            }
            "($versionCode)"
        } else ""
        // The logout button uses the same tap rules as the rows, but it opens a confirm dialog
        // instead of another screen.
        viewBinding.btnLogout.filterTouchesWhenObscured = true
        viewBinding.btnLogout.setOnTouchListener(LogoutTouchListener(ViewConfiguration.get(viewBinding.btnLogout.context).scaledTouchSlop, viewBinding.btnLogout, this))
    }

    /**
     * The observer is bound to this fragment as lifecycle owner, so results that arrive while it
     * is stopped are handled only if the languageResult type delivers them on resume.
     */
    override fun onViewReady() {
        // When the current language is not TH, switchLanguage runs with its defaults and
        // autoReload false. Otherwise it switches to the English tag "en". Both branches then open
        // the home screen.
        observe(getSettingViewModel().languageResult, this) {
            // Only once the new texts are in; Loading would switch before them, and the answer then back.
            if (it !is Response.Success) return@observe
            // The branch depends on the activity's language before the switch, not on the tag that
            // was requested. Since the click handlers only request a change that differs from the
            // current language, "current is TH" stands for a request for English.
            if ((activity as? BaseActivity)?.getCurrentLanguage() != "TH") {
                (activity as? BaseActivity)?.switchLanguage(autoReload = false)

                // The home screen is reopened in both branches, so the whole UI is rebuilt under
                // the new locale and not only this fragment.
                languageHelper.openHomeScreen(requireActivity(), true)
            } else {
                (activity as? BaseActivity)?.switchLanguage(Locale.ENGLISH.toLanguageTag(), false)

                languageHelper.openHomeScreen(requireActivity(), true)
            }
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up in order, and the first one that
     * is absent ends the block and causes an exception naming it.
     */
    override fun createBinding(): ViewBinding {
        // Inflating with a null parent and attachToRoot false means the root's layout_* attributes
        // are not applied here; the fragment's container sets the final layout parameters.
        val view = layoutInflater.inflate(R.layout.fragment_setting, null, false)
        // missingId always holds the ID being looked up. When a lookup returns null, return@bind
        // leaves the run block with missingId still set to that ID, so the exception after the
        // block names exactly the missing view.
        var missingId = R.id.btnLogout
        run bind@{
            // findChildViewById searches the children of view, so the root itself is never
            // matched.
            val btnLogout = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind
            missingId = R.id.itemAccount
            val itemAccount = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemCitizenId
            val itemCitizenId = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemContactKTC
            val itemContactKTC = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemLogin
            val itemLogin = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemNotification
            val itemNotification = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemPDPA
            val itemPDPA = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemStatement
            val itemStatement = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemTerms
            val itemTerms = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemTutorial
            val itemTutorial = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.layoutAppSetting
            // These containers and titles are looked up only to confirm they exist; their results
            // are discarded and they are not passed to the binding.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@bind
            missingId = R.id.layoutContactSetting
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@bind
            missingId = R.id.layoutLangSwitch
            val layoutLangSwitch = ViewBindings.findChildViewById<SwitchLanguageButton>(view, missingId) ?: return@bind
            missingId = R.id.layoutPersonalSetting
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@bind
            missingId = R.id.successToolbarDialog
            val successToolbarDialogView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            // The included toolbar layout gets its own binding from its root view;
            // onActivityResult later reads tvTitleToolbarDialog and clToolbarDialog from it.
            val successToolbarDialog = ToolbarDialogBinding.bind(successToolbarDialogView)
            missingId = R.id.tvAppSettingTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = R.id.tvContactSettingTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = R.id.tvPersonalSettingTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            missingId = R.id.tvVersion
            val tvVersion = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root has another type. Returning here also skips the throw below.
            return FragmentSettingBinding(
                view as ConstraintLayout,
                btnLogout, itemAccount, itemCitizenId, itemContactKTC, itemLogin,
                itemNotification, itemPDPA, itemStatement, itemTerms, itemTutorial,
                layoutLangSwitch, successToolbarDialog, tvVersion
            )
        }
        // Reached only when a lookup failed. For example, if itemPDPA is missing, missingId equals
        // R.id.itemPDPA, and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Handles the return from the screen started by the login setting row, which uses request code
     * 1200.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled return from that screen, or a result for any other
        // request code, shows no banner and logs no event.
        if (resultCode == Activity.RESULT_OK && requestCode == 1200) {
            val viewBinding = (binding!! as FragmentSettingBinding)
            // Sets the banner title before animating it, so the text appears as the toolbar slides
            // up from the bottom.
            viewBinding.successToolbarDialog.tvTitleToolbarDialog.text =
                getString(R.string.CPIN_007)
            AnimationUtil.AnimationHelper.animateDownToUpDefault(
                requireContext(),
                viewBinding.successToolbarDialog.clToolbarDialog
            )

            // Unlike logSettingEvent, this event uses the category "pin_setting" and the action
            // "page_load".
            AnalyticsTracker.trackEvent(requireActivity() , "track_event", hashMapOf(
                "event_category" to "pin_setting",
                "event_action" to "page_load",
                "event_label" to "change_pin_success"))

        }
    }

    /**
     * Turns a single tap on the login row into opening the login settings menu for a result. Moves
     * beyond the slop, obscured windows and repeats within 800 ms are filtered out. The parameter
     * named activity holds the fragment.
     */
    private class LoginSettingTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        /**
         * The return value tells the framework whether the event was used. While this returns
         * true, the row's own onTouchEvent does not get the event, so its click listeners and
         * pressed state are bypassed.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                // Returning true on down is required; otherwise the framework sends no later move
                // or up events of this gesture to the listener.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                // A cancelled gesture only reaches this branch; no action runs, since only
                // ACTION_UP can start one.
                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                // Movement is measured from the down point on each axis separately. With a slop of
                // 24 px, a lift at 10 px right and 30 px down counts as a drag and is swallowed.
                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    // Both axes must stay within the slop, inclusive. Exactly touchSlop pixels
                    // still counts as a tap.
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            // The row's tag holds the time of its last accepted tap. For example,
                            // a tap at 10,500 ms after one at 10,000 ms gives 500, which is not
                            // over 800, so it is ignored. Checkable views skip the wait.
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // View Menu login setting screen
                                activity.startActivityForResult(Intent(activity.requireActivity(), MenuLoginSettingActivity::class.java), 1200)
                                logSettingEvent(activity,"login_settings_button")
                            }
                            // A tap dropped by the 800 ms wait still returns true, so the gesture
                            // counts as used and nothing runs.
                            return true
                        }
                        // An obscured tap returns false, leaving the up event unused; no action
                        // runs in that case.
                        return false
                    }

                    // A lift after a drag returns true and does nothing.
                    return true
                }

                // Returns true while the finger stays within the slop. Once it leaves, this
                // returns false, but the lift is still judged against the original down point.
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            // Other actions, such as extra pointers going down or up, fall through and are
            // reported as unused.
            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap opens the notification settings screen and
     * logs the "notification_setting_button" event.
     */
    private class NotificationSettingTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            // The wait is timed per row through the row's own tag, so a fast tap
                            // on a different row is not delayed.
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // View Setting Notification screen
                                activity.startActivity(Intent(activity.requireActivity(), SettingNotificationActivity::class.java))
                                logSettingEvent(activity,"notification_setting_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row, but an accepted tap here only records the
     * "product_display_setting_button" event and opens nothing.
     */
    private class ProductDisplaySettingTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // The tag is updated before the event is logged, so the 800 ms
                                // wait applies even though no screen opens.
                                logSettingEvent(activity,"product_display_setting_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap starts whatever intent
     * settingHelper.buildWelcomeIntent returns and logs "t_&_c_button".
     */
    private class TermsTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // The intent is built with requireContext, which throws if the
                                // fragment has been detached between the down and up events.
                                activity.startActivity(
                                    activity.settingHelper.buildWelcomeIntent(activity.requireContext())
                                )
                                logSettingEvent(activity,"t_&_c_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap hands the activity to
     * settingHelper.openHelp, which does the navigation, and then logs "tutorial_button".
     */
    private class TutorialTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // openHelp is given the hosting activity, not this fragment, so
                                // any result it starts is delivered to the activity.
                                activity.settingHelper.openHelp(activity.requireActivity())
                                logSettingEvent(activity,"tutorial_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap only records the "change_contract_button"
     * event and opens nothing.
     */
    private class ChangeContractTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // The event is sent only after the tag is set, so repeated taps
                                // within 800 ms log it once.
                                logSettingEvent(activity,"change_contract_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap opens LorvoVoSettingActivity and logs
     * "change_statement_channel_button".
     */
    private class LorvoVoTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // View statement channel setting screen
                                activity.startActivity(Intent(activity.requireActivity(), LorvoVoSettingActivity::class.java))
                                logSettingEvent(activity,"change_statement_channel_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap opens the privacy policy screen and logs
     * "pdpa_button".
     */
    private class PdpaTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // View privacy policy screen
                                activity.startActivity(Intent(activity.requireActivity(), PrivacyPolicyActivity::class.java))
                                logSettingEvent(activity,"pdpa_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the login row. An accepted tap opens MainContactActivity and logs
     * "contract_ktc_button".
     */
    private class ContactKtcTouchListener(val touchSlop: Int, val targetView: View, val activity: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // View Menu contact setting screen
                                activity.startActivity(Intent(activity.requireActivity(), MainContactActivity::class.java))
                                logSettingEvent(activity,"contract_ktc_button")
                            }
                            return true
                        }
                        return false
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            return false
        }
    }

    /**
     * Same tap filter as the rows, on the logout button. An accepted tap shows a confirm dialog.
     * Unlike the rows, it logs no analytics event.
     */
    private class LogoutTouchListener(val touchSlop: Int, val targetView: View, val fragment: SettingFragment): View.OnTouchListener {

        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        // taps are ignored while another window covers this one
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            if (now - targetView.getViewTagValue() > 800L || targetView is Checkable) {
                                targetView.setViewTagValue(now)
                                // The builder lambda sets the title, message and both button
                                // texts, all read from the fragment's string resources.
                                CustomDialog.newInstance {
                                    titleText = fragment.getString(R.string.LOGOUT_003)
                                    messageText = fragment.getString(R.string.LOGOUT_001)
                                    positiveText = fragment.getString(R.string.LOGOUT_005)
                                    negativeText = fragment.getString(R.string.LOGOUT_004)
                                }.apply {
                                    // finishAffinity closes this activity and the activities below
                                    // it in the same task that share its affinity. Only the
                                    // positive button is given a listener here.
                                    positiveListener = {
                                        ActivityCompat.finishAffinity(fragment.requireActivity())
                                    }
                                }.show(fragment.childFragmentManager, "")
                            }
                            // As with the rows, a tap that reaches this point returns true even
                            // when the 800 ms wait drops it, so no dialog opens.
                            return true
                        }
                        return false
                    }

                    return true
                }

                // Staying within the slop keeps the gesture claimed; leaving it returns false, but
                // the lift after it still goes through the up branch above.
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = Math.abs(event.x - downX)
                    val deltaY = Math.abs(event.y - downY)
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }

            // Unhandled actions return false, the same as in every other listener in this class.
            return false
        }
    }
}
