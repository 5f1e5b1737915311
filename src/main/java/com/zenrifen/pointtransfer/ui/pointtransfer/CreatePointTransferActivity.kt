package com.zenrifen.pointtransfer.ui.pointtransfer

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import com.zenrifen.core.addCommaAndSign
import com.zenrifen.core.network.handleResponse
import com.zenrifen.core.observeEvent2
import com.zenrifen.core.toAmount
import com.zenrifen.core.toDoubleOrNull
import com.zenrifen.core.toIntOrZero
import com.zenrifen.core.util.AnalyticsHelper
import com.zenrifen.core.util.loadUrl
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import com.zenrifen.pointtransfer.databinding.ActivityCreatePointTransferBinding
import com.zenrifen.pointtransfer.model.PointCardListDisplay
import com.zenrifen.pointtransfer.model.PointTransferInfo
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
    private var pointTransferResponse: PointTransferResponse? = null
    private var senderCard: PointCardListDisplay? = null
    private var receiverCard: PointCardListDisplay? = null
    private val pointTransferViewModel: PointTransferViewModel by viewModel()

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
        setupToolbar(getString(R.string.PTR_001), "SIMPLE")
        // If the extra is missing, nothing is bound and no click or text listeners are attached,
        // so the screen stays inert.
        intent?.let { intent ->
            intent.getParcelableExtra<PointTransferInfo>("POINT_TRANSFER_INFO")?.let { pti ->
                this.senderCard = pti.sender
                this.receiverCard = pti.receiver
                val currentPoint: Double = pti.sender?.point.toDoubleOrNull() ?: 0.0
                // The getter of point turns an empty value into "0", so a sender with no point
                // reads as "0" from here on, including in the amount limit below.
                this.point = pti.sender?.point.orEmpty()
                // These locals copy the mutable properties so that later reads in this block see
                // one stable value.
                val senderCard = senderCard
                val receiverCard = receiverCard

                /*
                * ui config
                * */
                val formattedPoint = point.addCommaAndSign()
                binding.tvPoint.text = getString(
                    R.string.concat_with_space,
                    if (formattedPoint == "0") "" else formattedPoint,
                    getString(R.string.PTR_011)
                )
                binding.ivTransferFrom.loadUrl(senderCard?.imageUrl)
                binding.tvSenderCardNo.text = senderCard?.cardNo?.trim().orEmpty()
                binding.tvSenderName.text = senderCard?.ownerName.orEmpty()
                binding.ivTransferTo.loadUrl(receiverCard?.imageUrl)
                binding.tvReceiverCardNo.text = receiverCard?.cardNo?.trim().orEmpty()
                binding.tvReceiverName.text = receiverCard?.ownerName.orEmpty()
                binding.btnBack.setOnClickListener(BackClickListener(binding.btnBack, 800L, this))
                btnNext.setOnClickListener(NextClickListener(btnNext, 800L, this))
                binding.edtPoint.let {
                    val maxAmount = point.toAmount().toIntOrZero()
                    val amountBlock = AmountChangeBlock(this)
                    // The amount input is only watched when the available point is valid
                    if (maxAmount >= 0) {
                        // edtPoint is a container. The watcher is added to the inner edtAmount
                        // field but is given the container and the limit.
                        it.findViewById<AppCompatEditText>(R.id.edtAmount)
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
        // The shared analytics instance is set before logging because logEvent below is called
        // through that field.
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        // This runs on every onStart, so returning to this screen logs another screen_view.
        AnalyticsHelper.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    override fun observeViewModel() {
        /*
        * View Model results are passed on to the common response handler
        * */
        observeEvent2(pointTransferViewModel.sourceCardName) { result ->
            handleResponse(
                result,
                error = ErrorAction(this@CreatePointTransferActivity))
        }

        observeEvent2(pointTransferViewModel.pointTransferEvent) { result ->
            handleResponse(
                result,
                success = TransferSuccessAction(this@CreatePointTransferActivity),
                error = TransferErrorAction(this@CreatePointTransferActivity))
        }

        observeEvent2(pointTransferViewModel.pointCardListEvent) { result ->
            handleResponse(
                result,
                success = CardSuccessAction(this@CreatePointTransferActivity),
                error = CardErrorAction(this@CreatePointTransferActivity))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * This takes the activity as a parameter, so callers outside an instance method can switch
         * the next button.
         */
        fun setNextButtonEnabled(activity: CreatePointTransferActivity, isEnable: Boolean) {
            activity.btnNext.isEnabled = isEnable
        }
    }
}
