/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing
 * GetAnnouncementApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val GetAnnouncementApiDefinition: Scope.(ValueArray) -> GetAnnouncementApi = {
    get<Retrofit>().create(GetAnnouncementApi::class.java)
}
