/*
 * Handles contact-fetch errors by returning true, with no other action.
 */
package com.zenrifen.dashboard.ui.home

import com.zenrifen.networks.model.Response

object ContactErrorCallback : Function1<Response.Error, Boolean> {
    override fun invoke(error: Response.Error): Boolean {
        return true
    }
}
