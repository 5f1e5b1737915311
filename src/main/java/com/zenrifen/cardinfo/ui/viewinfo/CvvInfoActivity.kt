/*
 * Shows a card's CVV that is fetched from the backend. setUpViews reads the selected card and a
 * reference PIN token from the intent. When the token is present, it builds a DigitalGetCvvRequest
 * and passes it to the view model. observeViewModel listens to digitalGetCvvData and writes the
 * returned cvv2 into cvvView. A WifiConnectedReceiver is bound in onResume and released in
 * onPause, so it only receives broadcasts while the screen is in the foreground.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import android.content.IntentFilter
import android.view.ViewConfiguration
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRequest
import com.zenrifen.cardinfo.base.NewBaseCardInfoActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.service.WifiConnectedReceiver
import databinding.ActivityCvvInfoBinding
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import extensions.observeLiveData as observeData
import app.card.CardInfo2 as CardInfo
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CvvInfoActivity : NewBaseCardInfoActivity<ActivityCvvInfoBinding>() {
    companion object {
        const val NO_REQUEST = 0
    }

    private val viewModel: ViewCardInfoViewModel by viewModel()

    private var cardInfo: CardInfo? = null

    val service: Lazy<SuccessNavigator> = inject(mode = LazyThreadSafetyMode.NONE)

    private val wifiConnectedBroadcast by lazy { WifiConnectedReceiver(this) }

    override fun observeViewModel() {
        super.observeViewModel()

        // On success the cvv2 value becomes the right-hand text of cvvView; a null response or a
        // null cvv2 shows an empty string.
        viewModel.digitalGetCvvData.observeData(this) { result ->
            handleResponse(result, onSuccess = {
                val cvv = it?.cvv2
                binding.cvvView.setRightText(cvv ?: "")
            })
        }
    }

    override fun getViewBinding() = ActivityCvvInfoBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedBroadcast)
    }

    override fun onResume() {
        super.onResume()
        // Connectivity broadcasts are received only between this registration and the matching
        // unregisterReceiver in onPause.
        registerReceiver(wifiConnectedBroadcast, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // The flag is set again on every resume, just after the receiver is registered.
        wifiConnectedBroadcast.returnToDashboard = true
    }

    override fun setUpViews() {
        super.setUpViews()

        val touchSlop = ViewConfiguration.get(binding.btnDone.context).scaledTouchSlop
        // The touch slop and the two FloatRef holders are handed to CvvTapListener, so it can keep
        // the touch-down coordinates across separate touch events.
        val initialX = Ref.FloatRef()
        binding.btnDone.isClickable = true
        val initialY = Ref.FloatRef()
        binding.btnDone.setOnTouchListener(
            CvvTapListener(
                initialX,
                initialY,
                touchSlop,
                binding.btnDone,
                this@CvvInfoActivity
            )
        )

        cardInfo = intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")

        // get CVV
        intent.getStringExtra("EXTRA_REF_PIN_TOKEN")?.let { refToken ->
            val digitalGetCvvRequest = DigitalGetCvvRequest(
                cardNumber = cardInfo?.cardNumber ?: "",
                refPinToken = refToken
            )
            viewModel.getDigitalCvv(digitalGetCvvRequest)
        }
    }
}
