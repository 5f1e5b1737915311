/*
 * Constructs GetAnnouncementUseCase, imported from the repository package, from one dependency
 * that Koin resolves by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.announcement.GetAnnouncementUseCase
import org.koin.core.definition.Definition

val GetAnnouncementUseCaseDefinition: Definition<GetAnnouncementUseCase> = {
    GetAnnouncementUseCase(get())
}
