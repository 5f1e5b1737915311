/*
 * Fetches the user's card application statuses through CardStatusUseCase and publishes them on
 * products as a Response that moves from Loading to Error or Success. getCardListCheckApply posts
 * Loading synchronously. The use case's callback then passes its result to two lambdas, one for
 * failure and one for the response, and the response's productList is copied into Product objects.
 */
package com.zenrifen.ktcservices.ui.checkapply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CardStatusRequest
import com.zenrifen.apilayer.repository.customer.Product
import com.zenrifen.apilayer.usecase.customer.CardStatusUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent

class CheckApplyCardViewModel(val cardStatusUseCase: CardStatusUseCase): ViewModel(), KoinComponent {

    /**
     * The fragment observes this, and each call to getCardListCheckApply sets at least Loading
     * here.
     */
    val products = MutableLiveData<Response<List<Product>>>()

    /** The whole-screen status page's state: Loading, then the use case's Result as it comes. */
    val cardStatusResult = MutableLiveData<Any>()

    fun getCardListCheckApply() {
        products.value = Response.Loading
        // Values are assigned rather than posted, so LiveData requires this callback to run on the
        // main thread.
        cardStatusUseCase(CardStatusRequest()) {
            it.result(
                {
                    // The failure value is wrapped as is, and the lambda hands the same value
                    // back.
                    products.value = Response.Error(it)
                    it
                },
                { response ->
                    response?.also {
                        // A missing product list still posts an empty result
                        mutableListOf<Product>().also { list ->
                            it.productList?.forEach { product ->
                                list.add(
                                    Product(
                                        product.appNo,
                                        product.status,
                                        product.appCreate,
                                        product.actDate,
                                        product.productCode,
                                        product.productDesc,
                                        product.firstname,
                                        product.lastname,
                                        product.productStatusCode,
                                        product.responseCode,
                                        product.productName,
                                        product.imageUrl
                                    )
                                )
                            }

                            // Success is set only when response is non-null; a null response
                            // leaves products at Loading.
                            products.value = Response.Success(list)
                        }
                    }
                    response as FormData?
                }
            )
        }
    }

}
