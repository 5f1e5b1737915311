/*
 * Gson model that reads a JSON "Groups" key into a nullable list of Group. An absent key leaves
 * the list null.
 */
package com.zenrifen.apilayer.repository.common

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class Groups(
    @SerializedName("Groups")
    val groups: List<Group>?
) : FormData()
