/*
 * Produces a DigitalSpendingSettingApi through Retrofit.create, so its calls use whatever Retrofit
 * configuration the container holds.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val DigitalSpendingSettingApiDefinition: Definition<DigitalSpendingSettingApi> = {
    get<Retrofit>().create(DigitalSpendingSettingApi::class.java)
}
