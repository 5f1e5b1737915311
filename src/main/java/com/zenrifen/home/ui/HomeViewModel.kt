/*
 * Fetches dashboard coupons and announcements through injected use cases and exposes each
 * request's state in its own LiveData. Each getter sets Loading, then invokes its use case with a
 * result handler. That handler hands the Result to a failure handler that posts Error and a
 * success handler that posts Success. The handlers are inner classes, so they write to this
 * instance's LiveData.
 */
package com.zenrifen.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementRequest
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementResponse
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementUseCase
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRequest
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponResponse
import com.zenrifen.apilayer.usecase.dashboard.DashboardCouponUseCase
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import org.koin.core.component.KoinComponent

class HomeViewModel(
    private val dashboardCouponUseCase: DashboardCouponUseCase,
    private val getAnnouncementUseCase: GetAnnouncementUseCase,
) : ViewModel(), KoinComponent {
    /**
     * Holds Loading, then Error or Success for the latest coupon request; a new call overwrites
     * it.
     */
    val dashboardCouponData = MutableLiveData<Response<DashboardCouponResponse>>()
    val announcementData = MutableLiveData<Response<GetAnnouncementResponse>>()

    fun getDashboardCoupon() {
        // Assigning value requires the main thread, so these getters and the use case callbacks
        // must run on it.
        dashboardCouponData.value = Response.Loading
        dashboardCouponUseCase(DashboardCouponRequest(), result = DashboardCouponResultHandler())
    }

    fun getAnnouncement() {
        announcementData.value = Response.Loading
        getAnnouncementUseCase(GetAnnouncementRequest(), result = AnnouncementResultHandler())
    }

    internal inner class DashboardCouponResultHandler :
        (Result<Failure, DashboardCouponResponse>) -> Unit {
        override fun invoke(res: Result<Failure, DashboardCouponResponse>) {
            res.result(DashboardCouponFailureHandler(), DashboardCouponSuccessHandler())
        }
    }

    private inner class DashboardCouponFailureHandler : (Failure) -> Any {
        override fun invoke(failure: Failure): Any {
            dashboardCouponData.value = Response.Error(failure)
            return failure
        }
    }

    private inner class DashboardCouponSuccessHandler :
        (DashboardCouponResponse) -> Any {
        override fun invoke(response: DashboardCouponResponse): Any {
            dashboardCouponData.value = Response.Success(response)
            // The LiveData is already updated when this cast runs; a response that is not FormData
            // throws ClassCastException after observers have been notified.
            return response as FormData
        }
    }

    internal inner class AnnouncementResultHandler :
        (Result<Failure, GetAnnouncementResponse>) -> Unit {
        override fun invoke(res: Result<Failure, GetAnnouncementResponse>) {
            // Same failure and success split as the coupon handler, writing to announcementData.
            res.result(AnnouncementFailureHandler(), AnnouncementSuccessHandler())
        }
    }

    private inner class AnnouncementFailureHandler : (Failure) -> Any {
        override fun invoke(failure: Failure): Any {
            announcementData.value = Response.Error(failure)
            return failure
        }
    }

    private inner class AnnouncementSuccessHandler :
        (GetAnnouncementResponse) -> Any {
        override fun invoke(response: GetAnnouncementResponse): Any {
            announcementData.value = Response.Success(response)
            // Same order as the coupon success handler: Success is posted before the FormData
            // cast.
            return response as FormData
        }
    }
}
