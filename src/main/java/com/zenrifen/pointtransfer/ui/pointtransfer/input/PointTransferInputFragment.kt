/*
 * Builds the amount-entry step of a point transfer from the fragment arguments: either
 * card-to-card transfer data or member-to-partner data. From that data it sets up a stepped point
 * input, a description and an optional membership field. Each input change refreshes the sent and
 * received labels and the Next button. A successful member ID check from the view model passes the
 * amount, the received points and the membership text to the host activity's confirm step.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.input

import com.zenrifen.core.extension.stripCommas
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import android.text.InputFilter
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.RegexInputFilter
import com.zenrifen.pointtransfer.common.BasePointTransferFragment
import databinding.FragmentPointTransferInputBinding
import com.zenrifen.core.util.FormatUtils
import lifecycle.observeData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.point.PointTransferInfo
import app.point.PointTransferMemberInfo

class PointTransferInputFragment : BasePointTransferFragment<FragmentPointTransferInputBinding>() {

    val viewModel : PointTransferInputViewModel by viewModel()

    private var pointTransferInfo : PointTransferInfo? = null
    var memberTransferInfo : PointTransferMemberInfo? = null
    private var hasPointTransferInfo = false

    override fun onPrepareViews() {
        // Card-to-card data takes priority, and member data is read only when it is absent.
        // hasPointTransferInfo records which branch ran, and the later step, description and
        // balance choices depend on it.
        arguments?.getParcelable<PointTransferInfo>("EXTRA_POINT_TRANSFER_INFO")?.let {
            hasPointTransferInfo = true
            pointTransferInfo = it

        } ?: arguments?.getParcelable<PointTransferMemberInfo>("EXTRA_TRANSFER_MEMBER_INFO")?.let {
            this.memberTransferInfo = it
            // Read from the arguments, but the value is not used
            arguments?.getString("EXTRA_TRANSFER_MAAI_MEMBER")
        }

        // With neither extra present, no views are configured and no listeners are attached.
        if(pointTransferInfo==null && memberTransferInfo==null) return

        binding.apply {

            tvMaxPoint.text = FormatUtils.formatNumber(getMemberNumber())

            // Card transfers always use a step of 1. For member transfers, a missing or
            // non-positive pointStep also becomes 1 where ptInput.step is assigned.
            val step = if (hasPointTransferInfo) 1 else memberTransferInfo?.receiverMember?.pointStep?.toInt() ?: 0
            // Commas are stripped before parsing, so "1,200" gives 1200, and an unparsable balance
            // gives 0.
            val minValue = (getMemberNumber().stripCommas().toIntOrNull() ?: 0)
            val maxValue = memberTransferInfo?.receiverMember?.maxPoint?.toInt()

            ptInput.minValue = minValue
            ptInput.binding.ivPlus.isEnabled = minValue>0

            ptInput.maxValue = maxValue
            // This second assignment decides the plus button's final state: it is enabled only if
            // minValue is positive and maxPoint is null or positive.
            ptInput.binding.ivPlus.isEnabled = ptInput.minValue>0 && (maxValue==null || maxValue > 0)

            ptInput.step = if(step > 0) step else 1
            // The points sent and received follow the field: card to card the same points; to a
            // partner at its redeem rate, as RenviRixConfirmActivity computes a reward.
            val rate = memberTransferInfo?.redeemResponse?.let { r ->
                (r.partnerPoint?.takeIf { it != 0.0 } ?: 1.0) / (r.foreverPoint.takeIf { it != 0.0 } ?: 1.0)
            } ?: 1.0
            // The rate is partnerPoint divided by foreverPoint, each replaced by 1.0 when zero and
            // partnerPoint also when null. With 2.0 and 4.0 the rate is 0.5, so 300 points shows
            // 300 left and 150 right, and toInt truncates.
            ptInput.onValueChanged = {
                ptInput.setLeftValue(FormatUtils.formatInteger(getTransferPoints()))
                ptInput.setRightValue(FormatUtils.formatInteger((getTransferPoints() * rate).toInt()))
                updateNextButton()
            }

            ptInput.setDescription(
                if (hasPointTransferInfo) {
                    // "$" is removed from the codes before matching, and any unlisted pair shows
                    // the same text as FOR to FOR.
                    val sendPointCurrency = pointTransferInfo?.senderCard?.pointCurrency?.replace("$", "")
                    val receivePointCurrency = pointTransferInfo?.receiverCard?.pointCurrency?.replace("$", "")

                    when {
                        sendPointCurrency=="FOR" && receivePointCurrency=="FOR" -> getString(R.string.PTRN_011)
                        sendPointCurrency=="ROP" && receivePointCurrency=="ROP" -> getString(R.string.PTRN_039)
                        sendPointCurrency=="FOR" && receivePointCurrency=="ROP" -> getString(R.string.PTRN_040)
                        else -> getString(R.string.PTRN_011)
                    }
                } else {
                    val conditionView = memberTransferInfo?.redeemResponse?.conditionView
                    if (conditionView != null) {
                        tvConditionTitle.show()
                        clCondition.show()
                        // Condition text that does not already start as an HTML document is
                        // wrapped in a string-resource template first.
                        val conditionHtml = if (!conditionView.startsWith("<html")) {
                            getString(R.string.web_view_html_wrapper_coupon, conditionView)
                        } else {
                            conditionView
                        }
                        tvCondition.loadHtml(
                            "", conditionHtml, null
                        )
                    }
                    // In the member branch the redeem title, or an empty string, becomes the
                    // description.
                    memberTransferInfo?.redeemResponse?.title?:""
                }
            )

            // "Y" matches in any case, and a null or other value hides the field.
            layoutMemberNumber.visibility =
                if (memberTransferInfo?.redeemResponse?.showMemberInput.equals("Y", true)) View.VISIBLE else View.GONE

            memberTransferInfo?.redeemResponse?.memeberInputMaxLength?.let { max ->
                etMembership.filters = arrayOf(
                    InputFilter.LengthFilter(max),
                    RegexInputFilter(Regex("[a-zA-Z0-9#?!@\\\$&*_+-=,.<>/?;:'\\\"[\\\\]{}|`~]+")))
            }
            etMembership.addTextChangedListener(PointTransferInputTextWatcher(this@PointTransferInputFragment))
            // AllCaps is appended to the length and regex filters set above, so this line must
            // stay after that assignment.
            etMembership.filters = etMembership.filters.plus(InputFilter.AllCaps())

            val touchSlop = ViewConfiguration.get(btnNext.context).scaledTouchSlop
            val lastTouchX = Ref.FloatRef()
            val lastTouchY = Ref.FloatRef().also { btnNext.isClickable = true }
            btnNext.setOnTouchListener(
                PointTransferInputTouchListener(lastTouchX, lastTouchY, touchSlop, btnNext, this@PointTransferInputFragment)
            )
        }
    }

    override fun createBinding(): FragmentPointTransferInputBinding = FragmentPointTransferInputBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        // The response block hides loading and requires the host to be PointTransferInputActivity,
        // otherwise the cast throws.
        viewModel.checkMemberIdResult.observeData(this) { result ->
            handleFragmentResponse(result) { response ->
                hideLoading()
                (activity as PointTransferInputActivity).showConfirmFragment(
                    getTransferPoints(),
                    binding.ptInput.getRightValue(),
                    binding.etMembership.text.toString()
                )
            }
        }
    }

    fun getMemberNumber() : String {
        // A null or empty balance is reported as "0".
        val memberNumber = (if(hasPointTransferInfo) pointTransferInfo?.senderCard?.pointOutstanding else memberTransferInfo?.senderCard?.pointOutstanding) ?: ""
        return if(memberNumber.isEmpty()) "0" else memberNumber
    }

    fun updateNextButton() {
        binding.apply {
            // A visible membership field also requires non-empty text before Next is enabled.
            if(layoutMemberNumber.visibility == View.VISIBLE) {
                btnNext.isEnabled = getTransferPoints() > 0 && !(etMembership.text).isNullOrEmpty()
            } else {
                btnNext.isEnabled = getTransferPoints() > 0
            }
        }
    }

    fun getTransferPoints() = binding.ptInput.valueToInt

}
