package com.zenrifen.renvirix.ui.config

import app.redeem.PointRedeemItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the activity's setPointValue (the companion's feed). invoke passes position, value and item
 * unchanged to the receiver given at construction.
 */
internal class PointRedeemSetValueRef1(receiver: RenviRixConfigActivity) : FunctionReferenceImpl(3, receiver,
    RenviRixConfigActivity::class.java, "setPointValue",
    "setPointValue(IDLcom/zenrifen/renvirix/model/PointRedeemItemModel;)V", 0),
    (Int, Double, PointRedeemItemModel) -> Any? {
    override fun invoke(position: Int, value: Double, item: PointRedeemItemModel) {
        RenviRixConfigActivity.feed(receiver as RenviRixConfigActivity, position, value, item)
    }
}
