/*
 * Hosts the QR payment flow. onCreate sets a plain toolbar and, on a first start only, places
 * QrPayInputFragment in layoutContainer. getViewBinding checks that this container exists before
 * wrapping the inflated root. The toolbar home action goes to the injected ShareNavigator, and
 * showCommonError shows a one-button error sheet that runs the caller's block.
 */
package com.zenrifen.qrpay.ui.payment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.qrpay.common.BaseQrPayActivity
import databinding.ActivityQrPayBinding
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject

class QrPayActivity : BaseQrPayActivity<ViewBinding>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * The button label defaults to a string resource and the subtitle to empty; block runs when
     * the positive button is tapped.
     */
    fun showCommonError(
        title: String,
        positiveTxt: String = getString(R.string.QRPAY2_038),
        subTitle: String = "",
        block: () -> Unit = { }
    ) {
        ErrorBottomSheet(
            false,
            positiveText = positiveTxt,
            title = title,
            subTitle = subTitle,
            positiveListener = { block() }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    override fun onToolbarHomePressed() {
        dashboardRouter.shareText(this, null)
    }

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_qr_pay, null, false)
        // The layout must contain the fragment container
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.layoutContainer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
        return ActivityQrPayBinding(view as ConstraintLayout)
    }

    val dashboardRouter: ShareNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar("", "SIMPLE")
        // After recreation the fragment manager restores the existing fragment, so replacing only
        // on a null bundle avoids rebuilding it.
        if (savedInstanceState == null) {
            supportFragmentManager.popBackStack()

            supportFragmentManager.beginTransaction()
                .replace(R.id.layoutContainer, QrPayInputFragment(), "QrPayInputFragment.kt")
                .commit()
        }
    }
}
