package com.zenrifen.apilayer.usecase.dashboard

import app.card.CardTypeDisplay
import com.zenrifen.apilayer.repository.dashboard.DashboardRepository
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.usecase.UseCase

/**
 * Reads the dashboard and returns its card types in the form the screens keep them
 * (CardTypeDisplay); a dashboard without card types gives an empty list.
 */
class GetMappedDashboardDataUseCase(
    private val repository: DashboardRepository,
) : UseCase<DashboardRequest, ArrayList<CardTypeDisplay>>() {
    override suspend fun run(params: DashboardRequest, refresh: Boolean): Result<Failure, ArrayList<CardTypeDisplay>> =
        repository.dashboardInfo(params).map { response ->
            response.cardTypes.orEmpty().mapTo(ArrayList()) {
                CardTypeDisplay(
                    it.code, ArrayList(it.groups.orEmpty()), it.listBalanceLabel, it.name,
                    it.sum1, it.sum1Label, it.sum2, it.sum2Label
                )
            }
        }
}
