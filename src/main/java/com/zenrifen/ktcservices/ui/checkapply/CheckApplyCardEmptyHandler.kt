package com.zenrifen.ktcservices.ui.checkapply

import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response

/** A failed status query shows the empty list in place of the error sheet. */
internal class CheckApplyCardEmptyHandler(private val activity: CheckApplyCardActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error): Boolean {
        activity.binding.layoutEmptyList.show()
        return true
    }
}
