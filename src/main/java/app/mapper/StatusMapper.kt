/*
 * Maps card API responses into display models, turning each null string into an empty one.
 * StatusMapper exposes the same two mappings as member functions.
 */
package app.mapper

import app.spending.model.PermanentSpendingStateModel as PermanentSpendingState
import com.google.gson.reflect.TypeToken
import com.zenrifen.apilayer.repository.card.PointsStatement
import com.zenrifen.apilayer.repository.customer.AppStatus
import com.zenrifen.apilayer.repository.receipt.ReceiptListResponse
import com.zenrifen.cardinfo.model.MonthData
import com.zenrifen.cardinfo.model.StatementItemDisplay
import java.lang.reflect.Type

/**
 * The anonymous TypeToken subclass keeps List<PointsStatement> as a full generic type, which Gson
 * needs to deserialize the list's elements.
 */
val pointsStatementListType: Type = object : TypeToken<List<PointsStatement>>() {}.type

fun AppStatus.toStatusModel(appCode: String) =
    PermanentSpendingState(
        productName = appCode,
        productType = productType ?: "",
        state = status ?: "",
        requestDate = appCreate ?: "",
        resultDate = actDate ?: "",
        reApplyAvailableDate = reSubmitDate ?: ""
    )

/**
 * Returns null if records is null. Otherwise each record becomes a MonthData and the last one is
 * marked selected, so three records yield three months with the third selected; an empty list
 * selects nothing.
 */
fun toReceiptModel(receiptListResponse: ReceiptListResponse) =
    receiptListResponse.records?.map { record ->
        MonthData(
            displayDate = record.paymentDateFormat ?: "",
            cycleDID = record.dID ?: ""
        )
    }?.apply {
        // The most recent entry starts selected
        lastOrNull()?.selected = true
    }?.let { StatementItemDisplay(monthList = it) }

/** The mappers under the name the card screens call them by. */
object StatusMapper {
    fun toStatusModel(status: AppStatus, appCode: String) = status.toStatusModel(appCode)

    fun toStatementItemDisplay(receiptListResponse: ReceiptListResponse) = toReceiptModel(receiptListResponse)
}
