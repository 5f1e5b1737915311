/*
 * Loads a card's spending months, an account's receipts and PDFs for statements and receipts, and
 * exposes each answer as LiveData for the screen to observe. Each public method wraps its
 * arguments in a request and passes it to its use case, together with a result handler built from
 * this ViewModel. The four Response fields are the only channels shown for those answers. Only the
 * two PDF loads post a Loading state before calling their use case.
 */
package com.zenrifen.cardinfo.ui.statement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.GetStatementRequest
import com.zenrifen.apilayer.repository.card.GetStatementResponse
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoRequest
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoResponse
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRequest
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptResponse
import com.zenrifen.apilayer.repository.receipt.GetReceiptListRequest
import com.zenrifen.apilayer.repository.receipt.ReceiptListResponse
import com.zenrifen.apilayer.usecase.card.GetStatementUseCase
import com.zenrifen.apilayer.usecase.card.MonthlySpendingInfoUseCase
import com.zenrifen.apilayer.usecase.receipt.GetPdfReceiptUseCase
import com.zenrifen.apilayer.usecase.receipt.GetReceiptListUseCase
import com.zenrifen.cardinfo.model.StatementItemDisplay
import com.zenrifen.networks.model.Response

/**
 * ViewModel for statement list screen
 */
class StatementViewModel(
    private val monthlySpendingInfoUseCase: MonthlySpendingInfoUseCase,
    private val getStatementUseCase: GetStatementUseCase,
    private val getReceiptListUseCase: GetReceiptListUseCase,
    private val getPdfReceiptUseCase: GetPdfReceiptUseCase
) : ViewModel() {
    /**
     * Each of these four holds the latest Response of one use case, keyed by which handler is
     * given the ViewModel.
     */
    val monthlySpendingInfoResult = MutableLiveData<Response<MonthlySpendingInfoResponse>>()
    val receiptListResult = MutableLiveData<Response<ReceiptListResponse>>()
    val statementResult = MutableLiveData<Response<GetStatementResponse>>()
    val pdfReceiptResult = MutableLiveData<Response<GetPdfReceiptResponse>>()
    /**
     * None of this class's methods write cardInfoState or isLoading.
     */
    val cardInfoState = MutableLiveData<StatementItemDisplay>()
    val isLoading = MutableLiveData<Boolean>()

    /** The months of the card's statements (by card), answered into monthlySpendingInfoResult. */
    fun getStatementList(cardId: String) {
        // No Loading value is posted here, so observers keep the previous result until the handler
        // answers.
        monthlySpendingInfoUseCase(MonthlySpendingInfoRequest(cardId), result = MonthlySpendingResultHandler(this))
    }

    /** The receipts of an account (cards with a dId), answered into receiptListResult. */
    fun getReceiptList(accountNumber: String) {
        getReceiptListUseCase(GetReceiptListRequest(accountNumber), result = ReceiptListResultHandler(this))
    }

    /** The PDF statement of one cycle, answered into statementResult. */
    fun getStatement(cardId: String, cycle: String) {
        // Set synchronously before the call, so observers see Loading before any answer arrives
        // and can replace an earlier PDF result.
        statementResult.value = Response.Loading
        getStatementUseCase(GetStatementRequest(cardId, cycle), result = StatementResultHandler(this))
    }

    /** The PDF of one receipt (its dID), answered into pdfReceiptResult. */
    fun getPdfReceipt(dId: String) {
        pdfReceiptResult.value = Response.Loading
        getPdfReceiptUseCase(GetPdfReceiptRequest(dId), result = PdfReceiptResultHandler(this))
    }
}
