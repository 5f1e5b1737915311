package com.zenrifen.cardinfo.ui.linkgooglepay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.card.CardInfo2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.TokenInfo
import com.google.android.gms.tasks.Task
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRequest
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcResponse
import com.zenrifen.apilayer.usecase.googlepay.GetGooglePayOpcUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class LinkGooglePayViewModel(
    application: Application,
    private val useCase: GetGooglePayOpcUseCase
) : AndroidViewModel(application),
    KoinComponent {
    /**
     * Must be assigned before a fetch reaches the OPC request, because reading it unset throws.
     */
    lateinit var selectedCard: CardInfo2

    val booleanResponse = MutableLiveData<Response<Boolean>>()
    val tripleData = MutableLiveData<Triple<String, String, String>>()
    val visible = MutableLiveData<Boolean>()
    val hidden = MutableLiveData<Boolean>()

    private val opcResponse = MutableLiveData<Response<GetGooglePayOpcResponse>>()
    fun getOpcResponse(): MutableLiveData<Response<GetGooglePayOpcResponse>> = opcResponse

    val completed = MutableLiveData<Unit>()

    private val opc: MutableLiveData<String> = MutableLiveData()

    fun getOpc(): MutableLiveData<String> = opc

    private val payClient: PayClient = Pay.getClient(application)

    /**
     * Must be assigned before fetchWalletOpc is called, since the chain starts with it.
     */
    lateinit var tapAndPayClient: TapAndPayClient


    /**
     *
     * This method achieves the following procedure
     +---------------------------+
     | Fetch Active Wallet ID    |
     +---------------------------+
     |
     |
     v
     +---------------------------+
     | Fetch Stable Hardware ID  |
     +---------------------------+
     |
     |
     v
     +------------------------------------+
     | Generate WalletOpc                 |
     +------------------------------------+

     *
     * @param refPinToken The reference pin token sent with the OPC request.
     */
    fun fetchWalletOpc(refPinToken: String) {
        // Set synchronously so observers see Loading before any async step runs. setValue requires
        // the main thread.
        opcResponse.value = Response.Loading

        // Each step starts only from the previous step's success callback, so any failure stops
        // the chain before a request is sent.
        tapAndPayClient.fetchActiveWalletId(
            onFailure = {
                val error = it ?: Exception("Unable to retrieve [ActiveWalletId]")
                // 15002: no active wallet on the device
                if ((error as? ApiException)?.status?.statusCode == 15002) {
                    // No wallet ends the flow through completed, not an error, and opcResponse is
                    // left at Loading.
                    completed.postValue(Unit)
                } else {
                    opcResponse.setValue(Response.Error(Failure.ServerError(
                        error.message, error
                    )))
                }
            },
            onSuccess = { activeWalletId: String ->
                tapAndPayClient.fetchStableHardwareId(
                    onFailure = { e ->
                        val error = e ?: Exception("Unable to retrieve [StableHardwareId]")
                        opcResponse.setValue(Response.Error(Failure.ServerError(
                            error.message, error
                        )))
                    },
                    onSuccess = { stableHardwareId: String ->
                        fetchWalletOpcApi(activeWalletId, stableHardwareId, refPinToken)
                    }
                )
            }
        )
    }

    // Requests the OPC only when the selected card has a non-empty id
    private fun fetchWalletOpcApi(activeWalletId: String, stableHardwareId: String, refPinToken: String) {
        // With a null or empty card id nothing is sent and opcResponse stays at Loading.
        selectedCard.cardId?.takeIf { it.isNotEmpty() }?.let { tokenId ->
            val opcUseCaseReq =
                GetGooglePayOpcRequest(tokenId,
                    "Card",
                    activeWalletId,
                    stableHardwareId,
                    refPinToken)
            useCase.invoke(opcUseCaseReq) { res ->
                res.result({ e ->
                    opcResponse.setValue(Response.Error(e))
                    e
                }, { data ->
                    opcResponse.setValue(Response.Success(data))
                    // opc is posted after the Success value, and a null body yields an empty
                    // string.
                    opc.postValue(data?.opc ?: "")
                    data as FormData
                })
            }
        }
    }

    /** False from removePaymentReadinessListener (screen paused) until the next token list is asked for. */
    private var readinessListened = false

    /**
     * The wallet's tokens decide which of "already in Google Pay" and the add button shows: a
     * token with the card's last four digits means the card is in the wallet. No wallet (a failed
     * task) shows the add button. Lists that arrive while the screen is paused are dropped.
     */
    fun onTokensListed(task: Task<List<TokenInfo>>) {
        if (!readinessListened) return
        val lastFour = selectedCard.cardNumber?.takeLast(4)
        setVisibility(task.isSuccessful && task.result.orEmpty().any { it.fpanLastFour == lastFour })
    }

    /** Asks the wallet for its tokens; the answer goes to onTokensListed. */
    fun listTokens() {
        readinessListened = true
        tapAndPayClient.listTokens().addOnCompleteListener { task -> onTokensListed(task) }
    }

    fun removePaymentReadinessListener() {
        readinessListened = false
    }

    /**
     * visible takes the argument as given and hidden its negation, so the two always differ.
     */
    fun setVisibility(hide: Boolean) {
        visible.postValue(hide)
        hidden.postValue(!hide)
    }


}

fun TapAndPayClient.fetchActiveWalletId(
    onFailure: (Exception?) -> Unit = {},
    onSuccess: (String) -> Unit = {}
) {
    // The task completes once, so exactly one callback runs. The failure exception may be null.
    activeWalletId.addOnCompleteListener { task ->
        if (task.isSuccessful) onSuccess(task.result) else onFailure(task.exception)
    }
}

fun TapAndPayClient.fetchStableHardwareId(
    onFailure: (Exception?) -> Unit = {},
    onSuccess: (String) -> Unit = {}
) {
    stableHardwareId.addOnCompleteListener { task ->
        if (task.isSuccessful) onSuccess(task.result) else onFailure(task.exception)
    }
}
