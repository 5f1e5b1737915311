/*
 * Shows the details of the card passed in the intent: artwork, name, type, the number grouped in
 * fours, the expiry and an optional CVV row. The number and CVV rows get tap listeners, each with
 * its own start-coordinate holders and the system touch slop. Both rows also drop touches while
 * another window covers them. When a result comes back with RESULT_OK for request code 1200 and
 * carries a PIN token, the screen starts CvvInfoActivity with the card and that token. A
 * main-looper Handler and bubbleRunner hide the copy-to-clipboard bubble, and onPause hides the
 * bubble and clears any pending callbacks.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import com.zenrifen.app.R
import com.zenrifen.cardinfo.base.NewBaseCardInfoActivity
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.reverseMonthYear
import databinding.ActivityViewCardInfoBinding
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import app.card.CardInfo2 as CardInfo
import app.navigation2.CardIntentBuilder as CardNavigator
import org.koin.android.ext.android.inject

class ViewCardInfoActivity : NewBaseCardInfoActivity<ActivityViewCardInfoBinding>() {
    companion object {
        const val NO_REQUEST = 0
    }

    /**
     * The card is kept so that onActivityResult can forward it to CvvInfoActivity; it stays null
     * when the intent has no card extra.
     */
    var cardInfo: CardInfo? = null

    val cardService: Lazy<CardNavigator> = inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Callbacks posted here run on the main thread, where touching tvCopyClipboard is allowed.
     */
    val bubbleDelay: Handler by lazy { Handler(Looper.getMainLooper()) }
    val bubbleRunner: () -> Unit = {
        binding.tvCopyClipboard.hide()
    }

    override fun getViewBinding() = ActivityViewCardInfoBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")

        (intent.getParcelableExtra<CardInfo?>("EXTRA_CARD_LIST_SELECTED")).also {
            cardInfo = it
            it?.let { cardInfo ->
                binding.ivCardArtwork.loadImage(cardInfo.imageUrl)
                binding.cardNameView.setRightText(cardInfo.cardName.orEmpty())
                binding.cardTypeView.setRightText(cardInfo.cardType.orEmpty())

                // Card Number
                with(binding.cardNumberView) {
                    setArrowDrawable(drawable = R.drawable.ic_copy)
                    setArrowVisible(isVisible = true)
                    // A number such as 4111222233334444 is shown as "4111 2222 3333 4444"; a null
                    // number gives empty text.
                    setRightText(rightText = cardInfo.cardNumber?.chunked(4)?.joinToString(" ").orEmpty())
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val initialX = Ref.FloatRef()
                    val initialY = Ref.FloatRef()
                    // With this set, touches are discarded while another visible window sits over
                    // the view.
                    filterTouchesWhenObscured = true

                    setOnTouchListener(
                        CopyClipboardTapListener(
                            initialX,
                            initialY,
                            touchSlop,
                            binding.cardNumberView,
                            activity = this@ViewCardInfoActivity,
                            cardInfo = cardInfo
                        )
                    )
                }

                // Expire Date
                binding.expireDateView.setRightText(
                    rightText = cardInfo.expiry?.reverseMonthYear().orEmpty().replace("/", "/20")
                )
                // The expiry text above replaces "/" with "/20" in the output of reverseMonthYear,
                // so "08/27" becomes "08/2027". The CVV row below is visible only when showCvv is
                // exactly true; a null value hides it, like false does.
                binding.expireDateView.setDividerVisible(cardInfo.showCvv)

                // CVV
                binding.cvvView.visibility = if (cardInfo.showCvv == true) View.VISIBLE else View.GONE

                with(binding.cvvView) {
                    val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
                    val initialX = Ref.FloatRef()
                    val initialY = Ref.FloatRef()

                    filterTouchesWhenObscured = true
                    // CardInfoTapListener gets this row's own coordinate holders, separate from
                    // the ones used by the card-number listener.
                    setOnTouchListener(
                        CardInfoTapListener(
                            initialX,
                            initialY,
                            touchSlop,
                            view = this,
                            activity = this@ViewCardInfoActivity
                        )
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with request code 1200 is handled. The token extra and a non-null
        // cardInfo must both be present, otherwise nothing is started.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1200 -> {
                        if (data != null) {
                            data.getStringExtra("EXTRA_REF_PIN_TOKEN")?.let {
                                cardInfo?.let { cardInfo ->
                                    startActivity(
                                        Intent(this, CvvInfoActivity::class.java).apply {
                                            // These extra keys match the ones CvvInfoActivity
                                            // reads in its setUpViews.
                                            putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
                                            putExtra("EXTRA_REF_PIN_TOKEN", it)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        binding.tvCopyClipboard.hide()
        // Passing null removes every pending callback, so bubbleRunner cannot fire after the
        // screen has paused.
        bubbleDelay.removeCallbacksAndMessages(null)
        super.onPause()
    }

}
