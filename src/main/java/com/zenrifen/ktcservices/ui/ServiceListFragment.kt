/*
 * Builds the services list screen, where each of four service rows is shown or hidden by a key in
 * the stored service menu list and opens its own destination on a tap. createBinding inflates the
 * layout and checks that every required child view is there before wrapping it. onPrepareViews
 * then fills in each row's title, subtitle and icon and attaches a touch listener. Each listener
 * tells a tap from a drag using the touch slop, ignores touches on an obscured window and
 * debounces repeated taps through a timestamp stored on the view. onResume refreshes the alert
 * text on the card application row every time the screen returns.
 */
package com.zenrifen.ktcservices.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.AppLauncher
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.ktcservices.common.BaseKTCServicesFragment
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardLandingActivity
import databinding.ServiceItemBinding
import databinding.ServicesFragmentBinding

/**
 * The binding is typed as plain ViewBinding, so each method that uses it casts to
 * ServicesFragmentBinding; that cast works only because createBinding returns that type.
 */
class ServiceListFragment : BaseKTCServicesFragment<ViewBinding>() {

    companion object {
        /**
         * Sends a push-button event whose label joins a fixed prefix to the given text. For
         * example, "promotion" becomes "service_list|promotion". requireActivity throws if the
         * fragment is not attached, so call this only from live UI callbacks.
         */
        fun trackServiceEvent(fragment: ServiceListFragment, labelPrefix: String)
        {
            AnalyticsTracker.logEvent(
                fragment.requireActivity(),
                "track_event",
                mapOf(
                    "event_category" to "service",
                    "event_action" to "push_button",
                    "event_label" to "service_list|$labelPrefix"
                )
            )
        }

        const val DEFAULT_INDEX: Int = 0
    }
    /**
     * The binding!! throws if the view binding is null, so this must run only while the fragment's
     * views exist. Every row is set up in the same way. Rows that are hidden still get their texts
     * and listeners, so showing one later needs no extra setup.
     */
    override fun onPrepareViews() {
            (binding!! as ServicesFragmentBinding).run {
                // Read once and shared by all four visibility checks below. A row is shown only
                // when its exact key appears in this list.
                val serviceMenuList = prefsLazy.value.serviceMenuList
                //Search Promotion
                layoutPromotion.run {
                    if(serviceMenuList.contains("PROMOTION"))
                        root.show() else root.hide()
                    tvServiceTitle.text = getString(R.string.CTOA_002)
                    tvServiceSubtitle.text = getString(R.string.CTOA_003)
                    ivServiceIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_promotion)
                    )
                    // startX and startY belong to this row's closure, so the four rows never share
                    // touch state. A DOWN on one row cannot change where another row measures its
                    // movement from.
                    root.run {
                        var startX = 0f
                        var startY = 0f
                        // Scaled to the screen density, so the tap threshold is in pixels and
                        // stays about the same physical distance on every device.
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        val mainView = root
                        // Marking the root clickable means that when the listener returns false,
                        // the view's own onTouchEvent still gets the event and can handle it as a
                        // clickable view.
                        isClickable = true

                        // Returning true consumes an event, and returning false passes it on to
                        // the view's own onTouchEvent. The branches below rely on this to decide
                        // which gestures the row keeps.
                        mainView.setOnTouchListener { _, ev ->
                            when (ev.action) {
                                // The start point must be saved on DOWN, because both MOVE and UP
                                // measure from it. Returning true keeps the following MOVE and UP
                                // events coming to this listener.
                                MotionEvent.ACTION_DOWN -> {
                                    startX = ev.x
                                    startY = ev.y
                                    true
                                }
                                // Returns true while the finger stays inside the slop, and false
                                // once it has moved past it on either axis. Past that point the
                                // view's own handling takes the move.
                                MotionEvent.ACTION_MOVE -> {
                                    val deltaX = ev.x - startX
                                    val deltaY = ev.y - startY
                                    // If the user is clearly moving their finger, treat it as a scroll/swipe
                                    !(Math.abs(deltaX) > slop || Math.abs(deltaY) > slop)
                                }
                                // Uses the absolute distance from the DOWN point on each axis.
                                // With a slop of 24 px, a DOWN at (100,100) and an UP at (110,120)
                                // give 10 and 20, so it is a tap. An UP at (100,130) gives 30, so
                                // it is not.
                                MotionEvent.ACTION_UP -> {
                                    val diffX = Math.abs(ev.x - startX)
                                    val diffY = Math.abs(ev.y - startY)

                                    // Only trigger if the finger didn't move (tap)
                                    val isTap = diffX <= slop && diffY <= slop

                                    if (isTap) {
                                        // The flag is set when another window drew over this one
                                        // during the touch. In that case nothing is launched and
                                        // the event goes back to the view.
                                        if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                            val now = System.currentTimeMillis()
                                            val debounceInterval = 800L

                                            // The last launch time is kept in the view's tag
                                            // through the shared tag helpers, so it lasts as long
                                            // as the view does. With a last time of 10,000 ms, a
                                            // tap at 10,500 gives 500, which is not above 800, so
                                            // it is ignored. A tap at 10,900 gives 900 and goes
                                            // through.
                                            val lastClickTime: Long = getViewTagValue(mainView)

                                            // Debounce repeated taps; checkable views are not debounced
                                            if (now - lastClickTime > debounceInterval || mainView is Checkable) {
                                                // The new time is stored before the activity starts,
                                                // so a second tap that arrives while the launch is
                                                // still running is already inside the debounce
                                                // window.
                                                setViewTagValue(mainView, now)
                                                startActivity(
                                                    Intent(
                                                        requireContext(),
                                                        SearchPromotionActivity::class.java
                                                    )
                                                )
                                                // Only fires after a tap has passed the slop,
                                                // obscured and debounce checks, so ignored or
                                                // dragged touches are not logged.
                                                trackServiceEvent(this@ServiceListFragment, "promotion")
                                                true
                                            } else {
                                                // Duplicate click too soon - ignore
                                                true
                                            }
                                        }else {
                                            // This branch and the debounce branch above both end
                                            // the UP without launching anything. Only this one
                                            // lets the view's own handling see the event.
                                            false // Obscured tapjacking clicked
                                        }
                                    } else {

                                        // Moved beyond the touch slop: consume without clicking
                                        true
                                    }
                                }
                                // A cancelled gesture, for example one taken over by a scrolling
                                // parent, is consumed so that no launch happens.
                                MotionEvent.ACTION_CANCEL -> true
                                else -> false
                            }
                        }
                    }
                }
                //U-Shop
                layoutUShop.run {
                    // The U-Shop row uses the same tap, obscured and debounce handling as the
                    // promotion row. Only its key, texts, icon and target activity differ.
                    if(serviceMenuList.contains("USHOP"))
                        root.show() else root.hide()
                    tvServiceTitle.text = getString(R.string.USH_001)
                    tvServiceSubtitle.text = getString(R.string.USH_002)
                    ivServiceIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_ushop)
                    )
                    root.run {
                        var startX = 0f
                        var startY = 0f
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        val mainView = root
                        isClickable = true

                        mainView.setOnTouchListener { _, ev ->
                            when (ev.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    startX = ev.x
                                    startY = ev.y
                                    true
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    val deltaX = ev.x - startX
                                    val deltaY = ev.y - startY
                                    // If the user is clearly moving their finger, treat it as a scroll/swipe
                                    !(Math.abs(deltaX) > slop || Math.abs(deltaY) > slop)
                                }
                                MotionEvent.ACTION_UP -> {
                                    val diffX = Math.abs(ev.x - startX)
                                    val diffY = Math.abs(ev.y - startY)

                                    // Only trigger if the finger didn't move (tap)
                                    val isTap = diffX <= slop && diffY <= slop

                                    if (isTap) {
                                        if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                            val now = System.currentTimeMillis()
                                            val debounceInterval = 800L

                                            val lastClickTime: Long = getViewTagValue(mainView)

                                            // Debounce repeated taps; checkable views are not debounced
                                            if (now - lastClickTime > debounceInterval || mainView is Checkable) {
                                                setViewTagValue(mainView, now)
                                                startActivity(
                                                    Intent(
                                                        requireContext(),
                                                        UShopWebActivity::class.java
                                                    )
                                                )
                                                true
                                            } else {
                                                // Duplicate click too soon - ignore
                                                true
                                            }
                                        }else {
                                            false // Obscured tapjacking clicked
                                        }
                                    } else {

                                        // Moved beyond the touch slop: consume without clicking
                                        true
                                    }
                                }
                                MotionEvent.ACTION_CANCEL -> true
                                else -> false
                            }
                        }
                    }
                }
                //MAAI
                layoutMAAI.run {
                    // The MAAI row uses the same gesture handling as the rows above, but launches
                    // a separate installed app instead of an activity in this app.
                    if(serviceMenuList.contains("MAAI"))
                        root.show() else root.hide()
                    tvServiceTitle.text = getString(R.string.CTOA_004)
                    tvServiceSubtitle.text = getString(R.string.CTOA_005)
                    ivServiceIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_maai)
                    )
                    root.run {
                        var startX = 0f
                        var startY = 0f
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        val mainView = root
                        isClickable = true

                        mainView.setOnTouchListener { _, ev ->
                            when (ev.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    startX = ev.x
                                    startY = ev.y
                                    true
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    val deltaX = ev.x - startX
                                    val deltaY = ev.y - startY
                                    // If the user is clearly moving their finger, treat it as a scroll/swipe
                                    !(Math.abs(deltaX) > slop || Math.abs(deltaY) > slop)
                                }
                                MotionEvent.ACTION_UP -> {
                                    val diffX = Math.abs(ev.x - startX)
                                    val diffY = Math.abs(ev.y - startY)

                                    // Only trigger if the finger didn't move (tap)
                                    val isTap = diffX <= slop && diffY <= slop

                                    if (isTap) {
                                        if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                            val now = System.currentTimeMillis()
                                            val debounceInterval = 800L

                                            val lastClickTime: Long = getViewTagValue(mainView)

                                            // Debounce repeated taps; checkable views are not debounced
                                            if (now - lastClickTime > debounceInterval || mainView is Checkable) {
                                                setViewTagValue(mainView, now)
                                                // The package name is fixed here, so both the
                                                // install check and the app store fallback look up
                                                // this exact package.
                                                val packageName = "com.ktc.digitalloyalty.prod"
                                                // getPackageInfo throws when the package is not
                                                // found, and every exception is mapped to false. Any
                                                // lookup failure therefore sends the user to the app
                                                // store.
                                                val isPackageExists = try {
                                                    requireContext().packageManager.getPackageInfo(packageName, 0)
                                                    true
                                                } catch (_: Exception) {
                                                    false
                                                }

                                                // getLaunchIntentForPackage can return null, for
                                                // example when the package has no launcher activity.
                                                // In that case ?.apply skips the launch, and the
                                                // event below is still tracked.
                                                if (isPackageExists) {
                                                    requireContext().packageManager.getLaunchIntentForPackage(
                                                        packageName
                                                    )?.apply {
                                                        // The intent returned for a launcher already names
                                                        // its target component, so clearing the package does
                                                        // not change which activity opens.
                                                        setPackage(null)
                                                        startActivity(this)
                                                    }
                                                } else {
                                                    // Only the package name is passed, so the store
                                                    // listing is chosen entirely by that string.
                                                    AppLauncher.openAppStore(
                                                        requireContext(),
                                                        packageName
                                                    )
                                                }

                                                // Runs after either the launch or the store
                                                // fallback, so one tap logs one event whether or not
                                                // the app was installed.
                                                trackServiceEvent(this@ServiceListFragment, "maii")
                                                true
                                            } else {
                                                // Duplicate click too soon - ignore
                                                true
                                            }
                                        }else {
                                            false // Obscured tapjacking clicked
                                        }
                                    } else {

                                        // Moved beyond the touch slop: consume without clicking
                                        true
                                    }
                                }
                                MotionEvent.ACTION_CANCEL -> true
                                else -> false
                            }
                        }
                    }
                }
                //Apply Card
                layoutApplyCard.run {
                    // The same row also shows the alert set in onResume. Its visibility is still
                    // controlled only by this key.
                    if(serviceMenuList.contains("REGISTER_CREDITCARD_NEW"))
                        root.show() else root.hide()

                    tvServiceTitle.text = getString(R.string.CTOA_010)
                    tvServiceSubtitle.text = getString(R.string.CTOA_011)
                    ivServiceIcon.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_apply_card)
                    )
                    root.run {
                        var startX = 0f
                        var startY = 0f
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        val mainView = root
                        isClickable = true

                        mainView.setOnTouchListener { _, ev ->
                            when (ev.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    startX = ev.x
                                    startY = ev.y
                                    true
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    val deltaX = ev.x - startX
                                    val deltaY = ev.y - startY
                                    // If the user is clearly moving their finger, treat it as a scroll/swipe
                                    !(Math.abs(deltaX) > slop || Math.abs(deltaY) > slop)
                                }
                                MotionEvent.ACTION_UP -> {
                                    val diffX = Math.abs(ev.x - startX)
                                    val diffY = Math.abs(ev.y - startY)

                                    // Only trigger if the finger didn't move (tap)
                                    val isTap = diffX <= slop && diffY <= slop

                                    if (isTap) {
                                        if ((ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                            val now = System.currentTimeMillis()
                                            val debounceInterval = 800L

                                            val lastClickTime: Long = getViewTagValue(mainView)

                                            // Debounce repeated taps; checkable views are not debounced
                                            if (now - lastClickTime > debounceInterval || mainView is Checkable) {
                                                setViewTagValue(mainView, now)
                                                // Same gesture rules as the other rows. A passed tap
                                                // opens the card application landing screen.
                                                startActivity(
                                                    Intent(
                                                        requireContext(),
                                                        ApplyCardLandingActivity::class.java
                                                    )
                                                )
                                                true
                                            } else {
                                                // Duplicate click too soon - ignore
                                                true
                                            }
                                        }else {
                                            false // Obscured tapjacking clicked
                                        }
                                    } else {

                                        // Moved beyond the touch slop: consume without clicking
                                        true
                                    }
                                }
                                MotionEvent.ACTION_CANCEL -> true
                                else -> false
                            }
                        }
                    }
                }
            }
    }
    /**
     * Wraps the inflated layout by hand in the same way a generated binding's bind method would.
     * It looks up each required child and stops at the first one that is missing.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and no attach, so the returned root is the layout's own top
        // view. It is later cast to ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.fragment_ktc_services, null, false)
        // id always holds the view being looked up at that moment. When a lookup fails, id still
        // names that child and is used in the error message below.
        var id = R.id.btnApplyCard
        val btnApplyCard = ViewBindings.findChildViewById<View>(view, R.id.btnApplyCard)
        // Each of the four row containers is wrapped with ServiceItemBinding, which gives the
        // title, subtitle, icon and alert fields used in onPrepareViews and onResume.
        if (btnApplyCard != null) {
            val layoutApplyCard = ServiceItemBinding.bind(btnApplyCard)
            id = R.id.btnMAAI
            val btnMAAI = ViewBindings.findChildViewById<View>(view, R.id.btnMAAI)
            if (btnMAAI != null) {
                val layoutMAAI = ServiceItemBinding.bind(btnMAAI)
                id = R.id.btnSearchPromotion
                val btnSearchPromotion = ViewBindings.findChildViewById<View>(view, R.id.btnSearchPromotion)
                if (btnSearchPromotion != null) {
                    val layoutPromotion = ServiceItemBinding.bind(btnSearchPromotion)
                    id = R.id.btnUShop
                    val btnUShop = ViewBindings.findChildViewById<View>(view, R.id.btnUShop)
                    if (btnUShop != null) {
                        val layoutUShop = ServiceItemBinding.bind(btnUShop)
                        // flFourth and tvTitle must exist for the binding to be built, but neither
                        // is passed into ServicesFragmentBinding.
                        id = R.id.flFourth
                        if (ViewBindings.findChildViewById<Flow>(view, R.id.flFourth) != null) {
                            id = R.id.tvTitle
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                // Reached only when all six lookups succeed. The root cast throws
                                // if the layout's top view is not a ConstraintLayout.
                                return ServicesFragmentBinding(
                                    view as ConstraintLayout,
                                    layoutApplyCard,
                                    layoutMAAI,
                                    layoutPromotion,
                                    layoutUShop
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing child, so the error names
        // the exact view that was absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Runs on every resume, not only on first creation, so the alert reflects the stored flag
     * whenever the user returns to the list.
     */
    override fun onResume() {
        super.onResume()
        (binding!! as ServicesFragmentBinding).run {
            // Read fresh from the preferences each time. Clearing the flag elsewhere hides the
            // alert on the next resume.
            if (prefsLazy.value.isApplyProductAlert) {
                layoutApplyCard.tvAlert.show()
                // The alert view is shown before its text is set. Both happen in the same call on
                // the main thread, so the view is never drawn with the old text.
                layoutApplyCard.tvAlert.text = getString(R.string.AAC_047)
            } else {
                layoutApplyCard.tvAlert.hide()
            }
        }
    }
}
