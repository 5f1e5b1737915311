/*
 * Fetches the list of card products that can be registered, shows it sorted in a RecyclerView, and
 * opens a details screen when a card is tapped. onPrepareViews sets the LiveData to Loading and
 * starts the request through the view model. The observer takes the successful response, maps each
 * API item into a ProductRegisterDisplay and submits the sorted list to a new CardListAdapter. The
 * adapter reads the current language from the host, so the fragment must be hosted by
 * ApplyCardLandingActivity, or the cast throws.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.customer.RegisterProductListRequest
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.ktcservices.adapter.CardListAdapter
import com.zenrifen.ktcservices.common.BaseKTCServicesFragment
import com.zenrifen.networks.model.Response
import databinding.FragmentApplyCardListBinding
import extensions.observeLiveData
import app.product.model.PrivilegeDetail
import app.product.model.ProductRegisterDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplyCardListFragment : BaseKTCServicesFragment<ViewBinding>() {

    private val viewModel: ApplyCardViewModel by viewModel()

    override fun observeViewModel() {
        // Every successful response builds a new adapter and puts it on the RecyclerView. A null
        // productList is skipped, so the list from the earlier response stays on screen.
        viewModel.productListLiveData.observeLiveData(this) { resp ->
            handleFragmentResponse(
                response = resp,
                onSuccess = { body ->
                    body.productList?.let { productList ->
                        adapter =
                            CardListAdapter(
                                currentLanguage = (activity as ApplyCardLandingActivity).getCurrentLanguage()
                            ) { proDetails ->
                                onCardClick(proDetails)
                            }
                        (binding as FragmentApplyCardListBinding).rvCardList.adapter = adapter
                        // Nullable flags (isAllowRegister, isRegisterFee, isEligible and
                        // isDigitalCard) default to false. A null privileges list stays null,
                        // while each privilege that is present is copied into a PrivilegeDetail.
                        // The mapped list is sorted by SortKeyComparator before it is submitted.
                        adapter.submitList(
                            productList.map { register ->
                                ProductRegisterDisplay(
                                    register.order,
                                    register.productCode,
                                    register.productName,
                                    register.descriptionTH,
                                    register.descriptionEN,
                                    register.isAllowRegister ?: false,
                                    register.imageUrl,
                                    register.productBanner,
                                    register.cardBanner,
                                    register.status,
                                    register.isRegisterFee ?: false,
                                    register.descriptions,
                                    register.privileges?.map { privilege ->
                                        PrivilegeDetail(privilege.header, privilege.description, privilege.icon)
                                    },
                                    register.termsAndConditions,
                                    register.isEligible ?: false,
                                    register.isDigitalCard ?: false
                                )
                            }.sortedWith(SortKeyComparator())
                        )
                    }
                }
            )
        }
    }

    override fun onPrepareViews() {
        with(viewModel) {
            val request = RegisterProductListRequest()
            // Loading is posted before the request starts, so observers see the loading state
            // first.
            productListLiveData.value = Response.Loading
            registerProductListUseCase(request) { GetRegisterProductListResultHandler(this).invoke(it) }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_apply_card_list, null, false)
        var id = R.id.rvCardList
        val rvCardList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCardList)
        if (rvCardList != null) {
            id = R.id.tvTitle
            // tvTitle must exist, but it is only checked for presence and is not passed to the
            // binding.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                return FragmentApplyCardListBinding(view as ConstraintLayout, rvCardList)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Assigned only in the success observer; onCardClick is wired through this adapter, so a click
     * cannot happen before it is set.
     */
    private lateinit var adapter: CardListAdapter

    private fun onCardClick(proDetails: ProductRegisterDisplay) {
        val intent = Intent(requireContext(), ApplyCardDetailsActivity::class.java)
        intent.putExtra("EXTRA_PRODUCT_REGISTER", proDetails)
        // Request code 1006. The host activity looks only at the result code, so a 1002 result
        // from the details screen also moves the host back to its second tab.
        startActivityForResult(intent, 1006)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
