package com.zenrifen.renvirix.ui.config

import app.redeem.PointRedeemItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same forwarding as PointRedeemSetValueRef1: invoke calls setPointValue on the receiver activity
 * with the arguments unchanged.
 */
internal class PointRedeemSetValueRef2(receiver: RenviRixConfigActivity) : FunctionReferenceImpl(3, receiver,
    RenviRixConfigActivity::class.java, "setPointValue",
    "setPointValue(IDLcom/zenrifen/renvirix/model/PointRedeemItemModel;)V", 0),
    (Int, Double, PointRedeemItemModel) -> Unit {
    override fun invoke(position: Int, value: Double, item: PointRedeemItemModel) {
        (receiver as RenviRixConfigActivity).setPointValue(position, value, item)
    }
}
