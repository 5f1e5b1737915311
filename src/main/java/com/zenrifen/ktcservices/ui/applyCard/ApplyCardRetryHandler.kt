package com.zenrifen.ktcservices.ui.applyCard

/** Asks for the product list again from the error sheet. */
internal class ApplyCardRetryHandler(private val activity: ApplyCardListActivity) : () -> Unit {
    override fun invoke() = activity.setUpViews()
}
