/*
 * Constructs GetAnnouncementRepository from one Koin-resolved dependency, unlike the two-argument
 * repositories defined alongside it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.announcement.GetAnnouncementRepository
import org.koin.core.definition.Definition

val GetAnnouncementRepositoryDefinition: Definition<GetAnnouncementRepository> = {
    GetAnnouncementRepository(get())
}
