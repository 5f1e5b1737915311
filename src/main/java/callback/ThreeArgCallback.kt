package callback

/** A function of three arguments, as PointRedeemItemModel.onValidate is called. */
typealias ThreeArgCallback<A, B, C, R> = (A, B, C) -> R
