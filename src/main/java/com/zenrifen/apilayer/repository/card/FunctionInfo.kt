/*
 * Holds one Gson-mapped JSON object whose upper-case keys, such as BARCODE_PAYMENT or
 * VIEW_STATEMENT, each map to a nullable string, plus a "List" key holding nullable strings.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null rather than
 * failing the parse.
 */
data class FunctionInfo(

    @SerializedName("BARCODE_PAYMENT")
    val bARCODEPAYMENT: String?,

    @SerializedName("CASH_WITHDRAWAL")
    val cASHWITHDRAWAL: String?,

    @SerializedName("FLEXI_INSTALLMENT")
    val fLEXIINSTALLMENT: String?,

    @SerializedName("FLEXI_TRAN")
    val fLEXITRAN: String?,

    @SerializedName("KTB_PAY")
    val kTBPAY: String?,

    @SerializedName("List")
    val list: List<String?>?,

    @SerializedName("POINT_TRANSFER")
    val pOINTTRANSFER: String?,

    @SerializedName("REDEEM")
    val rEDEEM: String?,

    @SerializedName("TEMPORARY_CREDIT_LINE")
    val tEMPORARYCREDITLINE: String?,

    @SerializedName("UNBILL_TRANSACTION")
    val uNBILLTRANSACTION: String?,

    @SerializedName("VIEW_STATEMENT")
    val vIEWSTATEMENT: String?
)
