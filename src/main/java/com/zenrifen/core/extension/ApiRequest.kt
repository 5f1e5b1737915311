package com.zenrifen.core.extension

/**
 * Marks a request or response model that is sent to or read from the backend as JSON.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiRequest
