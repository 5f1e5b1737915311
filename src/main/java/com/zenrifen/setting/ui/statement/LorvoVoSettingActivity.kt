/*
 * Builds the statement channel screen's binding by hand and gives each of its three setting items
 * its own touch listener, each with fresh down-position holders and the touch slop for that item.
 * getViewBinding must return a ThreeSettingBinding, since setUpViews casts to it. trackClick sends
 * one analytics event whose label is the only part that varies.
 */
package com.zenrifen.setting.ui.statement

import analytics.AnalyticsTracker
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.setting.common.BaseSettingActivity
import com.zenrifen.setting.widget.SettingItem
import kotlin.jvm.internal.Ref
import ui.binding2.ThreeSettingBinding

/**
 * Statement channel settings: one item per card group. Credit card and personal loan open the
 * channel selection; car for cash explains that it is changed by phone.
 */
class LorvoVoSettingActivity : BaseSettingActivity<ViewBinding>() {

    companion object {
        fun trackClick(activity: LorvoVoSettingActivity, label: String) {
            AnalyticsTracker.track(
                activity, "track_event", mapOf(
                    "event_category" to "statement_channel",
                    "event_action" to "push_button",
                    "event_label" to label
                )
            )
        }
    }

    /**
     * missingId always holds the id being looked up, so when a lookup fails and return@bind leaves
     * the block, the exception names that view; tvTitle is required but not kept, and the root
     * must be a ConstraintLayout.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_statement_channel_setting, null, false)
        var missingId = R.id.itemCreditCard
        run bind@{
            val creditCard = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemPersonalLoan
            val personalLoan = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.itemCarLoan
            val carLoan = ViewBindings.findChildViewById<SettingItem>(view, missingId) ?: return@bind
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
            return ThreeSettingBinding(view as ConstraintLayout, creditCard, personalLoan, carLoan)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        // Each listener gets its own pair of FloatRef holders, so a press on one item never shares
        // down coordinates with another.
        with(binding as ThreeSettingBinding) {
            firstSetting.setOnTouchListener(
                CreditCardTouchListener(Ref.FloatRef(), Ref.FloatRef(), slop(firstSetting), firstSetting, this@LorvoVoSettingActivity)
            )
            secondSetting.setOnTouchListener(
                PersonalLoanTouchListener(Ref.FloatRef(), Ref.FloatRef(), slop(secondSetting), secondSetting, this@LorvoVoSettingActivity)
            )
            thirdSetting.setOnTouchListener(
                CarLoanTouchListener(Ref.FloatRef(), Ref.FloatRef(), slop(thirdSetting), thirdSetting, this@LorvoVoSettingActivity)
            )
        }
    }

    /**
     * Marks the item clickable as a side effect and returns the system's scaled touch slop for its
     * context, which is passed to that item's listener.
     */
    private fun slop(item: SettingItem): Int {
        item.isClickable = true
        return ViewConfiguration.get(item.context).scaledTouchSlop
    }
}
