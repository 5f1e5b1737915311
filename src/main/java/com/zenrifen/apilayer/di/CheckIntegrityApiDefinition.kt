/*
 * Has Retrofit generate the CheckIntegrityApi implementation; resolution fails unless Retrofit is
 * registered in Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.integrity.CheckIntegrityApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val checkIntegrityApiDefinition: Definition<CheckIntegrityApi> = {
    get<Retrofit>().create(CheckIntegrityApi::class.java)
}
