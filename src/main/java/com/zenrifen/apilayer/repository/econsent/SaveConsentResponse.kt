/*
 * Holds the code and message returned after a consent is saved. Gson can leave either one null
 * when its JSON key is missing.
 */
package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class SaveConsentResponse(

	@field:SerializedName("responseCode")
	val responseCode: String?,

	@field:SerializedName("responseMessage")
	val responseMessage: String?
): FormData()
