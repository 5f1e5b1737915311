/*
 * Shows the user's registration email with most of its local part masked, plus a Next button that
 * confirms it. The binding is built by hand from the inflated layout. initContent then fills in
 * the masked text and hands the button to ConfirmButtonTouchListener, which calls back into this
 * activity's fields and view model. Analytics fire once in onCreate and a screen view is logged on
 * every onStart, while a connectivity receiver is registered only between onResume and onPause.
 */
package com.zenrifen.onboard.ui.email

import analytics.AnalyticsTracker
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.util.ScreenViewTracker
import databinding.EmailConfirmBinding
import kotlin.jvm.internal.Ref

class EmailConfirmActivity : BaseEmailActivity<EmailConfirmBinding>() {

    private val wifiReceiver by lazy { WifiConnectedReceiver(this) }

    /**
     * id always holds the view being checked, so the exception names the first required view that
     * is absent. Only the root, btnNext and tvConfirmEmail go into the binding; the other lookups
     * just assert that those views exist.
     */
    override fun getViewBinding(): EmailConfirmBinding {
        val view = layoutInflater.inflate(R.layout.activity_email_confirm, null, false)
        var id = R.id.btnNext
        val btnNext: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.tvConfirmEmail
            val tvConfirmEmail: TextView? = ViewBindings.findChildViewById(view, R.id.tvConfirmEmail)
            if (tvConfirmEmail != null) {
                id = R.id.tvEmailAttention
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvEmailAttention) != null) {
                    id = R.id.tvEmailEnterDes
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvEmailEnterDes) != null) {
                        id = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                            // Assumes the layout root is a LinearLayout; any other root type fails
                            // this cast with ClassCastException.
                            return EmailConfirmBinding(view as LinearLayout, btnNext, tvConfirmEmail)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent(this, "track_event",
            mapOf("event_category" to "registration",
                "event_action" to "open_page",
                "event_label" to "reconfirm_setup_email"))

    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.registration, R.string.registration_confirm_email)
    }

    override fun initContent() {
        // keep only the first character of the local part visible
        (binding as EmailConfirmBinding).tvConfirmEmail.text =
            registerDisplay?.email?.replace("(?<=.).*[^@\\n](?=[^@\\n]*@)".toRegex(), "******")
        val btnNext = (binding as EmailConfirmBinding).btnNext
        val touchSlop = ViewConfiguration.get(btnNext.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        // With this set, the view discards touches delivered while another visible window covers
        // it.
        btnNext.filterTouchesWhenObscured = true
        btnNext.setOnTouchListener(ConfirmButtonTouchListener(downX, downY, touchSlop, btnNext, this))
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar("", "NO_BACK")
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause. The lazy delegate hands the same receiver
        // instance to both calls, which matters because unregistering an instance that was never
        // registered throws.
        this.registerReceiver(
            wifiReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiReceiver)
    }

}
