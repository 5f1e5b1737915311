package com.zenrifen.apilayer.repository.announcement

import com.zenrifen.networks.model.FormData

/**
 * Has no fields: every customer gets the current announcements.
 */
class GetAnnouncementRequest : FormData()
