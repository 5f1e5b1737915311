/*
 * Creates a GetCommonListUseCase around the GetCommonListRepository resolved from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.common.GetCommonListRepository
import com.zenrifen.apilayer.usecase.common.GetCommonListUseCase
import org.koin.core.scope.Scope

internal object GetCommonListUseCaseFactory : (Scope, ValueArray) -> GetCommonListUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): GetCommonListUseCase {
        // A new use case object is constructed on every invocation of this factory.
        return GetCommonListUseCase(scope.get<GetCommonListRepository>())
    }
}
