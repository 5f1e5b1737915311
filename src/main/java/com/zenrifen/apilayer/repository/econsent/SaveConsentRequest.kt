/*
 * Groups a consent code and its answer with the answers to each question. Only questions is
 * non-nullable, so callers pass an empty list when there are none.
 */
package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class SaveConsentRequest(

	@field:SerializedName("consentCode")
	val consentCode: String?,

	@field:SerializedName("answer")
	val answer: String?,

	@field:SerializedName("questions")
	val questions: List<QuestionsSaveConsent>
): FormData()
