/*
 * Shows a screen about linking a card, with a language-specific image and a set-up button whose
 * touches go to LinkCardInfoClickListener. onCreate inflates the layout by hand, checks the
 * required child views and keeps the button and image in an ActionImageBinding. If PIN login is
 * not set up, it first launches PIN setup for a result. onActivityResult closes this screen unless
 * that flow returns RESULT_OK.
 */
package com.zenrifen.calvavia.ui.linkcardinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.calvavia.di.CalvaViaModule
import di.DiContainer
import kotlin.jvm.internal.Ref
import app.binding.common.ActionImageBinding
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.inject
import app.store.AppPreferences
import app.store.CardTypeStore

class LinkCardInfoActivity : BaseActivity() {

    override val di: DiContainer get() = CalvaViaModule

    val prefs: AppPreferences by inject()
    val cardTypeStore: CardTypeStore by inject()
    private val pinNavigator: CardIntentBuilder by inject()

    var tokenRequestId: String = ""
    var selectedCard: CardInfo2? = null

    private lateinit var binding: ActionImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_link_card_info, null, false)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnSetUpLinkCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnSetUpLinkCard)
            )
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLinkCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivLinkCard)
            )
        // tvDescription and tvTitle are only checked, not kept in the binding; a layout without
        // them fails here with a NullPointerException naming the missing id.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvDescription)
            )
        }
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        }
        binding = ActionImageBinding(view as ConstraintLayout, button, imageView)
        setContentView(view)

        // The rest of onCreate still runs underneath the PIN flow, and request code 1200 is not
        // checked when the result comes back.
        if (!prefs.isLoginByPin) {
            startActivityForResult(
                pinNavigator.forPinSetup(this),
                1200
            )
        }

        selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD_DISPLAY")
        // A missing extra becomes an empty string, so tokenRequestId is never null.
        tokenRequestId = intent.getStringExtra("EXTRA_TOKEN_REQUEST_ID") ?: ""
        initCustomToolbar(getString(R.string.MSTO_001), "SIMPLE")

        // Any other language code, including an empty one, gets the _th drawable.
        if (getCurrentLanguage() == "EN") {
            binding.iconImage.setImageResource(R.drawable.bg_link_card_info_en)
        } else {
            binding.iconImage.setImageResource(R.drawable.bg_link_card_info_th)
        }

        val actionButton = binding.actionButton
        // The touch slop and the two FloatRef boxes are handed to the listener, which can then
        // keep mutable float state across separate touch events.
        val buttonOffset = android.view.ViewConfiguration.get(actionButton.context).scaledTouchSlop
        val touchStart = Ref.FloatRef()
        actionButton.isClickable = true
        val buttonPosition = Ref.FloatRef()
        actionButton.setOnTouchListener(
            LinkCardInfoClickListener(touchStart, buttonPosition, buttonOffset, actionButton, this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result from any request finishes the activity; for example, backing out of
        // PIN setup returns RESULT_CANCELED and closes this screen.
        if (resultCode != Activity.RESULT_OK) finish()
    }

}
