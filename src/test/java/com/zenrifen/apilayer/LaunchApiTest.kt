/*
 * Checks the calls made at launch. The version check must flag an old app, and the app settings
 * and tutorial pages must load. Reading a tutorial must change its read state. An announcement
 * must be available. The tutorial list is fetched before and after the read so that only that
 * state change is compared.
 */
package com.zenrifen.apilayer

import com.zenrifen.apilayer.repository.announcement.GetAnnouncementRequest
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementUseCase
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRequest
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRequest
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.GetTutorialRequest
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRequest
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import com.zenrifen.apilayer.usecase.appconfig.GetAppConfigsUseCase
import com.zenrifen.apilayer.usecase.appconfig.QueryTutorialUseCase
import com.zenrifen.apilayer.usecase.tutorial.GetTutorialUseCase
import com.zenrifen.apilayer.usecase.tutorial.ReadTutorialUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get

/** Launch settings, the tutorials and the announcement. */
class LaunchApiTest : ApiLayerServerTest() {

    @Test
    fun theVersionCheckTellsAnOutdatedAppAndTheSettingsAndTutorialPagesLoad() {
        val checkVersion = get<CheckAppVersionUseCase>()
        // An older app version gets isMin set to "Y".
        assertEquals("Y", checkVersion.await(CheckAppVersionRequest("8.9.0", "")).success().isMin)
        val current = checkVersion.await(CheckAppVersionRequest("9.0.27", "2026-03-01 10:00:00")).success()
        // For the second call both isMin and tutorialUpdated must be "N".
        assertEquals(listOf("N", "N"), listOf(current.isMin, current.tutorialUpdated))

        // The login attempt limit is read from the first config record.
        assertEquals("5", get<GetAppConfigsUseCase>().await(GetAppConfigsRequest()).success().records!!.first().maxLoginAttempts)
        val pages = get<QueryTutorialUseCase>().await(QueryTutorialRequest()).success().records!!
        assertEquals(3, pages.size)
        // Every tutorial page needs both a title and an image; a null or empty value fails the
        // check.
        assertTrue(pages.all { !it.title.isNullOrEmpty() && !it.image.isNullOrEmpty() })
    }

    @Test
    fun aReadTutorialIsReportedReadAndAnUnknownOneIsRefused() {
        val read = get<ReadTutorialUseCase>()
        val tutorials = get<GetTutorialUseCase>()
        // All tutorials start unread.
        assertTrue(tutorials.await(GetTutorialRequest()).success().tutorials!!.all { it.isRead == "N" })

        read.await(ReadTutorialRequest("TTR_ActivateCard")).success()
        // Exactly two tutorial groups exist, and only the one just read has turned to "Y".
        val state = tutorials.await(GetTutorialRequest()).success().tutorials!!.associate { it.tutorialGroupId to it.isRead }
        assertEquals(mapOf("TTR_RequestCard" to "N", "TTR_ActivateCard" to "Y"), state)
        // An unknown tutorial group is refused with this code.
        assertEquals("CC00090301", read.await(ReadTutorialRequest("TTR_Unknown")).retMsgCode())

        val announcement = get<GetAnnouncementUseCase>().await(GetAnnouncementRequest()).success().announcement!!.first()
        assertFalse(announcement.content.isEmpty())
    }
}
