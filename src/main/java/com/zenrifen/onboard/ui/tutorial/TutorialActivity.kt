/*
 * Shows a swipeable tutorial whose pages come from a tutorial query made through the view model,
 * and then sends the user on from the last page. setUpViews starts the request and reads the
 * launch extras. The records that come back are observed in observeViewModel, which builds the
 * pager adapter, the tab indicator and the page callback. The extras isFromMore and isLoggedIn
 * decide whether the Get Started button is shown and where a swipe past the last page leads. The
 * page callback and the button's touch listener both read the activity's binding and flags, so
 * they depend on setUpViews having already run.
 */
package com.zenrifen.onboard.ui.tutorial

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.CachedValues
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.FormData
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import com.zenrifen.onboard.ui.keyboard_setting.SettingDynamicKeyboardActivity
import app.navigation2.SuccessNavigator
import databinding.ActivityTutorialBinding
import livedata.observe
import analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialActivity : BaseOnboardActivity<ActivityTutorialBinding>() {

    private val viewModel: TutorialViewModel by viewModel()

    private val navigator: SuccessNavigator by inject()

    private val wifiReceiver: WifiConnectedReceiver by lazy { WifiConnectedReceiver(this) }

    private var isFromMore = false

    private var isLoggedIn = false

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Looks up each required child in turn and records its id in `id` before each lookup, so the
     * exception names the first view that is missing. For example, if the tab layout is absent,
     * `id` holds R.id.tlTutorial when the lookups stop.
     */
    override fun getViewBinding(): ActivityTutorialBinding {
        val view = layoutInflater.inflate(R.layout.activity_tutorial, null, false)
        var id = R.id.btnGetStarted
        val btnGetStarted = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnGetStarted)
        if (btnGetStarted != null) {
            id = R.id.tlTutorial
            val tlTutorial = ViewBindings.findChildViewById<TabLayout>(view, R.id.tlTutorial)
            if (tlTutorial != null) {
                id = R.id.vpTutorial
                val vpTutorial = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpTutorial)
                if (vpTutorial != null) {
                    return ActivityTutorialBinding(view as ConstraintLayout, btnGetStarted, tlTutorial, vpTutorial)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each emission of records replaces the pager adapter and attaches a new tab mediator. Loading
     * state is mapped to the base activity's loading view.
     */
    override fun observeViewModel() {
        viewModel.run {
            observe(records, this@TutorialActivity) { records ->
                binding.vpTutorial.adapter = TutorialAdapter(records)
                // The empty tab configurator leaves tab labels blank, so the tabs only act as a
                // page indicator.
                TabLayoutMediator(binding.tlTutorial, binding.vpTutorial) { _, _ -> }.attach()
                // Only the tabs that exist right after attach are made non-clickable, so the pager
                // is driven by swiping alone.
                binding.tlTutorial.touchables.forEach {
                    it.isClickable = false
                }
                // The callback is registered only after the adapter is set, which is what allows
                // the `adapter!!` calls inside it.
                binding.vpTutorial.registerOnPageChangeCallback(pageChangeListener)
            }
            observe(isLoading, this@TutorialActivity) {
                if (it) {
                    showLoadingView()
                } else {
                    dismissLoadingView()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vpTutorial.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Registering in onResume and unregistering in onPause keeps the Wi-Fi receiver registered
     * exactly once while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiReceiver)
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this,
                R.string.registration,
                R.string.registration_tutorialRegistration)
    }

    /**
     * The request starts before the extras are read, and its result is delivered through the
     * LiveData observed in observeViewModel.
     */
    override fun setUpViews() {
        requestTutorial()
        intent.getBooleanExtra("EXTRA_IS_FROM_MORE", false).also {
            isFromMore = it
        }
        intent.getBooleanExtra("EXTRA_IS_LOGIN", false).also {
            isLoggedIn = it
        }
        if (isFromMore) {
            if (isLoggedIn || isFromMore) {
                AnalyticsTracker.logEvent(this, "track_event", mapOf(
                        "event_category" to "tutorial",
                        "event_action" to "page_load",
                        "event_label" to "tutorial_screen"))
            } else {
                AnalyticsTracker.logEvent(this, "track_event", mapOf(
                        "event_category" to "registration",
                        "event_action" to "open_page",
                        "event_label" to "tutorials"))
            }
        }
        // The toolbar starts without a back action, and the page callback adds one on the last
        // page when opened from More.
        initCustomToolbar(type = "NO_BACK")
        // The button is shown only in the first-run flow, where the user is neither coming from
        // More nor logged in.
        if (!isFromMore && !isLoggedIn) {
            binding.btnGetStarted.show()
            val button = binding.btnGetStarted
            val slop = ViewConfiguration.get(button.context).scaledTouchSlop
            // The mutable holders keep the touch-down position across the separate ACTION_DOWN and
            // ACTION_UP calls of the shared listener.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            button.isClickable = true
            button.setOnTouchListener(ButtonTouchListener(startX = startX, startY = startY, slop = slop, button = button, activity = this))
        } else {
            binding.btnGetStarted.hide()
        }
        // The last-tutorial timestamp is stored in "yyyy-MM-dd HH:mm:ss" form whenever the screen
        // is not opened from More.
        if (!isFromMore) {
            prefs.lastTutorial = FormatUtils.formatDate(DateUtils.currentDate(), "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * Sets isLoading before the query so the observer shows the loading view. A failure clears
     * loading and posts the failure message. A non-null response clears loading and posts its
     * records, which triggers the adapter setup.
     */
    private fun requestTutorial() {
        viewModel.run {
            isLoading.value = true
            queryTutorialUseCase(QueryTutorialRequest()) { result ->
                result.result(
                        { failure ->
                            isLoading.value = false
                            errorMessage.postValue(failure.message)
                            failure
                        },
                        { response ->
                            if (response != null) {
                                isLoading.value = false
                                records.postValue(response.records)
                            }
                            response as FormData
                        }
                )
            }
        }
    }

    /**
     * The callback leaves the tutorial when the user drags while already on the last page.
     * onPageScrollStateChanged arms the flag, and onPageScrolled acts on it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        var isLastPageScrolling = false

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // With 3 records, lastIndex is 2, so only position 2 can trigger leaving.
            val lastIndex = binding.vpTutorial.adapter!!.itemCount - 1
            if (isLastPageScrolling && position == lastIndex
                    && !isFromMore) {
                // A logged-in user sees a message through the navigator, with the SEC_07 text only
                // when cached items exist, and then finishAffinity closes the whole task. Other
                // users go to the keyboard setup screen.
                if (isLoggedIn) {
                    val message = if (CachedValues.hasCachedItems()) {
                        getString(R.string.SEC_07)
                    } else null
                    navigator.showMessage(this@TutorialActivity, subKey = message)
                    finishAffinity()
                } else {
                    val intent = Intent(this@TutorialActivity,
                            SettingDynamicKeyboardActivity::class.java)
                    intent.putExtra("EXTRA_IS_FROM_MORE", false)
                    startActivity(intent)
                    finish()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            val lastIndex = binding.vpTutorial.adapter!!.itemCount - 1
            // The flag is true only while the current item is the last one and a drag has just
            // begun. Settling or idling on the last page resets it to false.
            isLastPageScrolling = binding.vpTutorial.currentItem == lastIndex &&
                    state == ViewPager2.SCROLL_STATE_DRAGGING

            if (binding.vpTutorial.currentItem == lastIndex && isFromMore) {
                showToolbarBackAction()
            }
        }
    }

    /**
     * Turns the Get Started button into a tap that must stay within the touch slop, come from an
     * unobscured window, and not repeat too soon. Only then does it open keyboard setup.
     */
    private class ButtonTouchListener(
            private val startX: Ref.FloatRef,
            private val startY: Ref.FloatRef,
            private val slop: Int,
            private val button: AppCompatButton,
            private val activity: TutorialActivity
    ) : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    // Consuming ACTION_DOWN is required for the later MOVE and UP events to reach
                    // this listener.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.x - startX.element
                    val deltaY = event.y - startY.element
                    // Moves inside the slop are consumed, and a move beyond it returns false. For
                    // example, with a slop of 16, a move of 20 px in x is past it.
                    return (Math.abs(deltaX) > slop || Math.abs(deltaY) > slop).not()
                }
                MotionEvent.ACTION_UP -> {
                    val deltaX = event.x - startX.element
                    val deltaY = event.y - startY.element
                    // A release more than slop pixels from the touch-down point is swallowed
                    // without navigating. For example, a down at (10,10) and an up at (30,12) give
                    // deltaX 20, which exceeds a slop of 16.
                    if (Math.abs(deltaX) > slop || Math.abs(deltaY) > slop) return true
                    // When another window covers this one, the release is not handled.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }
                    val currentClickTime = System.currentTimeMillis()
                    // The tag holds the time of the last accepted tap. For example, a previous tap
                    // at 10,000 ms and this one at 10,500 ms give a gap of 500 ms.
                    val lastClickTime: Long = currentClickTime - button.getViewTagValue()
                    // Ignore repeated taps within 800 ms
                    if (lastClickTime <= 800L && button !is Checkable) {
                        return true
                    }
                    // The tap time is stored only after the checks pass, so swallowed taps do not
                    // restart the window.
                    button.setViewTagValue(currentClickTime)
                    with(activity) {
                        val intent = Intent(this,
                                SettingDynamicKeyboardActivity::class.java)
                        intent.putExtra("EXTRA_IS_FROM_MORE", false)
                        startActivity(intent)
                        finish()
                        AnalyticsTracker.logEvent(this, "track_event", mapOf(
                                "event_category" to "registration",
                                "event_action" to "push_button",
                                "event_label" to "next_to_setup_dynamic_keybord"))
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> return true
                else -> return false
            }
        }
    }
}
