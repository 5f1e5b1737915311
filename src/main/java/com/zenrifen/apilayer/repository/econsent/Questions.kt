/*
 * Carries one question read from JSON by Gson, as an identifier and its text, both nullable
 * strings.
 */
package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class Questions(

	@field:SerializedName("questionId")
	val questionId: String?,

	@field:SerializedName("questionText")
	val questionText: String?
): FormData()
