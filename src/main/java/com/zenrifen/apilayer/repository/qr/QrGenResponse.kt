/*
 * Holds the reply to a QR generation request, mapped from JSON keys by Gson.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Both payloads arrive as nested Wrapper and Wrapper2 objects, and every field may be null.
 */
data class QrGenResponse(

    @SerializedName("CpqrcNo")
    val cpqrcNo: Int?,

    @SerializedName("ReferenceId")
    val referenceId: String?,

    @SerializedName("EmvCpqrcPayload")
    val emvCpqrcPayload: Wrapper?,

    @SerializedName("BarcodeCpqrcPayload")
    val barcodeCpqrcPayload: Wrapper2?,

    @SerializedName("CountdownTime")
    val countdownTime: Int?

) : FormData()
