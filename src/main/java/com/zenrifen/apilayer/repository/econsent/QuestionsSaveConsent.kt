/*
 * Pairs a numeric question identifier with its answer text, as one entry in the questions list of
 * SaveConsentRequest.
 */
package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class QuestionsSaveConsent(

	@field:SerializedName("questionId")
	val questionId: Int?,

	@field:SerializedName("answer")
	val answer: String?
): FormData()
