/*
 * Hosts the onboarding identity check as a two-page ViewPager2 holding a citizen page and a
 * foreigner page, and both get the forgot-PIN flag from the launching intent. Swiping is disabled,
 * and page changes go to OnboardPageChangeListener, which reads isRegistering to choose its
 * analytics category. onResume sets isRegistering and registers a connectivity receiver outside
 * the forgot-PIN flow, and onPause unregisters it only when the flag is set. The view binding is
 * built by hand and throws a NullPointerException naming the first required view it cannot find.
 */
package com.zenrifen.onboard.ui.login

import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.app.R
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.onboard.ui.common.BaseOnboardActivity
import com.zenrifen.onboard.ui.common.BaseOnboardFragment
import databinding.OnboardActivityBinding

class OnboardActivity : BaseOnboardActivity<OnboardActivityBinding>() {
    /**
     * Only ever set to true, in onResume; it is never reset in the code shown.
     */
    var isRegistering: Boolean = false

    /**
     * Lazy, so onResume and onPause register and unregister the same receiver instance.
     */
    private val wifiConnectedBroadcast: WifiConnectedReceiver by lazy { WifiConnectedReceiver(this@OnboardActivity) }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs before normal dispatch, so focus is cleared before children handle the touch.
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun getViewBinding(): OnboardActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboard, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.tvTitle
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
        if (titleView != null) {
            // Updated before the pager lookup so that, if only the pager is missing, the exception
            // names viewpager and not tvTitle.
            missingId = R.id.viewpager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewpager)
            if (viewPager != null) {
                // The layout root is cast to LinearLayout; any other root type throws
                // ClassCastException here.
                return OnboardActivityBinding(view as LinearLayout, titleView, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        val isForgotPin = intent.getBooleanExtra("EXTRA_FORGOT_PIN", false)
        if (!isForgotPin) {
            // The flag is set before registering, so onPause unregisters only when a registration
            // happened.
            isRegistering = true
            registerReceiver(wifiConnectedBroadcast, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isRegistering)
            unregisterReceiver(wifiConnectedBroadcast)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen view is logged again each time the activity returns
        // to the foreground.
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_checkCID)
    }

    override fun setUpViews() {
        // The toolbar starts without a back action; the back action is added only in the
        // forgot-PIN flow.
        initCustomToolbar(type = "NO_BACK")
        val isForgotPin = intent.getBooleanExtra("EXTRA_FORGOT_PIN", false)
        if (isForgotPin) {
            binding.titleView.text = getString(R.string.FGTP_02_001)
            showToolbarBackAction()
        }

        // Add citizen fragment
        onboardCitizenFragment = OnboardCitizenFragment().apply {
            arguments = Bundle().apply {
                putBoolean("EXTRA_IS_FORGOT_PIN", isForgotPin)
            }
        }
        val foreignerFragment = OnboardForeignerFragment().apply {
            arguments = Bundle().apply {
                putBoolean("EXTRA_IS_FORGOT_PIN", isForgotPin)
            }
        }
        // List order fixes page indices: the citizen page is 0 (INITIAL_PAGE) and the foreigner
        // page is 1.
        fragmentList = arrayListOf(onboardCitizenFragment, foreignerFragment)
        onboardFragmentPagerAdapter =
            OnboardFragmentPagerAdapter(supportFragmentManager, fragmentList, lifecycle)

        // Setup fragment pager adapter and ViewPager
        binding.viewPager.apply {
            adapter = onboardFragmentPagerAdapter
            // With input disabled, pages change only through code, never by swiping.
            isUserInputEnabled = false
            registerOnPageChangeCallback(OnboardPageChangeListener(this@OnboardActivity))
        }
    }

    /**
     * These lateinit fields are assigned in setUpViews; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onboardCitizenFragment: OnboardCitizenFragment
    private lateinit var onboardFragmentPagerAdapter: OnboardFragmentPagerAdapter
    private lateinit var fragmentList: ArrayList<BaseOnboardFragment<*>>

    /**
     * Asks whether to register again; confirming clears the session and opens the entry screen.
     */
    fun dialogNavigateToRegister() {
        val dialog = CustomDialog.newInstance(RegisterDialogConfig(this))
        // The listener is attached after the dialog is created because the action needs that
        // dialog for its context and for starting the next activity.
        dialog.positiveListener = RegisterNavigationAction(dialog, this)
        dialog.show(supportFragmentManager, "")
    }

    companion object {
        /**
         * The page listener compares positions with this value to choose the "identification"
         * label.
         */
        const val INITIAL_PAGE = 0
    }
}
