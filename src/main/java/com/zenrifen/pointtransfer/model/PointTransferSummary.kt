package com.zenrifen.pointtransfer.model

import android.os.Parcelable
import com.zenrifen.apilayer.repository.point.PointTransferResponse
import kotlinx.parcelize.Parcelize

/** What the transfer summary shows: the bank's answer, both card numbers and the receiving card's new balance. */
@Parcelize
data class PointTransferSummary(
    val response: PointTransferResponse?,
    val fromCardNumber: String?,
    val toCardNumber: String?,
    val toBalance: Double?
) : Parcelable
