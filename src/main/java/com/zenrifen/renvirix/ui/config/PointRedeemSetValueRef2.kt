package com.zenrifen.renvirix.ui.config

import app.redeem.PointRedeemItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same forwarding as PointRedeemSetValueRef1: invoke calls feed with the receiver activity
 * with the arguments unchanged.
 */
internal class PointRedeemSetValueRef2(receiver: RenviRixConfigActivity) : FunctionReferenceImpl(3, receiver,
    RenviRixConfigActivity::class.java, "setPointValue",
    "setPointValue(IDLcom/zenrifen/renvirix/model/PointRedeemItemModel;)V", 0),
    (Int, Double, PointRedeemItemModel) -> Any? {
    override fun invoke(position: Int, value: Double, item: PointRedeemItemModel) {
        RenviRixConfigActivity.feed(receiver as RenviRixConfigActivity, position, value, item)
    }
}
