/*
 * Supplies a GetAccountInquiryUseCase whose single constructor argument comes from Koin
 * resolution.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.topup.GetAccountInquiryUseCase
import org.koin.core.definition.Definition

val getAccountInquiryUseCaseDefinition: Definition<GetAccountInquiryUseCase> = {
    GetAccountInquiryUseCase(get())
}
