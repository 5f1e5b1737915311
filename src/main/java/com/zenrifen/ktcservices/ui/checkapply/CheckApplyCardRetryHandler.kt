package com.zenrifen.ktcservices.ui.checkapply

/** Asks for the application status again from the error sheet. */
internal class CheckApplyCardRetryHandler(private val activity: CheckApplyCardActivity) : () -> Unit {
    override fun invoke() = activity.setUpViews()
}
