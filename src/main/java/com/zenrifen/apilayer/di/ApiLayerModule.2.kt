package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardPointsInfoApi
import com.zenrifen.apilayer.repository.card.CardPointsInfoRepository
import com.zenrifen.apilayer.repository.card.GetCardInfoApi
import com.zenrifen.apilayer.repository.card.GetCardInfoRepository
import com.zenrifen.apilayer.repository.card.GetStatementApi
import com.zenrifen.apilayer.repository.card.GetStatementRepository
import com.zenrifen.apilayer.repository.data.GetIvRandomApi
import com.zenrifen.apilayer.repository.data.GetIvRandomRepository
import com.zenrifen.apilayer.repository.point.RedeemCategoryRepository
import com.zenrifen.apilayer.repository.point.RedeemRequestApi
import com.zenrifen.apilayer.repository.point.RedeemRequestRepository
import com.zenrifen.apilayer.repository.point.SelectCategoryApi
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsHistoryUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetStatementUseCase
import com.zenrifen.apilayer.usecase.data.GetIvRandomUseCase
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.apilayer.usecase.point.SelectCategoryUseCase
import com.zenrifen.networks.base.provideRetrofit
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin resolves each get() by type only when a definition is first requested, so the order of
 * entries here does not matter.
 */
val apilayerModule = module {
  // Use cases are factories, so each injection gets a new instance, but all of them share the
  // single repository.
  factory<GetCardPointsInfoUseCase> { GetCardPointsInfoUseCase(get()) }
  factory<GetCardPointsHistoryUseCase> { GetCardPointsHistoryUseCase(get()) }
  // Repositories are singletons, so each Api factory below runs Retrofit.create once per
  // repository, not once per call.
  single<CardPointsInfoRepository> { CardPointsInfoRepository(get(), get()) }
  factory<CardPointsInfoApi> { get<Retrofit>().create(CardPointsInfoApi::class.java) }

  factory { get<Retrofit>().create(GetIvRandomApi::class.java) }
  factory { GetIvRandomUseCase(get()) }
  single { GetIvRandomRepository(get(), get()) }

  factory { get<Retrofit>().create(GetStatementApi::class.java) }
  factory { GetStatementUseCase(get()) }
  single { GetStatementRepository(get(), get()) }

  factory { get<Retrofit>().create(GetCardInfoApi::class.java) }
  factory { GetCardInfoUseCase(get()) }
  single { GetCardInfoRepository(get(), get()) }

  single { RedeemCategoryRepository(get(), get()) }
  factory { get<Retrofit>().create(SelectCategoryApi::class.java) }
  factory { SelectCategoryUseCase(get()) }

  single { RedeemRequestRepository(get(), get()) }
  factory { get<Retrofit>().create(RedeemRequestApi::class.java) }
  factory { RedeemRequestUseCase(get()) }

  // Resolving any Api fails unless a String qualified as BASE_URL is registered in the Koin graph.
  single { provideRetrofit(get(), get<String>(named("BASE_URL"))) }
}
