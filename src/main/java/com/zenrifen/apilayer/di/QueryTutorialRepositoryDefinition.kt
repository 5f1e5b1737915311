/*
 * Creates a QueryTutorialRepository from the single dependency Koin resolves for its constructor.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRepository
import org.koin.core.definition.Definition

val queryTutorialRepositoryDefinition: Definition<QueryTutorialRepository> = {
    QueryTutorialRepository(get())
}
