package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * isMin "Y" means the installed version is below the minimum and must be updated; versionId is
 * the latest version; docMaxVersion is the latest version of the app texts.
 */
data class CheckAppVersionResponse(
    @SerializedName("IsMin")
    val isMin: String?,
    @SerializedName("VersionId")
    val versionId: String?,
    @SerializedName("ShortcutMenu")
    val shortcutMenu: String?,
    @SerializedName("TutorialUpdated")
    val tutorialUpdated: String?,
    @SerializedName("DocMaxVersion")
    val docMaxVersion: String?,
) : FormData()
