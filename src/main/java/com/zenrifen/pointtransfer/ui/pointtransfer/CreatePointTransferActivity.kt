/*
 * Lets the user enter how many points to move from a sender card to a receiver card. onCreate
 * reads the PointTransferInfo extra and stores both cards and the sender's outstanding points. It
 * then fills the card views and attaches an AmountTextWatcher capped at those points. The click
 * listeners and the watcher receive this activity, and so do the action objects that
 * handleResponse uses for the three view-model LiveData streams. onStart logs a screen_view event
 * each time the screen becomes visible.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import formatter.toPointText as addCommaAndSign
import com.zenrifen.core.extension.handleResponse
import extensions.observeLiveData
import com.zenrifen.renvirix.extensions.toDoubleSafe as toAmount
import com.zenrifen.core.util.AnalyticsHelper
import com.zenrifen.core.util.loadImage as loadUrl
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import com.zenrifen.pointtransfer.databinding.ActivityCreatePointTransferBinding
import app.point.PointCardListDisplay
import app.point.PointTransferInfo
import com.zenrifen.pointtransfer.widget.AmountTextWatcher
import kotlinx.android.synthetic.main.activity_create_point_transfer.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePointTransferActivity : BasePointTransferActivity<ActivityCreatePointTransferBinding>() {
    /*
    * variable
    * */
    var isButtonConfirm = false

    /*
    * object
    * */
    internal var pointTransferResponse: PointTransferResponse? = null
    /**
     * These are set only from the intent extra in onCreate, and they stay null when the extra is
     * absent.
     */
    internal var senderCard: PointCardListDisplay? = null
    internal var receiverCard: PointCardListDisplay? = null
    internal val pointTransferViewModel: PointTransferViewModel by viewModel()

    /*
    * ui properties
    * */
    private var point: String = ""
        get() = if (field.isEmpty()) "0" else field

    override fun getViewBinding(): ActivityCreatePointTransferBinding =
        ActivityCreatePointTransferBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initCustomToolbar(getString(R.string.PTR_001), "SIMPLE")
        // Without the POINT_TRANSFER_INFO extra, only the toolbar is set up: the card views keep
        // their layout contents and no amount watcher is attached.
        intent?.let { intent ->
            intent.getParcelableExtra<PointTransferInfo>("POINT_TRANSFER_INFO")?.let { pti ->
                this.senderCard = pti.senderCard
                this.receiverCard = pti.receiverCard
                val currentPoint: Double = pti.senderCard?.pointOutstanding?.toDoubleOrNull() ?: 0.0
                // A null pointOutstanding is stored as an empty string, which the point getter
                // then reads back as "0", so later formatting and the amount cap both see "0".
                this.point = pti.senderCard?.pointOutstanding.orEmpty()
                val senderCard = senderCard
                val receiverCard = receiverCard

                /*
                * ui config
                * */
                val formattedPoint = point.addCommaAndSign()
                // When the formatted point text is exactly "0", the number is dropped, so the
                // label shows only the PTR_011 string after the space.
                binding.tvPoint.text = getString(
                    R.string.concat_with_space,
                    if (formattedPoint == "0") "" else formattedPoint,
                    getString(R.string.PTR_011)
                )
                binding.ivTransferFrom.loadUrl(senderCard?.cardImage)
                binding.tvSenderCardNo.text = senderCard?.cardNo?.trim().orEmpty()
                binding.tvSenderName.text = senderCard?.holderName.orEmpty()
                binding.ivTransferTo.loadUrl(receiverCard?.cardImage)
                binding.tvReceiverCardNo.text = receiverCard?.cardNo?.trim().orEmpty()
                binding.tvReceiverName.text = receiverCard?.holderName.orEmpty()
                binding.btnBack.setOnClickListener(BackClickListener(binding.btnBack, 800L, this))
                btnNext.setOnClickListener(NextClickListener(btnNext, 800L, this))
                binding.edtPoint.let {
                    // toInt cuts off the fractional part, so "1500.75" gives a cap of 1500 if
                    // toAmount parses it as 1500.75.
                    val maxAmount = point.toAmount().toInt()
                    val amountBlock = AmountChangeBlock(this)
                    // The amount input is only watched when the available point is valid
                    if (maxAmount >= 0) {
                        // requireViewById throws if the point view has no child with the id
                        // edtAmount, so that id must exist inside the edtPoint layout.
                        it.requireViewById<AppCompatEditText>(R.id.edtAmount)
                            .addTextChangedListener(AmountTextWatcher(it, maxAmount, amountBlock))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val screenClass = getString(R.string.point_transfer)
        val screenName = getString(R.string.point_transfer_enter_amount)
        // The shared AnalyticsHelper instance is assigned before it logs. Because onStart runs
        // every time the activity returns to the foreground, a screen_view event is logged on each
        // return, not only on first creation.
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        AnalyticsHelper.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    /**
     * Card points info gets only an error action with an empty success block. Transfer results and
     * card list results each get success and error actions bound to this activity.
     */
    override fun observeViewModel() {
        /*
        * View Model results are passed on to the common response handler
        * */
        observeLiveData(pointTransferViewModel.cardPointsInfoLiveData, this) { result ->
            handleResponse(
                result,
                onError = ErrorAction(this@CreatePointTransferActivity)) {}
        }

        observeLiveData(pointTransferViewModel.pointTransferLiveData, this) { result ->
            handleResponse(
                result,
                onSuccess = TransferSuccessAction(this@CreatePointTransferActivity),
                onError = TransferErrorAction(this@CreatePointTransferActivity))
        }

        observeLiveData(pointTransferViewModel.cardListLiveData, this) { result ->
            handleResponse(
                result,
                onSuccess = CardSuccessAction(this@CreatePointTransferActivity),
                onError = CardErrorAction(this@CreatePointTransferActivity))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Lets code that holds only an activity reference enable or disable the next button
         * through the synthetic btnNext view.
         */
        fun setNextButtonEnabled(activity: CreatePointTransferActivity, isEnable: Boolean) {
            activity.btnNext.isEnabled = isEnable
        }
    }
}
