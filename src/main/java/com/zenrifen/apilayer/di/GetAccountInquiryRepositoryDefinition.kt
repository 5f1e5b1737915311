/*
 * Creates a GetAccountInquiryRepository; Koin resolves both constructor arguments, failing if
 * either type is unregistered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.topup.GetAccountInquiryRepository
import org.koin.core.definition.Definition

val getAccountInquiryRepositoryDefinition: Definition<GetAccountInquiryRepository> = {
    GetAccountInquiryRepository(get(), get())
}
