/*
 * Field annotation kept at runtime so reflection can find it; it holds no values.
 */
package com.zenrifen.networks.model

@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Decrypt
