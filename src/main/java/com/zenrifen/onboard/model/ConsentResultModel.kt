/*
 * Holds a consent string and a result flag, which default to empty and true.
 */
package com.zenrifen.onboard.model

data class ConsentResultModel(
    var consent: String? = "",
    var result: Boolean? = true)
